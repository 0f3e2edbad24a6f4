/*
 * Wraps a Xiaomi mediation banner in a vertical LinearLayout that is added to the activity's
 * content view. doLoad drops any old container and builds a fresh one, gives it to MMAdBanner with
 * fixed sizes, and keeps the first ad returned. doShow makes the container visible, pins it to the
 * top or bottom, clears it and shows the ad. doHide only sets the container to GONE, so the
 * container and the loaded ad stay in place for the next show. Each hook calls its super first and
 * reports results through onLoad, onShow, onClick, onClose and onHide.
 */
package com.lt.sdk.ad.mi.p220.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lt.sdk.ad.mi.p220.XiaomiAdCtrl;
import com.lt.sdk.ad.mi.p220.XiaomiAdHandle;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.pub.SDKPlatform;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class BannerAd extends XiaomiAdHandle {

    /**
     * Null means no container exists yet; getBannerContainer creates it lazily and
     * removeBannerContainer detaches it and clears this field.
     */
    private LinearLayout layout; // banner容器

    private MMAdBanner bannerAd;
    private MMBannerAd bannerAdObj;

    @Override
    protected void doInit() {
        super.doInit();
        this.recordShowTimeSpace = 1000L;
    }

    /**
     * Returns the cached container if there is one, so doLoad and doShow work on the same view
     * until removeBannerContainer clears the field.
     */
    private LinearLayout getBannerContainer() {
        if (layout != null)
            return layout;

        recordShowTimeSpace = 1000L;

        Activity act = SDKPlatform.getInstance().getMainActivity();
        FrameLayout contentParent = act.getWindow().getDecorView().findViewById(android.R.id.content);

        layout = new LinearLayout(act);
        // 设置布局为线排列布局
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.RIGHT | Gravity.FILL_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams;
        if ("landscape".equals(XiaomiAdCtrl.getInstance().getAdOrientation())) {//横屏
            // Landscape uses two thirds of the screen width, and the integer division runs first:
            // a width of 1000 px gives 1000/3 = 333, times 2 = 666 px.
            layoutParams = new LinearLayout.LayoutParams(act.getResources().getDisplayMetrics().widthPixels / 3 * 2,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // The content view is a FrameLayout, so it converts these LinearLayout params to
        // FrameLayout.LayoutParams, which doShow relies on when it casts them.
        contentParent.addView(layout, layoutParams);
        layout.requestLayout();

        return layout;
    }

    /**
     * The field is cleared only when the container has a parent; a container that was never
     * attached stays cached and is reused.
     */
    private void removeBannerContainer() {
        if (layout == null)
            return;

        ViewParent parent = layout.getParent();
        if (parent == null)
            return;

        ((ViewGroup) parent).removeView(layout);
        layout = null;
    }

    @Override
    protected void doLoad(String codeId) {
        super.doLoad(codeId);

        // 销毁一次性banner
        removeBannerContainer();

        // The old container was removed just above, so getBannerContainer below builds a new,
        // empty one for this load.
        Activity activity = SDKPlatform.getInstance().getMainActivity();

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;

        // width & height for native express
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;

        // container & context for banner ad
        adConfig.setBannerContainer(getBannerContainer());
        adConfig.setBannerActivity(activity);
        bannerAd = new MMAdBanner(activity, codeId);
        bannerAd.onCreate();
        bannerAd.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // An empty or null list counts as a load failure; otherwise only the first ad is
                // kept.
                if (ads == null || ads.size() == 0) {
                    onLoad(false, "ad list is null or ad list size is 0");
                    return;
                }
                bannerAdObj = ads.get(0);
                onLoad(true, null);
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                Log.e("onBannerAdLoadError mmAdError:" + error.toString());
                onLoad(false, error.toString());
            }
        });
    }

    @Override
    protected void doShow() {
        super.doShow();

        // The ad object is set only by a successful load, so a show before any load fails here.
        if (bannerAdObj == null) {
            onShow(false, "bannerAdObj is null.");
            return;
        }

        // The view is made visible again because doHide only set it to GONE. A bannerShowPos of 1
        // puts the banner at the top; any other value puts it at the bottom.
        layout.setVisibility(View.VISIBLE);
        ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity =
                bannerShowPos == 1 ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        ViewGroup container = getBannerContainer();
        // Clears the previous banner view from the shared container before this ad renders into
        // it.
        container.removeAllViews();
        bannerAdObj.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                onShow(true, null);
            }

            @Override
            public void onAdClicked() {
                onClick();
            }

            @Override
            public void onAdDismissed() {
                Log.d("BannerAd onAdDismissed");
                onClose();
                hide();
            }

            @Override
            public void onAdRenderFail(int code, String message) {
                Log.d("BannerAd onAdRenderFail. code:" + code + " msg:" + message);
                // A render failure only hides the banner; it does not report onShow(false).
                hide();
            }
        });
    }

    @Override
    protected void doHide() {
        super.doHide();
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }

        onHide();
    }


}
