package com.velravik.cloud.domain.paypal;

/**
 * The response part of a PaypalResult.
 */
public class Response {
}
