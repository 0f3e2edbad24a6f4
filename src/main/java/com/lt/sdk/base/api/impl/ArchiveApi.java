/*
 * Saves and loads the logged-in user's archive through /archive/set and /archive/get. The user is
 * taken from the UToken held by ServerManager. Each call returns the reply's "data" object to the
 * listener.
 */
package com.lt.sdk.base.api.impl;

import com.lt.sdk.base.api.ApiClient;
import com.lt.sdk.base.api.IApiListener;
import com.lt.sdk.base.server.ServerManager;
import com.lt.sdk.base.verify.UToken;

import org.json.JSONObject;

public class ArchiveApi {

    public static void setArchive(String archive, long roleId, IApiListener<JSONObject> listener) {
        UToken uToken = ServerManager.getInstance().getUToken();
        // Without a token, onFailed is called synchronously on the caller's thread, not posted
        // like ApiClient's callbacks.
        if (uToken == null) {
            listener.onFailed(-1, "user not login");
            return;
        }
        // roleId is sent as its decimal string, alongside userID and the archive text.
        ApiClient.post("/archive/set", response -> response.getJSONObject("data"), listener,
                "userID", String.valueOf(uToken.getUserID()), "archive", archive, "roleId", String.valueOf(roleId));
    }

    public static void getArchive(IApiListener<JSONObject> listener) {
        UToken uToken = ServerManager.getInstance().getUToken();
        if (uToken == null) {
            listener.onFailed(-1, "user not login");
            return;
        }
        ApiClient.post("/archive/get", response -> response.getJSONObject("data"), listener,
                "userID", String.valueOf(uToken.getUserID()));
    }
}
