/*
 * Lays out a splash ad template that shows an image beside an app-info panel. The static factories
 * inflate its layout, bindViews looks up each child view by resource id, and the getters hand
 * those views to BaseSplashView. adjustLayout then sizes the image and the panel from the content
 * area's measured size, using a 3:2 or 16:9 image ratio. The view fields stay null until bindViews
 * has run, and adjustLayout changes nothing until the content area has a measured size. Each
 * non-getter method first asks PatchProxy, and when the result reports isSupported, that result is
 * used instead of the method body.
 */
package com.miui.zeus.mimo.sdk.ad.splash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.ad.splash.SplashResType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.BaseSplashView;
import com.miui.zeus.mimo.sdk.ResourceIds;
import com.miui.zeus.mimo.sdk.ViewFactory;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringCodec;

public class SplashTemplateA3View extends BaseSplashView {
    /**
     * Passed to every PatchProxy.proxy call in this class. The instance methods pass this along
     * with it, while the static factories pass null and true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This and the other view fields below are assigned only in bindViews and returned as-is by
     * the matching getters, so they read as null before bindViews runs.
     */
    private EventRecordRelativeLayout adContainer;
    private SplashSkipCountDownView skipCountDownView;
    private MimoTemplateSixElementsView sixElementsView;
    private ViewGroup contentInfoView;
    private ImageView imageView;
    private ViewGroup imageContainer;
    private ViewGroup appInfoLayout;
    private ImageView adBg;

    private TextView dspView;
    private TextView brandView;

    private ImageView appIconView;
    private MimoTemplateScoreView scoreView;

    private TextView summaryView;
    private TextView downloadView;

    public SplashTemplateA3View(Context context) {
        super(context);
    }

