/*
 * Lazily created singleton that forwards each ad call to one registered IAd plugin. initPlugin
 * stores the plugin and then calls its init. Until a plugin is stored, each call logs an error and
 * does nothing, and boolean queries return false. A later initPlugin call replaces the earlier
 * plugin.
 */
package com.lt.sdk.base.plugin.ad;

import android.app.Activity;

import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.model.AdInstType;

public class AdManager {

    private static AdManager instance;

    private IAd adPlugin;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void initPlugin(Activity activity, IAd adPlugin) {
        // The field is set before init runs, so a plugin whose init throws stays registered.
        this.adPlugin = adPlugin;
        adPlugin.init(activity);
    }

    private boolean hasPlugin() {
        // Every forwarding method calls this check, so each call made without a plugin writes one
        // error log.
        if (adPlugin == null) {
            Log.e("ad plugin is null");
            return false;
        }
        return true;
    }

    public void showBanner(int pos) {
        if (hasPlugin()) adPlugin.showBanner(pos);
    }

    public void hideBanner() {
        if (hasPlugin()) adPlugin.hideBanner();
    }

    public boolean getIntersFlag() {
        // Because && short-circuits, a missing plugin gives false without touching the plugin.
        // Every boolean query below uses the same pattern.
        return hasPlugin() && adPlugin.getIntersFlag();
    }

    public void showInters() {
        if (hasPlugin()) adPlugin.showInters();
    }

    public boolean getVideoFlag() {
        return hasPlugin() && adPlugin.getVideoFlag();
    }

    public void showVideo() {
        if (hasPlugin()) adPlugin.showVideo();
    }

    public boolean getNativeBigFlag() {
        return hasPlugin() && adPlugin.getNativeBigFlag();
    }

    public void showNativeBig() {
        if (hasPlugin()) adPlugin.showNativeBig();
    }

    public void hideNativeBig() {
        if (hasPlugin()) adPlugin.hideNativeBig();
    }

    public boolean getFloatIconFlag() {
        return hasPlugin() && adPlugin.getFloatIconFlag();
    }

    /**
     * x and y are passed on unchanged. The plugin decides their unit and range.
     */
    public void showFloatIcon(double x, double y) {
        if (hasPlugin()) adPlugin.showFloatIcon(x, y);
    }

    public void hideFloatIcon() {
        if (hasPlugin()) adPlugin.hideFloatIcon();
    }

    public boolean isSupportMethod(String method) {
        return hasPlugin() && adPlugin.isSupportMethod(method);
    }

    public void invokeSpecialMethod(String method) {
        if (hasPlugin()) adPlugin.invokeSpecialMethod(method);
    }

    public boolean isReadyWithAdInstType(AdInstType adInstType) {
        return hasPlugin() && adPlugin.isReadyWithAdInstType(adInstType);
    }

    public boolean showWithAdInstType(AdInstType adInstType) {
        // false means either there is no plugin or the plugin did not show the ad. Callers cannot
        // tell which.
        return hasPlugin() && adPlugin.showWithAdInstType(adInstType);
    }
}
