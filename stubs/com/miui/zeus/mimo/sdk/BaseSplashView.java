// Plain stand-in for the MiMo ad SDK internals, which can't be had here.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.ad.splash.SplashResType;
import com.miui.zeus.mimo.sdk.ad.splash.view.SplashSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;

public abstract class BaseSplashView extends RelativeLayout {

    public BaseSplashView(Context context) {
        super(context);
    }

    public BaseSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSplashView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract ImageView getAdBg();

    public abstract EventRecordRelativeLayout getAdContainer();

    public abstract ImageView getAppIconView();

    public abstract ViewGroup getAppInfoLayout();

    public abstract TextView getBrandView();

    public abstract int getContentInfoRoundingRadius();

    public abstract ViewGroup getContentInfoView();

    public abstract TextView getDownloadView();

    public abstract TextView getDspView();

    public abstract ViewGroup getImageContainer();

    public abstract ImageView getImageView();

    public abstract MimoTemplateScoreView getScoreView();

    public abstract MimoTemplateSixElementsView getSixElementsView();

    public abstract SplashSkipCountDownView getSkipCountDownView();

    public abstract TextView getSummaryView();

    public abstract void bindViews();

    public abstract void adjustLayout(int mainContainerWidth, int mainContainerHeight, SplashResType splashResType);

    // Scales fixed width/height in the layout params; otherwise scales the drawing.
    protected void scaleView(View view, float scale) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && (lp.width > 0 || lp.height > 0)) {
            if (lp.width > 0) {
                lp.width = Math.round(lp.width * scale);
            }
            if (lp.height > 0) {
                lp.height = Math.round(lp.height * scale);
            }
            view.setLayoutParams(lp);
        } else {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