    /**
     * Inflates the template layout through the parent group. create does the same starting from a
     * bare Context.
     */
    public static SplashTemplateA3View inflate(ViewGroup parent) {
        // The int argument is this method's own number for the patch lookup. A supported result is
        // cast and returned without inflating anything.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, null, changeQuickRedirect, true, 1533,
                new Class[]{ViewGroup.class}, SplashTemplateA3View.class);
        if (result.isSupported) {
            return (SplashTemplateA3View) result.result;
        }
        // The layout id is resolved by name at runtime. The cast requires the inflated root to be
        // this class.
        return (SplashTemplateA3View) ViewFactory.inflate(parent, ResourceIds.getLayoutId(StringCodec.decode(new byte[]{109, 105, 109, 111, 95, 115, 112, 108, 97, 115, 104, 95, 116, 101, 109, 112, 108, 97, 116, 101, 95, 97, 51}, "")));
    }

    @Override
    public ImageView getAdBg() {
        return adBg;
    }

    @Override
    public EventRecordRelativeLayout getAdContainer() {
        return adContainer;
    }

    @Override
    public ImageView getAppIconView() {
        return appIconView;
    }

    @Override
    public ViewGroup getAppInfoLayout() {
        return appInfoLayout;
    }

    @Override
    public TextView getBrandView() {
        return brandView;
    }

    /**
     * Corner radius of the content-info area, given in pixels.
     */
    @Override
    public int getContentInfoRoundingRadius() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1537, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Converts 13.1 dp to pixels with the current context, so the value depends on screen
        // density.
        return AndroidUtils.dipToPx(getContext(), 13.1f);
    }

    @Override
    public ViewGroup getContentInfoView() {
        return contentInfoView;
    }

    @Override
    public TextView getDownloadView() {
        return downloadView;
    }

    @Override
    public TextView getDspView() {
        return dspView;
    }

    @Override
    public ViewGroup getImageContainer() {
        return imageContainer;
    }

    @Override
    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public MimoTemplateScoreView getScoreView() {
        return scoreView;
    }

    @Override
    public MimoTemplateSixElementsView getSixElementsView() {
        return sixElementsView;
    }

    @Override
    public SplashSkipCountDownView getSkipCountDownView() {
        return skipCountDownView;
    }

    @Override
    public TextView getSummaryView() {
        return summaryView;
    }

    public SplashTemplateA3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same lookup and layout as inflate, but it does not go through a parent group.
     */
    public static SplashTemplateA3View create(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1534,
                new Class[]{Context.class}, SplashTemplateA3View.class);
        if (result.isSupported) {
            return (SplashTemplateA3View) result.result;
        }
        return (SplashTemplateA3View) ViewFactory.inflate(context, ResourceIds.getLayoutId(StringCodec.decode(new byte[]{109, 105, 109, 111, 95, 115, 112, 108, 97, 115, 104, 95, 116, 101, 109, 112, 108, 97, 116, 101, 95, 97, 51}, "")));
    }

    public SplashTemplateA3View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bindViews() {
        // A supported patch result skips every lookup below, so all fields keep their previous
        // values.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1535, new Class[0], void.class).isSupported) {
            return;
        }
        // The last argument labels the found view with a click-area type. Views looked up without
        // one, such as the six-elements, countdown, content-info, image-container and score views,
        // get no label here.
        adContainer = (EventRecordRelativeLayout) ViewFactory.findView(this, ResourceIds.getViewId(StringCodec.decode(new byte[]{109, 105, 109, 111, 95, 115, 112, 108, 97, 115, 104, 95, 97, 100, 95, 99, 111, 110, 116, 97, 105, 110, 101, 114}, "")), ClickAreaType.TYPE_OTHER);

        adBg = (ImageView) ViewFactory.findView(this, ResourceIds.getViewId(StringCodec.decode(new byte[]{109, 105, 109, 111, 95, 115, 112, 108, 97, 115, 104, 95, 97, 100, 95, 98, 103}, "")), ClickAreaType.TYPE_BACKGROUND);

        sixElementsView = (MimoTemplateSixElementsView) ViewFactory.findView(this, ResourceIds.getViewId(StringCodec.decode(new byte[]{109, 105, 109, 111, 95, 115, 112, 108, 97, 115, 104, 95, 115, 105, 120, 95, 101, 108, 101, 109, 101, 110, 116, 115}, "")));

        skipCountDownView = (SplashSkipCountDownView) ViewFactory.findView(this, ResourceIds.getViewId(StringCodec.decode(new byte[]{109, 105, 109, 111, 95, 115, 112, 108, 97, 115, 104, 95, 115, 107, 105, 112, 95, 99, 111, 117, 110, 116, 95, 100, 111, 119, 110}, "")));

        contentInfoView = (ViewGroup) ViewFactory.findView(this, ResourceIds.getViewId(StringCodec.decode(new byte[]{109, 105, 109, 111, 95, 115, 112, 108, 97, 115, 104, 95, 99, 111, 110, 116, 101, 110, 116, 95, 105, 110, 102, 111}, "")));

        imageView = (ImageView) ViewFactory.findView(this, ResourceIds.getViewId(StringCodec.decode(new byte[]{109, 105, 109, 111, 95, 115, 112, 108, 97, 115, 104, 95, 105, 109, 97, 103, 101}, "")), ClickAreaType.TYPE_PICTURE);

        imageContainer = (ViewGroup) ViewFactory.findView(this, ResourceIds.getViewId(StringCodec.decode(new byte[]{109, 105, 109, 111, 95, 115, 112, 108, 97, 115, 104, 95, 105, 109, 97, 103, 101, 95, 99, 111, 110, 116, 97, 105, 110, 101, 114}, "")));

        appInfoLayout = (ViewGroup) ViewFactory.findView(this, ResourceIds.getViewId(StringCodec.decode(new byte[]{109, 105, 109, 111, 95, 115, 112, 108, 97, 115, 104, 95, 97, 112, 112, 95, 105, 110, 102, 111}, "")), ClickAreaType.TYPE_OTHER);

        dspView = (TextView) ViewFactory.findView(this, ResourceIds.getViewId(StringCodec.decode(new byte[]{109, 105, 109, 111, 95, 115, 112, 108, 97, 115, 104, 95, 100, 115, 112}, "")), ClickAreaType.TYPE_ADMARK);

        brandView = (TextView) ViewFactory.findView(this, ResourceIds.getViewId(StringCodec.decode(new byte[]{109, 105, 109, 111, 95, 115, 112, 108, 97, 115, 104, 95, 98, 114, 97, 110, 100}, "")), ClickAreaType.TYPE_BRAND);

        appIconView = (ImageView) ViewFactory.findView(this, ResourceIds.getViewId(StringCodec.decode(new byte[]{109, 105, 109, 111, 95, 115, 112, 108, 97, 115, 104, 95, 97, 112, 112, 95, 105, 99, 111, 110}, "")), ClickAreaType.TYPE_ICON);

        // The score view is the only view this method changes as well as stores.
        scoreView = (MimoTemplateScoreView) ViewFactory.findView(this, ResourceIds.getViewId(StringCodec.decode(new byte[]{109, 105, 109, 111, 95, 115, 112, 108, 97, 115, 104, 95, 115, 99, 111, 114, 101}, "")));
        // Centers the score view's content. This call needs findView to have returned a view.
        scoreView.setGravity(Gravity.CENTER);

        summaryView = (TextView) ViewFactory.findView(this, ResourceIds.getViewId(StringCodec.decode(new byte[]{109, 105, 109, 111, 95, 115, 112, 108, 97, 115, 104, 95, 115, 117, 109, 109, 97, 114, 121}, "")), ClickAreaType.TYPE_SUMMARY);

        // The download text is tagged as the button click area, separate from the summary and
        // icon.
        downloadView = (TextView) ViewFactory.findView(this, ResourceIds.getViewId(StringCodec.decode(new byte[]{109, 105, 109, 111, 95, 115, 112, 108, 97, 115, 104, 95, 100, 111, 119, 110, 108, 111, 97, 100}, "")), ClickAreaType.TYPE_BUTTON);
    }

    @Override
    public void adjustLayout(int mainContainerWidth, int mainContainerHeight, SplashResType splashResType) {
        if (PatchProxy.proxy(new Object[]{mainContainerWidth, mainContainerHeight, splashResType}, this, changeQuickRedirect, false, 1536,
                new Class[]{int.class, int.class, SplashResType.class}, void.class).isSupported) {
            return;
        }
        // Works on measured sizes, so it only has an effect after a measure pass. A zero width or
        // height leaves every layout param untouched.
        ViewGroup contentInfoView = getContentInfoView();
        if (contentInfoView == null) {
            return;
        }

        int contentInfoWidth = contentInfoView.getMeasuredWidth();
        int contentInfoHeight = contentInfoView.getMeasuredHeight();
        if (contentInfoWidth > 0 && contentInfoHeight > 0) {
            int imageWidth;
            // Image width follows the content height. For example, a height of 300 gives 450 for
            // 3:2, or 16*300/9 = 533 (integer division) for 16:9.
            if (splashResType == SplashResType.TYPE_3X2) {
                imageWidth = 3 * contentInfoHeight / 2;
            } else {
                imageWidth = 16 * contentInfoHeight / 9;
            }

            boolean changeHeight = false;
            ViewGroup appInfoLayout = getAppInfoLayout();
            if (appInfoLayout != null) {
                // The panel's minimum width is reserved next to the image.
                int appInfoMinWidth = appInfoLayout.getMinimumWidth();
                int contentInfoExpectWidth = imageWidth + appInfoMinWidth;
                // Example: width 900, height 300, 16:9, minimum 400. Then 533+400 = 933 > 900, so
                // imageWidth becomes 500 and the height becomes 9*500/16 = 281.
                if (contentInfoExpectWidth > contentInfoWidth) {
                    // shrink the image so the app info keeps its minimum width
                    imageWidth = contentInfoWidth - appInfoMinWidth;
                    if (splashResType == SplashResType.TYPE_3X2) {
                        contentInfoHeight = 2 * imageWidth / 3;
                    } else {
                        contentInfoHeight = 9 * imageWidth / 16;
                    }
                    // Marks that the content height must be reduced and the panel's views scaled
                    // further down.
                    changeHeight = true;
                }
                int appInfoExpectWidth;
                // Preferred panel width, in dp converted to pixels: 236.4 dp for 3:2 and 228 dp
                // for 16:9.
                if (splashResType == SplashResType.TYPE_3X2) {
                    appInfoExpectWidth = AndroidUtils.dipToPx(getContext(), 236.4f);
                } else {
                    appInfoExpectWidth = AndroidUtils.dipToPx(getContext(), 228f);
                }
                contentInfoExpectWidth = imageWidth + appInfoExpectWidth;
                // Only when the image plus the preferred panel width fits strictly inside the
                // measured width is the panel set to that width and the content area narrowed to
                // exactly the sum. Otherwise both keep their current widths.
                if (contentInfoExpectWidth < contentInfoWidth) {
                    ViewGroup.LayoutParams appInfoLayoutParams = appInfoLayout.getLayoutParams();
                    appInfoLayoutParams.width = appInfoExpectWidth;
                    appInfoLayout.setLayoutParams(appInfoLayoutParams);

                    ViewGroup.LayoutParams layoutParams = contentInfoView.getLayoutParams();
                    layoutParams.width = contentInfoExpectWidth;
                    contentInfoView.setLayoutParams(layoutParams);
                }
            }

            // The image and its container always get the same size, computed from the possibly
            // shrunk image width and height.
            ImageView imageView = getImageView();
            if (imageView != null) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = imageWidth;
                layoutParams.height = contentInfoHeight;
                imageView.setLayoutParams(layoutParams);
            }

            ViewGroup imageContainer = getImageContainer();
            if (imageContainer != null) {
                ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
                layoutParams.width = imageWidth;
                layoutParams.height = contentInfoHeight;
                imageContainer.setLayoutParams(layoutParams);
            }

            // Runs only when the image had to shrink to keep the panel's minimum width.
            if (changeHeight) {
                // The download, icon, brand and summary views are each passed to scaleView with
                // 0.8.
                float scaleFactor = 0.8f;
                scaleView(getDownloadView(), scaleFactor);
                scaleView(getAppIconView(), scaleFactor);
                scaleView(getBrandView(), scaleFactor);
                scaleView(getSummaryView(), scaleFactor);
                // The content area takes the reduced height, for example 281 in place of 300 in
                // the case traced above.
                ViewGroup.LayoutParams layoutParams = contentInfoView.getLayoutParams();
                layoutParams.height = contentInfoHeight;
                contentInfoView.setLayoutParams(layoutParams);
            }
        }
    }
}
