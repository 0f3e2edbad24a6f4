/*
 * Immutable record of an order: the order string, an extension string and a product ID. All three
 * are set once in the constructor and printed by toString.
 */
package com.lt.sdk.base.verify;

public class UOrder {

    private final String order;
    private final String extension;
    private final String productID;

    public UOrder(String order, String extension, String productID) {
        this.order = order;
        this.extension = extension;
        this.productID = productID;
    }

    public String getOrder() {
        return order;
    }

    public String getExtension() {
        return extension;
    }

    public String getProductID() {
        return productID;
    }

    @Override
    public String toString() {
        return "UOrder{order=" + order + ", extension=" + extension + ", productID=" + productID + "}";
    }
}
