/*
 * Shows a Xiaomi mediation template interstitial inside a full-screen overlay that is added to the
 * main activity once and then toggled between GONE and VISIBLE. doInit inflates the overlay and
 * finds its ad container by resource name. doLoad renders the loaded template into that container.
 * doShow reveals the overlay when the SDK reports the ad as shown and starts a ten-second
 * auto-hide timer. doHide empties the container, hides the overlay, destroys the template and
 * clears the flag the timer checks, so a timer firing after a manual hide does nothing.
 */
package com.lt.sdk.ad.mi.p220.ad;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lt.sdk.ad.mi.p220.XiaomiAdCtrl;
import com.lt.sdk.ad.mi.p220.XiaomiAdHandle;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.pub.SDKPlatform;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class TemplateInters extends XiaomiAdHandle {

    private MMTemplateAd templateAd;
    private Activity activity;
    /**
     * Overlay inflated once in doInit and kept in the activity; afterwards only its visibility
     * changes.
     */
    private View nativeTemplateIntersView;
    private ViewGroup container;
    /**
     * Gates the auto-hide runnable: true while a shown ad may still be hidden by the timer, false
     * after any show failure or hide.
     */
    private boolean nowAdNotBeHide = true;
    /**
     * Created in doInit with the no-argument constructor, so the timer runs on the looper of the
     * thread that called doInit.
     */
    private Handler delayHideHandler = null;


    public TemplateInters() {
        super();
    }

    @Override
    protected void doInit() {
        super.doInit();
        activity = SDKPlatform.getInstance().getMainActivity();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Layout and container are looked up by resource name at runtime, so both must exist in
        // the host app's resources; getIdentifier returns 0 for a missing name.
        int layoutId = activity.getResources().getIdentifier("xiaomi_template_inters", "layout", activity.getPackageName());
        nativeTemplateIntersView = inflater.inflate(layoutId, null);

        int containerId = activity.getResources().getIdentifier("ad_container", "id", activity.getPackageName());
        container = nativeTemplateIntersView.findViewById(containerId);


        // The overlay is added hidden up front so later shows only flip its visibility instead of
        // adding views.
        activity.addContentView(nativeTemplateIntersView, layoutParams);
        nativeTemplateIntersView.setVisibility(View.GONE);

        delayHideHandler = new Handler();
    }


    @Override
    protected void doLoad(String adInstID) {
        super.doLoad(adInstID);

        MMAdConfig adConfig = new MMAdConfig();
        if ("landscape".equals(XiaomiAdCtrl.getInstance().getAdOrientation())) {
            adConfig.imageWidth = 1920;
            adConfig.imageHeight = 1080;
        } else {
            adConfig.imageWidth = 1080;
            adConfig.imageHeight = 1920;
        }
        // Every load renders into the same container found in doInit, which is the view doShow
        // later reveals.
        adConfig.setTemplateContainer(container);
        MMAdTemplate mAdTemplate = new MMAdTemplate(activity, adInstID);
        mAdTemplate.onCreate();
         mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {

            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // Only the first template is kept; a null or empty list is reported as a load
                // failure.
                if (null != list && list.size() > 0) {
                    templateAd = list.get(0);
                    onLoad(true,null);
                } else {
                    onLoad(false,"list == null or list.size() == 0");
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                onLoad(false,error.toString());
            }
        });
    }


    @Override
    protected void doShow() {
        super.doShow();

        if (templateAd != null && container != null){
            templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdRenderFailed() {
                    // Render or SDK errors clear the flag so a pending timer will not call hide
                    // for an ad that never appeared.
                    nowAdNotBeHide = false;
                    onShow(false,"onAdRenderFailed");
                }

                @Override
                public void onError(MMAdError mmAdError) {
                    nowAdNotBeHide = false;
                    onShow(false,mmAdError.toString());
                }

                @Override
                public void onAdShow() {
                    // Visibility changes on the main thread, and onShow(true) is reported only
                    // after the overlay has been made visible there.
                    SDKPlatform.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (container != null && nativeTemplateIntersView !=null){
                                nativeTemplateIntersView.setVisibility(View.VISIBLE);
                                onShow(true,null);
                                nowAdNotBeHide = true;
                                // auto-hide the interstitial after 10 seconds
                                delayHideHandler.removeCallbacks(runnable);
                                // The removeCallbacks just above keeps one pending timer per show,
                                // so a second show restarts the full 10 000 ms instead of hiding
                                // early.
                                delayHideHandler.postDelayed(runnable, 10 * 1000);
                            }else {
                                onShow(false,null);
                                nowAdNotBeHide = false;
                            }
                        }
                    });
                }

                @Override
                public void onAdClicked() {
                    onClick();
                }

                @Override
                public void onAdDismissed() {
                    // A user dismissal reports onClose before hiding, so the close is seen first.
                    onClose();
                    hide();
                }
            });
        }else {
            onShow(false,"templateAd is null or container is null");
            nowAdNotBeHide = false;

        }
    }

    @Override
    protected void doHide() {
        super.doHide();
        // The overlay is hidden only when the container holds rendered views; destroying the
        // template and the callbacks below run either way.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
            nativeTemplateIntersView.setVisibility(View.GONE);
        }
        if (templateAd != null) {
            templateAd.destroy();
            // Clearing the reference makes the next doShow report failure until a new load
            // succeeds.
            templateAd = null;
        }

        nowAdNotBeHide = false;

        Log.e("onHide");
        onHide();

    }

    /**
     * Fires 10 seconds after a successful show and hides only if no hide or failure has cleared
     * the flag in between.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (nowAdNotBeHide) {
                hide();
            }
        }
    };
}
