/*
 * Holds a fixed test host and the paths of the Braintree V5 endpoints; ClientTokenHelper appends
 * the client-token path to a looked-up host.
 */
package com.velravik.sdk.cloud.v5;

public class BraintreeConst {

    public static final String TEST_HOST = "http://203.0.113.10:8071";

    public static final String PATH_GET_CLIENT_TOKEN = "/Braintree/V5/getClientToken";

    public static final String PATH_CREATE_TRANSACTION = "/Braintree/V5/createTransaction";

    public static final String PATH_UPDATE_PAYMENT_METHOD = "/Braintree/V5/updatePaymentMethod";

}
