/*
 * Holds the remote ad config from /ad/config as a JSONObject and answers config questions with
 * defaults when keys are missing. It also tracks the exit-ad mark, so an exit that first showed a
 * virtual ad is let through on the next try.
 */
package com.lt.sdk.base.control;

import android.app.Activity;

import com.lt.sdk.base.api.ApiClient;
import com.lt.sdk.base.api.IApiListener;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.pub.SDKPlatform;

import org.json.JSONObject;

/** 远程配置（/ad/config）控制器 */
public class AdControl {

    private static AdControl instance;

    /**
     * Starts empty and is replaced as a whole on each successful request; a failed request keeps
     * the previous config.
     */
    private JSONObject adJson = new JSONObject();
    /** 退出时已弹出虚拟广告，下一次退出不再弹 */
    private boolean exitAdMark = false;

    public static AdControl getInstance() {
        if (instance == null) {
            instance = new AdControl();
        }
        return instance;
    }

    /**
     * The activity is not used here; init and retryRequestAdConfig both send the same request.
     */
    public void init(Activity activity) {
        requestAdConfig();
    }

    public void retryRequestAdConfig() {
        requestAdConfig();
    }

    private void requestAdConfig() {
        ApiClient.post("/ad/config", response -> response.getJSONObject("data"), new IApiListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                Log.d("ad config:" + data);
                adJson = data;
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.e("request ad config failed, code:" + code + ";msg:" + msg);
            }
        }, "channelId", String.valueOf(SDKPlatform.getInstance().getChannelId()));
    }

    public JSONObject getAllAdJson() {
        return adJson;
    }

    public int getFloatBannerRefreshTime() {
        // Defaults to 30 when the config has no "float_banner_refresh_time".
        return adJson.optInt("float_banner_refresh_time", 30);
    }

    public boolean getEnableFloatBanner() {
        return adJson.optBoolean("enable_float_banner");
    }

    public boolean isDisableRealNameSwitch() {
        return adJson.optBoolean("disable_real_name");
    }

    /**
     * Example with exit_virtual true: with the mark clear, the first call returns true; after
     * triggerExitAdMark, a call with isExit true returns false and clears the mark. A call with
     * isExit false returns false and keeps the mark.
     */
    public boolean isInvokeVirtual(boolean isExit) {
        if (!adJson.optBoolean("exit_virtual")) {
            return false;
        }
        if (exitAdMark) {
            // 上次已弹出广告，这次直接退出
            if (isExit) {
                exitAdMark = false;
            }
            return false;
        }
        return true;
    }

    public AdInstType getVirtualPopupType() {
        try {
            // The name must match an AdInstType constant exactly; a missing or unknown value falls
            // back to Inters.
            return AdInstType.valueOf(adJson.optString("virtual_popup_type", AdInstType.Inters.name()));
        } catch (IllegalArgumentException e) {
            return AdInstType.Inters;
        }
    }

    public void triggerExitAdMark() {
        exitAdMark = true;
    }
}
