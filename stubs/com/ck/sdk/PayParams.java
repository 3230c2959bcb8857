package com.ck.sdk;

/** Stand-in for the channel SDK's purchase request. */
public class PayParams {
    private String productId;
    private int buyNum;
    private int price;
    private String productName;
    private String productDesc;
    private String extension;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        return productId + " x" + buyNum + " price=" + price + " " + productName + " (" + productDesc + ") " + extension;
    }
}
