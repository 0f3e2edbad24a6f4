/*
 * Mutable holder for one purchase request. It is filled through setters with no checking of any
 * value, and toString prints every field.
 */
package com.lt.sdk.base.model;

public class PayParams {

    private String productId;
    private String productName;
    private String productDesc;
    /** 价格，单位元 */
    private double price;
    /**
     * Nothing in this class assigns it, so it stays null until a caller sets it.
     */
    private String orderID;
    private String extension;
    private String payType;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    public String toString() {
        // Every field is joined into one string. An unset string prints as null and an unset price
        // prints as 0.0.
        return "PayParams{productId=" + productId + ", productName=" + productName + ", productDesc=" + productDesc
                + ", price=" + price + ", orderID=" + orderID + ", extension=" + extension + ", payType=" + payType + "}";
    }
}
