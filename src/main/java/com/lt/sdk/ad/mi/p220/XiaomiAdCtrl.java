/*
 * Ad plugin that keeps one XiaomiAdHandle per AdInstType configured in SDK params. init reads each
 * key of the form "mi_" plus the enum name, splits the comma-separated ad ids, creates the
 * matching handle subclass and starts its first load. Show requests go through ejectAd. ejectAd
 * picks the requested instance or, with fallback, any ready handle of the same AdType. It reloads
 * handles of that AdType that are in the UNLOAD state and shows the chosen one. Native big and
 * float icon ads are not offered: their flags return false and their show and hide calls only log.
 */
package com.lt.sdk.ad.mi.p220;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.lt.sdk.ad.mi.p220.ad.BannerAd;
import com.lt.sdk.ad.mi.p220.ad.FloatBannerAd;
import com.lt.sdk.ad.mi.p220.ad.IntersAd;
import com.lt.sdk.ad.mi.p220.ad.SpecialTemplateBannerPkgAd;
import com.lt.sdk.ad.mi.p220.ad.TemplateBannerAd;
import com.lt.sdk.ad.mi.p220.ad.TemplateInters;
import com.lt.sdk.ad.mi.p220.ad.VideoAd;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.control.AdControl;
import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.AdLoadState;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.model.SDKParams;
import com.lt.sdk.base.plugin.ad.IAd;
import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.base.server.ServerManager;

import java.util.EnumMap;
import java.util.Map;

/** 小米广告插件（lt_plugin_config.xml 中的 ad 插件） */
public class XiaomiAdCtrl implements IAd {

    /**
     * Set by the constructor, so getInstance returns the most recently constructed controller, or
     * null before any is built.
     */
    private static XiaomiAdCtrl instance;

    /**
     * EnumMap iterates in AdInstType declaration order, so readyHandle prefers Banner over
     * TemplateBanner over SpecialTemplateBannerPkg, and Inters over TemplateInters.
     */
    private final Map<AdInstType, XiaomiAdHandle> handles = new EnumMap<>(AdInstType.class);

    public XiaomiAdCtrl() {
        instance = this;
    }

    public static XiaomiAdCtrl getInstance() {
        return instance;
    }

    @Override
    public void init(Activity activity) {
        SDKParams params = ServerManager.getInstance().getSDKParams();
        for (AdInstType adInstType : AdInstType.values()) {
            String key = "mi_" + adInstType.name();
            // Types with no "mi_" key (or no params at all) get no handle, so later lookups for
            // them yield null and they count as not ready.
            if (params == null || !params.contains(key)) {
                continue;
            }
            XiaomiAdHandle handle = newHandle(adInstType);
            // The value is trimmed and then split on commas with any surrounding spaces, so " a ,
            // b" gives ids a and b, used in turn by getNextAdId.
            handle.init(adInstType, params.getString(key).trim().split("\\s*,\\s*"));
            handles.put(adInstType, handle);
            // The handle is put in the map before load, so it is already visible to ejectAd if its
            // load callback arrives early.
            handle.load();
        }
    }

    private XiaomiAdHandle newHandle(AdInstType adInstType) {
        switch (adInstType) {
            case Banner:
                return new BannerAd();
            case TemplateBanner:
                return new TemplateBannerAd();
            case SpecialTemplateBannerPkg:
                return new SpecialTemplateBannerPkgAd();
            case FloatBanner:
                return new FloatBannerAd();
            case Inters:
                return new IntersAd();
            case TemplateInters:
                return new TemplateInters();
            default:
                // Video is the only enum constant not covered by an earlier case, so it is the one
                // that reaches default.
                return new VideoAd();
        }
    }

    public String getAdOrientation() {
        int orientation = SDKPlatform.getInstance().getMainActivity().getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
    }

    public boolean isShowIntersAfterVideoClose() {
        // This is false when the key is missing, which includes before the remote config arrives.
        return AdControl.getInstance().getAllAdJson().optBoolean("show_inters_after_video");
    }

