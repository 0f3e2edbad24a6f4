package com.miui.zeus.mimo.sdk.ad.splash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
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
    public static ChangeQuickRedirect changeQuickRedirect;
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

    public static SplashTemplateA3View inflate(ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, null, changeQuickRedirect, true, 1533,
                new Class[]{ViewGroup.class}, SplashTemplateA3View.class);
        if (result.isSupported) {
            return (SplashTemplateA3View) result.result;
        }
        return (SplashTemplateA3View) ViewFactory.inflate(parent, ResourceIds.getLayoutId(StringCodec.decode(new byte[]{}, "")));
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

    @Override
    public int getContentInfoRoundingRadius() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1537, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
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

    public static SplashTemplateA3View create(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1534,
                new Class[]{Context.class}, SplashTemplateA3View.class);
        if (result.isSupported) {
            return (SplashTemplateA3View) result.result;
        }
        return (SplashTemplateA3View) ViewFactory.inflate(context, ResourceIds.getLayoutId(StringCodec.decode(new byte[]{}, "")));
    }

    public SplashTemplateA3View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1535, new Class[0], void.class).isSupported) {
            return;
        }
        adContainer = (EventRecordRelativeLayout) ViewFactory.findView((View) this, ResourceIds.getViewId(StringCodec.decode(new byte[]{}, "")), ClickAreaType.TYPE_OTHER);

        adBg = (ImageView) ViewFactory.findView((View) this, ResourceIds.getViewId(StringCodec.decode(new byte[]{}, "")), ClickAreaType.TYPE_BACKGROUND);

        sixElementsView = (MimoTemplateSixElementsView) ViewFactory.findView((View) this, ResourceIds.getViewId(StringCodec.decode(new byte[]{}, "")));

        skipCountDownView = (SplashSkipCountDownView) ViewFactory.findView((View) this, ResourceIds.getViewId(StringCodec.decode(new byte[]{}, "")));

        contentInfoView = (ViewGroup) ViewFactory.findView((View) this, ResourceIds.getViewId(StringCodec.decode(new byte[]{}, "")));

        imageView = (ImageView) ViewFactory.findView((View) this, ResourceIds.getViewId(StringCodec.decode(new byte[]{}, "")), ClickAreaType.TYPE_PICTURE);

        imageContainer = (ViewGroup) ViewFactory.findView((View) this, ResourceIds.getViewId(StringCodec.decode(new byte[]{}, "")));

        appInfoLayout = (ViewGroup) ViewFactory.findView((View) this, ResourceIds.getViewId(StringCodec.decode(new byte[]{}, "")), ClickAreaType.TYPE_OTHER);

        dspView = (TextView) ViewFactory.findView((View) this, ResourceIds.getViewId(StringCodec.decode(new byte[]{}, "")), ClickAreaType.TYPE_ADMARK);

        brandView = (TextView) ViewFactory.findView((View) this, ResourceIds.getViewId(StringCodec.decode(new byte[]{}, "")), ClickAreaType.TYPE_BRAND);

        appIconView = (ImageView) ViewFactory.findView((View) this, ResourceIds.getViewId(StringCodec.decode(new byte[]{}, "")), ClickAreaType.TYPE_ICON);

        scoreView = (MimoTemplateScoreView) ViewFactory.findView((View) this, ResourceIds.getViewId(StringCodec.decode(new byte[]{}, "")));
        scoreView.setGravity(Gravity.CENTER);

        summaryView = (TextView) ViewFactory.findView((View) this, ResourceIds.getViewId(StringCodec.decode(new byte[]{}, "")), ClickAreaType.TYPE_SUMMARY);

        downloadView = (TextView) ViewFactory.findView((View) this, ResourceIds.getViewId(StringCodec.decode(new byte[]{}, "")), ClickAreaType.TYPE_BUTTON);
    }

    @Override
    public void adjustLayout(int mainContainerWidth, int mainContainerHeight, SplashResType splashResType) {
        if (PatchProxy.proxy(new Object[]{mainContainerWidth, mainContainerHeight, splashResType}, this, changeQuickRedirect, false, 1536,
                new Class[]{int.class, int.class, SplashResType.class}, void.class).isSupported) {
            return;
        }
        ViewGroup contentInfoView = getContentInfoView();
        if (contentInfoView == null) {
            return;
        }

        int contentInfoWidth = contentInfoView.getMeasuredWidth();
        int contentInfoHeight = contentInfoView.getMeasuredHeight();
        if (contentInfoWidth > 0 && contentInfoHeight > 0) {
            int imageWidth;
            if (splashResType == SplashResType.TYPE_3X2) {
                imageWidth = 3 * contentInfoHeight / 2;
            } else {
                imageWidth = 16 * contentInfoHeight / 9;
            }

            boolean changeHeight = false;
            ViewGroup appInfoLayout = getAppInfoLayout();
            if (appInfoLayout != null) {
                int appInfoMinWidth = appInfoLayout.getMinimumWidth();
                int contentInfoExpectWidth = imageWidth + appInfoMinWidth;
                if (contentInfoExpectWidth > contentInfoWidth) {
                    // shrink the image so the app info keeps its minimum width
                    imageWidth = contentInfoWidth - appInfoMinWidth;
                    if (splashResType == SplashResType.TYPE_3X2) {
                        contentInfoHeight = 3 * imageWidth / 2;
                    } else {
                        contentInfoHeight = 16 * imageWidth / 9;
                    }
                    changeHeight = true;
                }
                int appInfoExpectWidth;
                if (splashResType == SplashResType.TYPE_3X2) {
                    appInfoExpectWidth = AndroidUtils.dipToPx(getContext(), 236.4f);
                } else {
                    appInfoExpectWidth = AndroidUtils.dipToPx(getContext(), 228f);
                }
                contentInfoExpectWidth = imageWidth + appInfoExpectWidth;
                if (contentInfoExpectWidth < contentInfoWidth) {
                    ViewGroup.LayoutParams appInfoLayoutParams = appInfoLayout.getLayoutParams();
                    appInfoLayoutParams.width = appInfoExpectWidth;
                    appInfoLayout.setLayoutParams(appInfoLayoutParams);

                    ViewGroup.LayoutParams layoutParams = contentInfoView.getLayoutParams();
                    layoutParams.width = contentInfoExpectWidth;
                    contentInfoView.setLayoutParams(layoutParams);
                }
            }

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

            if (changeHeight) {
                float scaleFactor = 0.8f;
                scaleView(getDownloadView(), scaleFactor);
                ImageView appIconView = getAppIconView();
                scaleView(appIconView, scaleFactor);
                scaleView(getBrandView(), scaleFactor);
                scaleView(getSummaryView(), scaleFactor);
                ViewGroup.LayoutParams layoutParams = contentInfoView.getLayoutParams();
                layoutParams.height = contentInfoHeight;
                contentInfoView.setLayoutParams(layoutParams);
            }
        }
    }
}
