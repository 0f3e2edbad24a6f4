/*
 * Singleton that lazily parses the developer config asset into SDKParams. It derives the current
 * channel and the SDK version code from those params, and holds the UToken from server login for
 * other code to read and replace.
 */
package com.lt.sdk.base.server;

import com.lt.sdk.base.app.ApplicationHolder;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.common.utils.SDKTools;
import com.lt.sdk.base.model.SDKParams;
import com.lt.sdk.base.verify.UToken;

public class ServerManager {

    private static final String CONFIG_FILE = "lt_developer_config.properties";
    private static ServerManager instance;

    private SDKParams sdkParams;
    private UToken uToken;

    public static ServerManager getInstance() {
        if (instance == null) {
            instance = new ServerManager();
        }
        return instance;
    }

    public SDKParams getSDKParams() {
        // A missing asset or a parse failure leaves sdkParams null, so each later call tries the
        // load again.
        if (sdkParams == null) {
            String content = SDKTools.getAssetConfigs(ApplicationHolder.getCurrApplication(), CONFIG_FILE);
            try {
                sdkParams = content == null ? null : new SDKParams(content);
            } catch (Exception e) {
                Log.e("fail to load " + CONFIG_FILE + ":" + e.getMessage());
            }
        }
        return sdkParams;
    }

    public int getCurrChannel() {
        SDKParams params = getSDKParams();
        if (params == null || !params.contains("currChannel")) {
            // With no config or no currChannel key, the channel is 0.
            return 0;
        }
        // The value is trimmed before parsing, so "currChannel= 5 " gives 5. A non-numeric value
        // throws NumberFormatException.
        return Integer.parseInt(params.getString("currChannel").trim());
    }

    public String getSDKVersionCode() {
        SDKParams params = getSDKParams();
        return params == null ? null : params.getString("sdkVersionCode");
    }

    public UToken getUToken() {
        return uToken;
    }

    public void setUToken(UToken uToken) {
        this.uToken = uToken;
    }
}