    /** 展示该实例类型的广告，未就绪时（fallback）展示同 AdType 的其它就绪广告 */
    public boolean ejectAd(AdType adType, AdInstType adInstType, boolean fallback) {
        // Example: Banner is requested but not loaded, and TemplateBanner is loaded and not
        // showing. With fallback, TemplateBanner is shown; without it, the call returns false.
        XiaomiAdHandle handle = handles.get(adInstType);
        if (handle == null || !handle.isReady()) {
            handle = fallback ? readyHandle(adType) : null;
        }
        // 加载失败的广告重新加载
        for (XiaomiAdHandle h : handles.values()) {
            if (h.getAdInstType().getAdType() == adType && h.getLoadState() == AdLoadState.UNLOAD) {
                h.load();
            }
        }
        if (handle == null) {
            Log.e("no ad ready, adInstType:" + adInstType);
            return false;
        }
        handle.show();
        return true;
    }

    private XiaomiAdHandle readyHandle(AdType adType) {
        for (XiaomiAdHandle handle : handles.values()) {
            if (handle.getAdInstType().getAdType() == adType && handle.isReady()) {
                return handle;
            }
        }
        return null;
    }

    /**
     * Checks only the FloatBanner instance, with no fallback.
     */
    public boolean getFloatBannerFlag() {
        return isReadyWithAdInstType(AdInstType.FloatBanner);
    }

    public void showFloatBanner() {
        ejectAd(AdType.FloatBanner, AdInstType.FloatBanner, false);
    }

    @Override
    public void showBanner(int pos) {
        for (XiaomiAdHandle handle : handles.values()) {
            // The position is written to every handle, not just banners, so a fallback banner of a
            // different instance type uses the same position.
            handle.bannerShowPos = pos;
        }
        ejectAd(AdType.Banner, AdInstType.Banner, true);
    }

    @Override
    public void hideBanner() {
        for (XiaomiAdHandle handle : handles.values()) {
            // Only handles whose isShow flag is set are hidden; isShow is set through
            // XiaomiAdHandle.onShow.
            if (handle.getAdInstType().getAdType() == AdType.Banner && handle.isShow) {
                handle.hide();
            }
        }
    }

    @Override
    public boolean getIntersFlag() {
        // True when any Inters-type handle (Inters or TemplateInters) is ready, matching the
        // fallback that showInters uses.
        return readyHandle(AdType.Inters) != null;
    }

    @Override
    public void showInters() {
        ejectAd(AdType.Inters, AdInstType.Inters, true);
    }

    @Override
    public boolean getVideoFlag() {
        return readyHandle(AdType.Video) != null;
    }

    @Override
    public void showVideo() {
        ejectAd(AdType.Video, AdInstType.Video, true);
    }

    @Override
    public boolean getNativeBigFlag() {
        return false;
    }

    @Override
    public void showNativeBig() {
        Log.e("xiaomi p220 has no native big ad");
    }

    @Override
    public void hideNativeBig() {
        Log.e("xiaomi p220 has no native big ad");
    }

    @Override
    public boolean getFloatIconFlag() {
        return false;
    }

    @Override
    public void showFloatIcon(double x, double y) {
        Log.e("xiaomi p220 has no float icon ad");
    }

    @Override
    public void hideFloatIcon() {
        Log.e("xiaomi p220 has no float icon ad");
    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }

    @Override
    public void invokeSpecialMethod(String method) {
        Log.e("xiaomi ad not support method:" + method);
    }

    @Override
    public boolean isReadyWithAdInstType(AdInstType adInstType) {
        XiaomiAdHandle handle = handles.get(adInstType);
        return handle != null && handle.isReady();
    }

    @Override
    public boolean showWithAdInstType(AdInstType adInstType) {
        // No fallback here: the call shows exactly the requested instance or returns false.
        return ejectAd(adInstType.getAdType(), adInstType, false);
    }

    @Override
    public void onAppCreate(Context context) {
        Log.d("XiaomiAdCtrl onAppCreate");
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
