/*
 * Device id lookup and full-screen system UI flags for a window.
 */
package com.lt.sdk.base.common.utils;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

public class GUtils {

    public static String getDeviceID(Context context) {
        // Reads the platform's ANDROID_ID setting for this device.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // 沉浸式，隐藏虚拟按键
    public static void setHideVirtualKey(Window window) {
        // Hides the navigation bar. With sticky immersive mode, a swipe shows it only for a
        // moment. The layout flags keep content laid out as if the bar were absent, so it does not
        // resize when the bar appears.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
