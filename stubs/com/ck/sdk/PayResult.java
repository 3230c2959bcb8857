package com.ck.sdk;

/** Stand-in for the channel SDK's result of a paid purchase. */
public class PayResult {
    private final String productID;

    public PayResult(String productID) {
        this.productID = productID;
    }

    public String getProductID() {
        return productID;
    }
}
