/*
 * A plain mutable holder for four text values describing the client side of a payment:
 * environment, SDK version, platform and product name. Setters store whatever they get, with no
 * checks, so any field may stay null.
 */
package com.velravik.cloud.domain.paypal;

public class Client {
    private String environment;
    /**
     * Accessor names keep the underscore, such as getPaypal_sdk_version, so bean-style tools see
     * the property under that exact name.
     */
    private String paypal_sdk_version;
    private String platform;
    private String product_name;

    public String getEnvironment() {
        return environment;
    }

    public String getPaypal_sdk_version() {
        return paypal_sdk_version;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setPaypal_sdk_version(String paypal_sdk_version) {
        this.paypal_sdk_version = paypal_sdk_version;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }
}
