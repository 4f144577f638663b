/*
 * Groups the Client and Payment holders with a Response object and a response type string into one
 * result, each slot set and read independently.
 */
package com.velravik.cloud.domain.paypal;

public class PaypalResult {
    private Client client;
    private Payment payment;
    private Response response;
    /**
     * Stored as free text next to the Response object, and nothing here ties the two together.
     */
    private String response_type;

    public Client getClient() {
        return client;
    }

    public Payment getPayment() {
        return payment;
    }

    public Response getResponse() {
        return response;
    }

    public String getResponse_type() {
        return response_type;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public void setResponse_type(String response_type) {
        this.response_type = response_type;
    }
}
