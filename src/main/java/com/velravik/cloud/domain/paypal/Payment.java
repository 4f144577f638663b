/*
 * A plain mutable holder for one payment's amount, currency code, intent and short description,
 * read and written through accessors that do no validation.
 */
package com.velravik.cloud.domain.paypal;

public class Payment {
    /**
     * A primitive double, so it reads 0.0 rather than null until setAmount is called, and a
     * missing amount looks the same as zero.
     */
    private double amount;
    private String currency_code;
    private String intent;
    private String short_description;

    public double getAmount() {
        return amount;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public String getIntent() {
        return intent;
    }

    public String getShort_description() {
        return short_description;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }
}
