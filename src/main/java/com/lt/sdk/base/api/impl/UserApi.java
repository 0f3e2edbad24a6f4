/*
 * Sends a login result and device details to /user/login and turns the reply into a UToken.
 */
package com.lt.sdk.base.api.impl;

import com.lt.sdk.base.api.ApiClient;
import com.lt.sdk.base.api.IApiListener;
import com.lt.sdk.base.verify.UToken;

import org.json.JSONObject;

public class UserApi {

    public static void login(String result, String deviceId, String sdkVersionCode, IApiListener<UToken> listener) {
        ApiClient.post("/user/login", response -> {
            JSONObject data = response.getJSONObject("data");
            // userID, sdkUserID and token are required and any of them missing fails the login;
            // payState defaults to false.
            return new UToken(data.getInt("userID"), data.getString("sdkUserID"), data.getString("token"),
                    data.optBoolean("payState"));
        }, listener, "result", result, "deviceId", deviceId, "sdkVersionCode", sdkVersionCode);
    }
}
