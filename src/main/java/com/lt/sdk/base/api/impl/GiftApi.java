/*
 * Redeems a gift code for the logged-in user through /gift/exchange and returns the reply's "data"
 * object.
 */
package com.lt.sdk.base.api.impl;

import com.lt.sdk.base.api.ApiClient;
import com.lt.sdk.base.api.IApiListener;
import com.lt.sdk.base.server.ServerManager;
import com.lt.sdk.base.verify.UToken;

import org.json.JSONObject;

public class GiftApi {

    public static void exchangeGift(String code, IApiListener<JSONObject> listener) {
        UToken uToken = ServerManager.getInstance().getUToken();
        // With no UToken, fails at once on the calling thread with code -1 and no request is sent.
        if (uToken == null) {
            listener.onFailed(-1, "user not login");
            return;
        }
        ApiClient.post("/gift/exchange", response -> response.getJSONObject("data"), listener,
                "userID", String.valueOf(uToken.getUserID()), "code", code);
    }
}
