/*
 * Loads and shows a Xiaomi full-screen interstitial on the main activity, with its orientation
 * taken from XiaomiAdCtrl. doInit must run first because it stores the activity used for the
 * config, the request and showAd. A successful load keeps the returned ad object. doShow attaches
 * a listener before calling showAd, and the close and render-fail callbacks destroy the ad. doHide
 * destroys and clears the ad, so another load is needed before the next show.
 */
package com.lt.sdk.ad.mi.p220.ad;

import android.app.Activity;

import com.lt.sdk.ad.mi.p220.XiaomiAdCtrl;
import com.lt.sdk.ad.mi.p220.XiaomiAdHandle;
import com.lt.sdk.base.pub.SDKPlatform;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class IntersAd extends XiaomiAdHandle {

    /**
     * Set only in doInit; doLoad and doShow pass it to the SDK, so they depend on doInit having
     * run.
     */
    private Activity activity;
    private MMAdFullScreenInterstitial intersAd;

    private MMFullScreenInterstitialAd interAdObj;

    @Override
    protected void doInit() {
        super.doInit();

        this.recordShowTimeSpace = 500L;
        this.activity = SDKPlatform.getInstance().getMainActivity();
    }

    @Override
    protected void doLoad(String codeId) {
        super.doLoad(codeId);

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;//是否支持点击跳转
        adConfig.imageWidth = 1080;//图片宽度(px)
        adConfig.imageHeight = 1920;//图片高度(px)
        // Only the orientation follows the ad setting; the image and view sizes stay at 1080 ×
        // 1920 px in both cases.
        if ("landscape".equals(XiaomiAdCtrl.getInstance().getAdOrientation())) {
            adConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        } else {
            adConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }
        adConfig.viewWidth = 1080;//视图宽度(px)
        adConfig.viewHeight = 1920;//视图高度(px)
        adConfig.setInsertActivity(activity);//插屏传入activity

        intersAd = new MMAdFullScreenInterstitial(activity, codeId);
        intersAd.onCreate();
        intersAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                // A null ad from a load callback is treated as a failure and leaves any earlier ad
                // object in place.
                if (mmFullScreenInterstitialAd != null) {
                    interAdObj = mmFullScreenInterstitialAd;
                    onLoad(true, null);
                } else {
                    onLoad(false, "mmFullScreenInterstitialAd is null.");
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                onLoad(false, mmAdError.toString());
            }
        });
    }

    @Override
    protected void doShow() {
        super.doShow();

        if (interAdObj == null) {
            onShow(false, "interAdObj is null.");
            return;
        }

        // The listener is attached before showAd so that the shown, click and close callbacks are
        // received for this display.
        interAdObj.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                onShow(true, null);
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int code, String msg) {
                // A render failure reports onShow(false) and destroys the ad, but the field is not
                // cleared here.
                onShow(false, "code:" + code + ";msg:" + msg);
                interAdObj.onDestroy();
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                onClick();
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                // A close reports onClose, destroys the ad and then calls hide().
                onClose();
                interAdObj.onDestroy();
                hide();
            }
        });
        interAdObj.showAd(activity);
    }

    @Override
    protected void doHide() {
        super.doHide();
        // Nulling the field means a doShow without a new load fails at the null check.
        if (interAdObj != null) {
            interAdObj.onDestroy();
            interAdObj = null;
        }
        onHide();
    }


}
