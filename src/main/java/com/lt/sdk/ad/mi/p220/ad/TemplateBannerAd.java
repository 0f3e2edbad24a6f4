/*
 * Shows a Xiaomi mediation template banner pinned to the bottom centre of the main activity.
 * doInit picks the banner layout parameters from the configured orientation. doLoad builds a fresh
 * FrameLayout and asks the SDK to render the loaded template into it. doShow attaches that
 * container to the activity's content view only once the SDK reports the ad as shown. doHide
 * detaches and drops the container, and doInit must run before doLoad because the activity and
 * layout parameters come from it.
 */
package com.lt.sdk.ad.mi.p220.ad;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lt.sdk.ad.mi.p220.XiaomiAdCtrl;
import com.lt.sdk.ad.mi.p220.XiaomiAdHandle;
import com.lt.sdk.base.pub.SDKPlatform;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class TemplateBannerAd extends XiaomiAdHandle {
    private Activity activity;
    /**
     * Created anew by each doLoad and handed to the SDK as its render target; null after doHide,
     * which makes a later onAdShow skip attaching it.
     */
    private FrameLayout container;
    /**
     * First template from the last successful load; doHide leaves it set.
     */
    private MMTemplateAd templateAd;
    private MMAdTemplate mAdTemplate;
    private FrameLayout.LayoutParams layoutParams;

    public TemplateBannerAd() {
        super();
    }

    @Override
    protected void doInit() {
        super.doInit();

        activity = SDKPlatform.getInstance().getMainActivity();

        // Any orientation value other than "landscape", null included, gives a full-width banner;
        // landscape uses a fixed 320 dp width, e.g. 960 px at density 3.0.
        if ("landscape".equals(XiaomiAdCtrl.getInstance().getAdOrientation())) {
            layoutParams = new FrameLayout.LayoutParams(dp2px(activity, 320),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Anchors the banner at the bottom edge and centres it horizontally, which shows when the
        // width is the fixed landscape one.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    }

    @Override
    protected void doLoad(String adInstID) {
        super.doLoad(adInstID);
        // Detaches a container left in place by an earlier show so the old banner does not stay on
        // screen under the new one.
        if (container != null && container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
            container = null;
        }

        container = new FrameLayout(activity);
        MMAdConfig adConfig = new MMAdConfig();
        // The requested image size follows the same orientation rule: 1920x1080 for landscape,
        // 1080x1920 otherwise.
        if ("landscape".equals(XiaomiAdCtrl.getInstance().getAdOrientation())) {
            adConfig.imageWidth = 1920;
            adConfig.imageHeight = 1080;
        } else {
            adConfig.imageWidth = 1080;
            adConfig.imageHeight = 1920;
        }
        adConfig.setTemplateContainer(container);
        mAdTemplate = new MMAdTemplate(activity, adInstID);
        mAdTemplate.onCreate();
        mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // Only the first template in the list is kept; a null or empty list is reported as
                // a load failure.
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
        if (templateAd == null){
            onShow(false,"templateAd is null");
            return;
        }
        templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdRenderFailed() {
                onShow(false,"onAdRenderFailed");
            }

            @Override
            public void onError(MMAdError mmAdError) {
                onShow(false,mmAdError.toString());
            }
            @Override
            public void onAdShow() {
                // The container is attached in a task posted to the main thread, while
                // onShow(true) is reported right away without waiting for that attach.
                SDKPlatform.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if(container!=null){
                            activity.addContentView(container,layoutParams);
                        }
                    }
                });
                onShow(true,null);
            }

            @Override
            public void onAdClicked() {
                onClick();
            }

            @Override
            public void onAdDismissed() {
                // A dismissal by the user goes through hide(), the same path as a hide requested
                // by the app.
                hide();
            }
        });
    }

    @Override
    protected void doHide() {
        super.doHide();
        // Detaching is posted to the main thread, and onHide is reported right after posting,
        // before the view is actually removed.
        SDKPlatform.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (container != null && container.getParent() != null) {
                    ((ViewGroup) container.getParent()).removeView(container);
                    container = null;
                }
            }
        });

        onHide();
    }


    /**
     * Rounds to the nearest pixel: 320 dp at density 2.625 gives 840 + 0.5 = 840.5, truncated to
     * 840.
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
