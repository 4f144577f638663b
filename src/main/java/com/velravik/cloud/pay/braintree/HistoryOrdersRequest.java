package com.velravik.cloud.pay.braintree;

import java.io.Serializable;

/**
 * The parameters HistoryOrdersActivity posts, as JSON, to the order-history page.
 */
public class HistoryOrdersRequest implements Serializable {
}
