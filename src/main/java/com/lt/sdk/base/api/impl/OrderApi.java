/*
 * Order requests to the server: create, query state, list lost orders and consume. Each one builds
 * its form fields, and its Parser lambda pulls its own result type out of the JSON reply.
 */
package com.lt.sdk.base.api.impl;

import com.lt.sdk.base.api.ApiClient;
import com.lt.sdk.base.api.IApiListener;
import com.lt.sdk.base.model.PayParams;
import com.lt.sdk.base.verify.UOrder;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderApi {

    public static void createOrder(PayParams params, int userID, String deviceId, IApiListener<UOrder> listener) {
        ApiClient.post("/order/create", response -> {
            JSONObject data = response.getJSONObject("data");
            // orderId is required and its absence fails the request; extension and productId
            // become empty strings when missing.
            return new UOrder(data.getString("orderId"), data.optString("extension"), data.optString("productId"));
        }, listener, "userID", String.valueOf(userID), "deviceId", deviceId, "productId", params.getProductId(),
                "productName", params.getProductName(), "productDesc", params.getProductDesc(),
                "price", String.valueOf(params.getPrice()));
    }

    /** 订单状态，3 为已支付 */
    public static void queryOrder(String orderId, IApiListener<Integer> listener) {
        // The listener receives the int "state" from the data object.
        ApiClient.post("/order/query", response -> response.getJSONObject("data").getInt("state"),
                listener, "orderId", orderId);
    }

    /** 已支付未消耗的订单 */
    public static void queryOrderLost(String uid, IApiListener<JSONArray> listener) {
        ApiClient.post("/order/lost", response -> response.getJSONArray("data"), listener, "userID", uid);
    }

    /**
     * Non-zero codes go to onFailed in ApiClient, so the parser only runs on success and the value
     * passed to onSuccess is always 0.
     */
    public static void consumeOrder(String orderId, IApiListener<Integer> listener) {
        ApiClient.post("/order/consume", response -> response.getInt("code"), listener, "orderId", orderId);
    }
}
