/*
 * Loads and plays a Xiaomi mediation rewarded video, turning SDK callbacks into the base handler's
 * load, show, click, close and reward notifications. doLoad stores the delivered ad object, doShow
 * registers the interaction listener and plays it, and doHide destroys it and reports whether a
 * reward was earned. After the reward is reported, an interstitial is requested if the ad
 * controller is set to show one after a video closes.
 */
package com.lt.sdk.ad.mi.p220.ad;

import android.app.Activity;

import com.lt.sdk.ad.mi.p220.XiaomiAdCtrl;
import com.lt.sdk.ad.mi.p220.XiaomiAdHandle;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.pub.SDKPlatform;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class VideoAd extends XiaomiAdHandle {

    private MMAdRewardVideo videoAd;
    /**
     * Ad ready to play; set by a successful load and cleared by doHide, so each show needs a fresh
     * load.
     */
    private MMRewardVideoAd videoAdObj;
    private Activity activity;
    public VideoAd() {
        super();
    }

    @Override
    protected void doInit() {
        super.doInit();
        activity = SDKPlatform.getInstance().getMainActivity();
    }

    @Override
    protected void doLoad(String adInstID) {
        super.doLoad(adInstID);

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // Image and view sizes stay at 1080x1920 whatever the configured orientation, and one
        // reward is requested per view.
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 1;
        adConfig.setRewardVideoActivity(activity);

        videoAd = new MMAdRewardVideo(activity, adInstID);
        videoAd.onCreate();
        videoAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                // A null ad passed to the success callback is still reported as a load failure.
                if (mmRewardVideoAd != null) {
                    videoAdObj = mmRewardVideoAd;
                    onLoad(true,null);
                } else {
                    onLoad(false,"mmRewardVideoAd is null.");
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                onLoad(false,mmAdError.toString());
            }
        });
    }

    @Override
    protected void doShow() {
        super.doShow();

        if (null == videoAdObj){
            onShow(false,"videoAdObj is null.");
            return;
        }

        // The listener is registered before showAd so the callbacks raised during playback reach
        // this handler.
        videoAdObj.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                onShow(true,null);
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                onClick();
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                onShow(false,mmAdError.toString());
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                Log.d("onAdVideoComplete");
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                // Closing reports onClose first and then goes through hide().
                onClose();
                hide();
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                Log.d("onAdReward");
                // The flag only records the outcome; it is paid out when doHide calls onReward. A
                // skip that arrives after the reward callback sets it back to false, so onReward
                // then receives false.
                isReward = true;
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                Log.d("onAdVideoSkipped");
                isReward = false;
            }
        });
        videoAdObj.showAd(activity);
    }

    @Override
    protected void doHide() {
        super.doHide();
        if (videoAdObj != null) {
            videoAdObj.destroy();
            videoAdObj = null;
        }
        // The reward is reported before onHide, and the flag is reset right after so the next
        // video starts unrewarded.
        onReward(isReward);
        isReward = false;
        onHide();
        // The follow-up interstitial is requested only after the video's own hide has been
        // reported.
        if(XiaomiAdCtrl.getInstance().isShowIntersAfterVideoClose()){
            XiaomiAdCtrl.getInstance().ejectAd(AdType.Inters, AdInstType.Inters,false);
        }
    }
}
