/*
 * Base class for one ad instance. It holds the type, its ad ids in rotation, a load state and a
 * showing flag. Subclasses do the work in doInit, doLoad, doShow and doHide, and report back
 * through onLoad, onShow, onHide, onClick, onClose and onReward. Those callbacks move the state: a
 * failed load goes back to UNLOAD for XiaomiAdCtrl to retry, a failed show reloads at once, and a
 * hide clears isShow and preloads the next ad. init must be called before any other method, since
 * the type and ids are null until then.
 */
package com.lt.sdk.ad.mi.p220;

import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.AdLoadState;
import com.lt.sdk.base.pub.SDKCode;
import com.lt.sdk.base.pub.SDKPlatform;

/** 小米广告实例基类：一个 AdInstType 与它的广告位 id */
public abstract class XiaomiAdHandle {

    /** 两次展示的最小间隔（毫秒） */
    protected long recordShowTimeSpace = 0L;
    /** banner 位置：1 顶部，其它底部 */
    protected int bannerShowPos = 0;
    /**
     * Set only by onShow and cleared by onHide; while true, isReady is false even if the ad is
     * loaded.
     */
    protected boolean isShow = false;
    protected boolean isReward = false;

    private AdInstType adInstType;
    private String[] adIds;
    private int adIdIndex = 0;
    /**
     * Starts at UNLOAD and becomes LOADING on load. Only onLoad sets LOADED or UNLOAD, and show
     * does not change it.
     */
    private AdLoadState loadState = AdLoadState.UNLOAD;
    /**
     * Starts at 0, so the first show always passes the interval check.
     */
    private long lastShowTime = 0L;

    public void init(AdInstType adInstType, String[] adIds) {
        this.adInstType = adInstType;
        this.adIds = adIds;
        doInit();
    }

    public AdInstType getAdInstType() {
        return adInstType;
    }

    public AdLoadState getLoadState() {
        return loadState;
    }

    public void load() {
        loadState = AdLoadState.LOADING;
        doLoad(getNextAdId());
    }

    /** 轮流使用配置的广告位 id */
    protected String getNextAdId() {
        // Wraps around with a modulo: with ids [a, b], loads use a, b, a, b in turn.
        String adId = adIds[adIdIndex % adIds.length];
        adIdIndex++;
        return adId;
    }

    public boolean isReady() {
        return loadState == AdLoadState.LOADED && !isShow;
    }

    public void show() {
        long now = System.currentTimeMillis();
        // With the default interval of 0 this never blocks. A blocked call returns without calling
        // doShow and leaves lastShowTime unchanged.
        if (now - lastShowTime < recordShowTimeSpace) {
            Log.d(adInstType + " show too often, ignored");
            return;
        }
        lastShowTime = now;
        doShow();
    }

    public void hide() {
        doHide();
    }

    protected void doInit() {
        Log.d(adInstType + " init");
    }

    protected void doLoad(String adId) {
        Log.d(adInstType + " load, adId:" + adId);
    }

    protected void doShow() {
        Log.d(adInstType + " show");
    }

    protected void doHide() {
        Log.d(adInstType + " hide");
    }

    protected void onLoad(boolean suc, String msg) {
        Log.d(adInstType + " onLoad:" + suc + ";msg:" + msg);
        // A failure sets UNLOAD, which is the state XiaomiAdCtrl.ejectAd looks for when it
        // reloads.
        loadState = suc ? AdLoadState.LOADED : AdLoadState.UNLOAD;
    }

    protected void onShow(boolean suc, String msg) {
        Log.d(adInstType + " onShow:" + suc + ";msg:" + msg);
        isShow = suc;
        if (!suc) {
            // A failed show starts a new load with the next ad id in rotation.
            load();
        }
    }

    protected void onClick() {
        Log.d(adInstType + " onClick");
    }

    protected void onClose() {
        Log.d(adInstType + " onClose");
    }

    /** 隐藏后预加载下一个广告 */
    protected void onHide() {
        Log.d(adInstType + " onHide");
        isShow = false;
        load();
    }

    protected void onReward(boolean isReward) {
        // Reports through SDKPlatform.onResult with the instance type name as the message, so the
        // game can tell which ad gave the reward.
        SDKPlatform.getInstance().onResult(isReward ? SDKCode.REQ_AD_SUCCESS : SDKCode.REQ_AD_FAIL, adInstType.name());
    }
}
