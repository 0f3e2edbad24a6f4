/*
 * Runs two Xiaomi template ads, each in its own inflated view added to the top of the main
 * activity. The primary ad follows the base hooks: doLoad inflates a new view and loads into its
 * container, and doShow shows the ad and schedules updateRunnable to hide and re-show it after the
 * refresh time. The secondary ad (fb2) is driven only by AdTickCounter, a CountDownTimer that
 * ticks every 5 s. When float banners are enabled, each tick asks XiaomiAdCtrl to re-show the
 * primary if it is not showing. Each tick also moves fb2 from UNLOAD through LOADING to LOADED and
 * forces a reload once its refresh time has passed.
 */
package com.lt.sdk.ad.mi.p220.ad;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lt.sdk.ad.mi.p220.XiaomiAdCtrl;
import com.lt.sdk.ad.mi.p220.XiaomiAdHandle;
import com.lt.sdk.base.app.ApplicationHolder;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.control.AdControl;
import com.lt.sdk.base.model.AdLoadState;
import com.lt.sdk.base.pub.SDKPlatform;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class FloatBannerAd extends XiaomiAdHandle {
    /**
     * A no-argument Handler binds to the Looper of the thread that builds this object, and the
     * refresh runnable is posted there.
     */
    private final Handler updateHandler = new Handler();
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending copy of this runnable so that only one refresh cycle is
            // queued. It then hides the ad and calls show again 500 ms later.
            updateHandler.removeCallbacks(updateRunnable);

            // 关闭
            FloatBannerAd.this.hide();

            // 延迟播放
            new Handler().postDelayed(() -> FloatBannerAd.this.show(), 500);
        }
    };

    private View floatBannerView;
    private MMTemplateAd templateAd;

    protected AdTickCounter tickCounter;

    private long lastPauseTime = 0L;

    /**
     * Refresh interval in seconds, read from AdControl on each doShow; 30 is the value until the
     * first show.
     */
    private int refreshTime = 30;

    @Override
    protected void doInit() {
        super.doInit();

        // 999,999,999 ms is about 11.6 days of ticks at 5,000 ms each; onFinish starts a new
        // counter, so ticking keeps going.
        tickCounter = new AdTickCounter(999999999L, 5000L);
        tickCounter.start();
    }

    private void setFloatBannerView() {
        Activity act = SDKPlatform.getInstance().getMainActivity();
        LayoutInflater inflater = LayoutInflater.from(act);
        // The layout and container are looked up by resource name, so they must exist in the app
        // package under these names.
        floatBannerView = inflater.inflate(act.getResources().getIdentifier("xiaomi_float_banner", "layout", act.getPackageName()), null);

        container = floatBannerView.findViewById(act.getResources().getIdentifier("float_banner_custom_container", "id", act.getPackageName()));

        WindowManager windowManager = (WindowManager) ApplicationHolder.getCurrApplication().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;
        float screenDensity = outMetrics.density;

        FrameLayout.LayoutParams params;
        // Landscape is 390 dp wide and portrait uses the full screen width; both are 90 dp tall.
        // For example, at density 3.0 landscape is 1170 × 270 px.
        if (screenWidth > screenHeight) {//横屏
            params = new FrameLayout.LayoutParams((int) (390 * screenDensity), (int) (90 * screenDensity));
        } else {
            params = new FrameLayout.LayoutParams(screenWidth, (int) (90 * screenDensity));
        }

        // A view inflated with a null root has no parent yet, so the params get top-centre gravity
        // before being added.
        if (floatBannerView.getParent() == null) {
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
        // Each call adds a new view, so callers remove the previous view first to avoid stacking
        // copies.
        act.addContentView(floatBannerView, params);
    }

    private ViewGroup container2;
    private View floatBannerView2;
    private MMTemplateAd templateAd2;
    private MMAdTemplate mAdTemplate2 = null;

    /**
     * UNLOAD tells the next tick to start a load; the tick sets LOADING, and a successful load
     * sets LOADED. Any failure, hide, click or dismiss sets it back to UNLOAD.
     */
    private AdLoadState fb2LoadState = AdLoadState.UNLOAD;
    private boolean fb2isShow; // 当前是否显示中
    private long lastFloatBanner2ShowTime = 0; // 上一次的展示时间戳

    /**
     * Same setup as setFloatBannerView, but with the second layout and container and a height of
     * 60 dp.
     */
    private void setFloatBannerView2() {
        Activity act = SDKPlatform.getInstance().getMainActivity();
        LayoutInflater inflater = LayoutInflater.from(act);
        floatBannerView2 = inflater.inflate(act.getResources().getIdentifier("xiaomi_float_banner_2", "layout", act.getPackageName()), null);

        container2 = floatBannerView2.findViewById(act.getResources().getIdentifier("float_banner_custom_container2", "id", act.getPackageName()));

        WindowManager windowManager = (WindowManager) ApplicationHolder.getCurrApplication().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;
        float screenDensity = outMetrics.density;

        FrameLayout.LayoutParams params;
        if (screenWidth > screenHeight) {  //横屏
            params = new FrameLayout.LayoutParams((int) (390 * screenDensity), (int) (60 * screenDensity));
        } else {
            params = new FrameLayout.LayoutParams(screenWidth, (int) (60 * screenDensity));
        }

        if (floatBannerView2.getParent() == null) {
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
        act.addContentView(floatBannerView2, params);
    }

    /**
     * Set by setFloatBannerView and passed to the template config as the primary ad's render
     * target.
     */
    private ViewGroup container;

    @Override
    protected void doLoad(String codeId) {
        super.doLoad(codeId);
        // Destroys the previous primary ad before the new request replaces it.
        if (templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }

        MMAdConfig adConfig1 = new MMAdConfig();
        if ("landscape".equals(XiaomiAdCtrl.getInstance().getAdOrientation())) {
            adConfig1.imageWidth = 1920;
            adConfig1.imageHeight = 1080;
        } else {
            adConfig1.imageWidth = 1080;
            adConfig1.imageHeight = 1920;
        }
        // Detaches the old primary view before inflating a new one, so only one copy is on screen.
        if (floatBannerView != null && floatBannerView.getParent() != null) {
            ((ViewGroup) floatBannerView.getParent()).removeView(floatBannerView);
        }
        setFloatBannerView();
        adConfig1.setTemplateContainer(container);

        MMAdTemplate mAdTemplate = new MMAdTemplate(SDKPlatform.getInstance().getMainActivity(), codeId);
        mAdTemplate.onCreate();
        mAdTemplate.load(adConfig1, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                if (list != null && list.size() > 0) {
                    templateAd = list.get(0);
                    onLoad(true, null);
                } else {
                    onLoad(false, "list == null or list.size() == 0");
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                onLoad(false, mmAdError.toString());
            }
        });
    }

    @Override
    protected void doShow() {
        super.doShow();

        if (templateAd == null) {
            onShow(false, "templateAd is null or container is null");
            return;
        }

        // Seconds from AdControl; for example, 30 gives the 30,000 ms delay posted below.
        refreshTime = AdControl.getInstance().getFloatBannerRefreshTime();

        templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdRenderFailed() {
                onShow(false, "onAdRenderFailed");
            }

            @Override
            public void onError(MMAdError mmAdError) {
                onShow(false, mmAdError.toString());
            }

            @Override
            public void onAdShow() {
                onShow(true, null);
            }

            @Override
            public void onAdClicked() {
                // A click is reported as both a click and a close, and the view is removed.
                onClick();
                onClose();

                setViewGone();
            }

            @Override
            public void onAdDismissed() {
                onClose();

                setViewGone();
            }
        });

        updateHandler.removeCallbacks(updateRunnable);
        // The multiply by 1000L is done in long, so large second values do not overflow int.
        updateHandler.postDelayed(updateRunnable, refreshTime * 1000L);
    }

    /**
     * Removes the primary view and re-arms the refresh. After a click, dismiss or hide,
     * updateRunnable runs again once refreshTime seconds have passed.
     */
    private void setViewGone() {
        if (floatBannerView != null) {
            if (floatBannerView.getParent() != null) {
                ((ViewGroup) floatBannerView.getParent()).removeView(floatBannerView);
            }
        }

        updateHandler.removeCallbacks(updateRunnable);
        updateHandler.postDelayed(updateRunnable, refreshTime * 1000L);
    }

    @Override
    protected void doHide() {
        super.doHide();

        setViewGone();
        onHide();
    }

    /**
     * Called only from a tick while fb2 is UNLOAD. A successful load shows fb2 at once, and
     * failures return it to UNLOAD so a later tick retries.
     */
    private void doLoadFloatBanner2() {
        if (templateAd2 != null) {
            templateAd2.destroy();
            templateAd2 = null;
        }
        MMAdConfig adConfig2 = new MMAdConfig();
        if ("landscape".equals(XiaomiAdCtrl.getInstance().getAdOrientation())) {
            adConfig2.imageWidth = 1920;
            adConfig2.imageHeight = 1080;
        } else {
            adConfig2.imageWidth = 1080;
            adConfig2.imageHeight = 1920;
        }
        if (floatBannerView2 != null && floatBannerView2.getParent() != null) {
            ((ViewGroup) floatBannerView2.getParent()).removeView(floatBannerView2);
        }
        setFloatBannerView2();
        adConfig2.setTemplateContainer(container2);

        // The ad id comes from getNextAdId, not from a codeId passed in.
        mAdTemplate2 = new MMAdTemplate(SDKPlatform.getInstance().getMainActivity(), getNextAdId());
        mAdTemplate2.onCreate();
        mAdTemplate2.load(adConfig2, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                if (list != null && list.size() > 0) {
                    templateAd2 = list.get(0);

                    fb2LoadState = AdLoadState.LOADED;
                    Log.e("fb2 load success");

                    showFloatBanner2();
                } else {
                    fb2LoadState = AdLoadState.UNLOAD;
                    Log.e("fb2 load fail");
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                fb2LoadState = AdLoadState.UNLOAD;
                Log.e("fb2 load fail, msg:" + mmAdError.toString());
            }
        });
    }

    /**
     * Needs templateAd2 to be non-null; it is called only after a successful load or from a tick
     * in LOADED state.
     */
    private void showFloatBanner2() {
        templateAd2.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdRenderFailed() {
                Log.e("fb2 onAdRenderFailed");
                hideFloatBanner2();
            }

            @Override
            public void onError(MMAdError mmAdError) {
                Log.e("fb2 onError:" + mmAdError.toString());
                hideFloatBanner2();
            }

            @Override
            public void onAdShow() {
                // The tick compares the current time with this show time to decide when to refresh
                // fb2.
                lastFloatBanner2ShowTime = System.currentTimeMillis();
                fb2isShow = true;
            }

            @Override
            public void onAdClicked() {
                hideFloatBanner2();
            }

            @Override
            public void onAdDismissed() {
                hideFloatBanner2();
            }
        });
    }

    /**
     * fb2 refreshes by being hidden: setting UNLOAD here makes the next tick load a new ad.
     */
    private void hideFloatBanner2() {
        if (floatBannerView2 != null) {
            if (floatBannerView2.getParent() != null) {
                ((ViewGroup) floatBannerView2.getParent()).removeView(floatBannerView2);
            }
        }
        fb2isShow = false;
        fb2LoadState = AdLoadState.UNLOAD;
    }

    class AdTickCounter extends CountDownTimer {
        public AdTickCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // When float banners are disabled in AdControl, ticks do nothing, including starting
            // or refreshing fb2.
            if (!AdControl.getInstance().getEnableFloatBanner())
                return;

            // 守护
            if (!isShow && XiaomiAdCtrl.getInstance().getFloatBannerFlag()) {
                // isShow comes from the base class. When it is false and XiaomiAdCtrl's
                // float-banner flag is set, the tick asks the controller to show the primary
                // again.
                XiaomiAdCtrl.getInstance().showFloatBanner();
            }

            if (fb2LoadState == AdLoadState.UNLOAD) {
                fb2LoadState = AdLoadState.LOADING;
                doLoadFloatBanner2();
            } else if (fb2LoadState == AdLoadState.LOADED) {
                if (fb2isShow) {
                    // 做展示时间检测
                    int refreshTime = AdControl.getInstance().getFloatBannerRefreshTime();

                    // Runs only when a refresh time is set and fb2 has been shown at least once.
                    // Example: shown at t=100,000 ms with a 30 s refresh; a tick at t=131,000
                    // gives 31,000 ≥ 30,000, so fb2 is hidden. Because ticks come every 5 s, a
                    // refresh can be up to 5 s late.
                    if (refreshTime > 0 && lastFloatBanner2ShowTime > 0) {
                        long currentTs = System.currentTimeMillis();

                        if (Math.abs(currentTs - lastFloatBanner2ShowTime) >= (refreshTime * 1000L)) {
                            // Moving the timestamp forward stops the following ticks from firing
                            // again before the posted hide runs.
                            lastFloatBanner2ShowTime = currentTs;

                            Log.e("fb2 refresh");
                            SDKPlatform.getInstance().runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideFloatBanner2();
                                }
                            });
                        }
                    }
                } else {
                    // A loaded fb2 that is not showing is shown again on this tick.
                    showFloatBanner2();
                }
            }
        }

        @Override
        public void onFinish() {
            // 重启计时器
            tickCounter = new AdTickCounter(999999999L, 5000L);
            tickCounter.start();
        }
    }
}
