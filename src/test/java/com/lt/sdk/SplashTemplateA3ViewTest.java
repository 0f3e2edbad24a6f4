/*
 * Checks the sizes SplashTemplateA3View sets in adjustLayout, which depend on the width and on the
 * image's aspect ratio. At width 1000 the image keeps a height of 120dp and takes its width from
 * the ratio, next to an app info block of fixed width. In the narrow case the image gets the width
 * left after the app info block's minimum width, and takes its height from the ratio. With a 3:2
 * image the icon, download, brand and summary views also shrink to 0.8. dp() converts with the
 * same helper as the view, so expected values round the same way.
 */
package com.lt.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.ad.splash.SplashResType;
import com.miui.zeus.mimo.sdk.ad.splash.view.SplashTemplateA3View;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTemplateA3ViewTest extends SdkTest {

    /** 开屏广告的用法：create、bindViews、测量布局后 adjustLayout */
    private SplashTemplateA3View layout(int width, SplashResType type) {
        // create, bindViews, measure, layout, adjustLayout in that order; the height is always 800
        // px.
        SplashTemplateA3View view = SplashTemplateA3View.create(activity);
        view.bindViews();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, 800);
        view.adjustLayout(width, 800, type);
        return view;
    }

    private int dp(float dip) {
        return AndroidUtils.dipToPx(activity, dip);
    }

    @Test
    public void createBindsEveryViewAndFitsSixteenByNineImageBesideAppInfo() {
        // Also checks that the view can be inflated into a parent.
        assertNotNull(SplashTemplateA3View.inflate(new FrameLayout(activity)));
        SplashTemplateA3View view = layout(1000, SplashResType.TYPE_16X9);
        for (View v : new View[]{view.getAdContainer(), view.getAdBg(), view.getSixElementsView(),
                view.getSkipCountDownView(), view.getContentInfoView(), view.getImageView(), view.getImageContainer(),
                view.getAppInfoLayout(), view.getDspView(), view.getBrandView(), view.getAppIconView(),
                view.getScoreView(), view.getSummaryView(), view.getDownloadView()}) {
            assertNotNull(v);
        }

        int height = dp(120);
        // Integer division, as in the expression: with a height of 120 px, 16*120/9 gives 213.
        assertSize(view.getImageView(), 16 * height / 9, height);
        assertSize(view.getImageContainer(), 16 * height / 9, height);
        assertEquals(dp(228), view.getAppInfoLayout().getLayoutParams().width);
        // The content row is as wide as the image plus the 228dp app info block.
        assertEquals(16 * height / 9 + dp(228), view.getContentInfoView().getLayoutParams().width);
    }

    @Test
    public void threeByTwoImageGetsItsRatioAndWiderAppInfo() {
        SplashTemplateA3View view = layout(1000, SplashResType.TYPE_3X2);
        int height = dp(120);
        assertSize(view.getImageView(), 3 * height / 2, height);
        // A 3:2 image gets a wider app info block, 236.4dp, with the download button unscaled.
        assertEquals(dp(236.4f), view.getAppInfoLayout().getLayoutParams().width);
        assertEquals(1f, view.getDownloadView().getScaleX(), 0f);
    }

    @Test
    public void narrowContentShrinksImageKeepingItsRatioAndScalesAppInfo() {
        int width = dp(300);
        SplashTemplateA3View wide = layout(width, SplashResType.TYPE_16X9);
        // The image width is what remains of the 300dp after the app info block's minimum width.
        int imageWidth = width - wide.getAppInfoLayout().getMinimumWidth();
        assertSize(wide.getImageView(), imageWidth, 9 * imageWidth / 16);
        assertSize(wide.getImageContainer(), imageWidth, 9 * imageWidth / 16);
        assertEquals(9 * imageWidth / 16, wide.getContentInfoView().getLayoutParams().height);
        // In the narrow case the app info block wraps its content instead of taking a fixed width.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, wide.getAppInfoLayout().getLayoutParams().width);

        SplashTemplateA3View view = layout(width, SplashResType.TYPE_3X2);
        assertSize(view.getImageView(), imageWidth, 2 * imageWidth / 3);
        // The 40dp icon is scaled by 0.8 and rounded, e.g. 40 px gives 32.
        assertEquals(Math.round(dp(40) * 0.8f), view.getAppIconView().getLayoutParams().width);
        for (View v : new View[]{view.getDownloadView(), view.getBrandView(), view.getSummaryView()}) {
            assertEquals(0.8f, v.getScaleX(), 0f);
        }
    }

    /**
     * Compares the layout params that adjustLayout set, not the measured sizes.
     */
    private static void assertSize(View view, int width, int height) {
        assertEquals(width, view.getLayoutParams().width);
        assertEquals(height, view.getLayoutParams().height);
    }
}
