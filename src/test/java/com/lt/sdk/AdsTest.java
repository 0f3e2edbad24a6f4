/*
 * Robolectric tests of the ad flow through PluginManager against the test server. Results are
 * checked by what is visible under the Activity's content view and by counting LTSDK log lines. Ad
 * placeholders are TextViews showing the ad unit id, so the helpers collect visible TextViews and
 * read their text and their parent's gravity. Loads and shows finish asynchronously, so the tests
 * poll with waitFor.
 */
package com.lt.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lt.sdk.ad.mi.p220.XiaomiAdCtrl;
import com.lt.sdk.base.control.AdControl;
import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.plugin.PluginManager;
import com.lt.sdk.base.plugin.channel.ChannelManager;
import com.lt.sdk.base.pub.SDKPlatform;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends SdkTest {

    /**
     * Every show and flag call in these tests goes through PluginManager, not AdManager.
     */
    private final PluginManager ads = PluginManager.getInstance();

    private void init() throws Exception {
        // init returns only once a video is ready and the ad config JSON has at least one key, so
        // each test starts with ads loaded and config received.
        SDKPlatform.getInstance().initSDK(activity, listener);
        waitFor(() -> ads.getVideoFlag() && AdControl.getInstance().getAllAdJson().length() > 0);
    }

    /** 广告替身放进容器、在屏幕上可见的占位视图（文字为广告位 id） */
    private List<TextView> shown(View view, List<TextView> found) {
        // An invisible view hides its whole subtree, so no child of a GONE or INVISIBLE group is
        // ever collected.
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        // A TextView is a leaf here. ViewGroups are walked depth-first in child order, so the list
        // follows the view tree.
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private List<String> shownIds() {
        List<String> ids = new ArrayList<>();
        // The scratch list from shown is thrown away, and only the texts are kept, in tree order.
        shown(activity.findViewById(android.R.id.content), new ArrayList<>()).forEach(v -> ids.add(v.getText().toString()));
        return ids;
    }

    private int gravityOf(String adId) {
        for (TextView v : shown(activity.findViewById(android.R.id.content), new ArrayList<>())) {
            if (v.getText().toString().equals(adId)) {
                // Returns the gravity of the placeholder's parent, the container the ad was added
                // in. The cast assumes that parent has FrameLayout params.
                return ((FrameLayout.LayoutParams) ((View) v.getParent()).getLayoutParams()).gravity;
            }
        }
        // -1 means no visible placeholder shows this id.
        return -1;
    }

    private long logged(String text) {
        // Matches text anywhere in the message, so "Inters onShow" also counts lines containing
        // "Inters onShow:true".
        return ShadowLog.getLogsForTag("LTSDK").stream().filter(l -> l.msg.contains(text)).count();
    }

    @Test
    public void bannerShowsTopOrBottomHidesAndLoadsNext() throws Exception {
        init();
        // Position 1 puts the banner at the top and position 0 at the bottom, as the two gravity
        // checks confirm.
        ads.showBanner(1);
        waitFor(() -> shownIds().contains("mi-banner-1"));
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravityOf("mi-banner-1"));
        ads.hideBanner();
        // This check does not wait, so hideBanner must remove the view synchronously.
        assertEquals(List.of(), shownIds());
        // Waits for the next banner to load. The second show must then serve a new unit,
        // mi-banner-2.
        waitFor(() -> XiaomiAdCtrl.getInstance().isReadyWithAdInstType(AdInstType.Banner));
        Thread.sleep(1000); // BannerAd 两次展示至少间隔 1 秒
        ads.showBanner(0);
        waitFor(() -> shownIds().contains("mi-banner-2"));
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravityOf("mi-banner-2"));
    }

    @Test
    public void bannerServedByTemplateOrPlaceholderWhenConfigNamesThem() throws Exception {
        // Naming both ids in the config makes the template banner and the special package banner
        // available as banner sources.
        setSdkParams("mi_TemplateBanner=tb-1\nmi_SpecialTemplateBannerPkg=pkg-1");
        SDKPlatform.getInstance().initSDK(activity, listener);
        waitFor(() -> XiaomiAdCtrl.getInstance().isReadyWithAdInstType(AdInstType.TemplateBanner));
        ads.showBanner(0);
        waitFor(() -> shownIds().contains("tb-1"));
        // The first show used the template banner, so the special package is still ready. The
        // second show then uses it up.
        assertTrue(XiaomiAdCtrl.getInstance().isReadyWithAdInstType(AdInstType.SpecialTemplateBannerPkg));
        ads.showBanner(0);
        assertFalse(XiaomiAdCtrl.getInstance().isReadyWithAdInstType(AdInstType.SpecialTemplateBannerPkg));
        ads.hideBanner();
        waitFor(() -> shownIds().isEmpty());
        // After hiding, the special package reports ready again.
        assertTrue(XiaomiAdCtrl.getInstance().isReadyWithAdInstType(AdInstType.SpecialTemplateBannerPkg));
    }

    @Test
    public void interstitialAndTemplateInterstitialShowAgain() throws Exception {
        init();
        assertTrue(ads.getIntersFlag());
        ads.showInters();
        // Waits until the interstitial has hidden once and the flag is true again, which means the
        // next one has loaded.
        waitFor(() -> logged("Inters onHide") == 1 && ads.getIntersFlag());
        // Exactly one show line was logged, so showInters showed once.
        assertEquals(1, logged("Inters onShow:true"));

        // 模板插屏：显示在 xiaomi_template_inters 上，10 秒后隐藏，再次显示仍可见
        for (int i = 1; i <= 2; i++) {
            assertTrue(XiaomiAdCtrl.getInstance().showWithAdInstType(AdInstType.TemplateInters));
            waitFor(() -> shownIds().contains("mi-template-inters-1"));
            // Each pass waits until the placeholder is gone and the slot reports ready, so the
            // second pass starts from a reloaded ad.
            waitFor(() -> shownIds().isEmpty() && XiaomiAdCtrl.getInstance().isReadyWithAdInstType(AdInstType.TemplateInters));
        }
    }

    @Test
    public void rewardVideoRewardsThenInterstitialFollows() throws Exception {
        init();
        ads.showVideo();
        // Waits for the video result event. By default no interstitial follows it.
        waitFor(() -> has("onResult:90:Video"));
        assertEquals(0, logged("Inters onShow"));

        // Switching on show_inters_after_video in the live config makes the next video trigger
        // exactly one interstitial.
        AdControl.getInstance().getAllAdJson().put("show_inters_after_video", true);
        waitFor(() -> ads.getVideoFlag());
        ads.showVideo();
        waitFor(() -> logged("Inters onShow:true") == 1);
        assertFalse(has("onResult:100"));
    }

    @Test
    public void floatBannerTicksShowsBothAndRefreshes() throws Exception {
        // The float banner is switched on, with a refresh time of 10, on the server before init,
        // so the loaded config contains both keys.
        server.adConfig().put("enable_float_banner", true).put("float_banner_refresh_time", 10);
        init();
        waitFor(() -> shownIds().containsAll(List.of("mi-float-banner-1", "mi-float-banner-2")));
        // Keeps the first visible placeholder so a refresh can be detected by object identity,
        // because the refreshed view shows the same id.
        TextView first = shown(activity.findViewById(android.R.id.content), new ArrayList<>()).get(0);
        // A refresh replaces the view: the old instance disappears while mi-float-banner-1 is
        // visible again.
        waitFor(() -> !shown(activity.findViewById(android.R.id.content), new ArrayList<>()).contains(first)
                && shownIds().contains("mi-float-banner-1"));
        assertNotSame(first, shown(activity.findViewById(android.R.id.content), new ArrayList<>()).get(0));
        // With this config, the native big and float icon slots stay unavailable.
        assertFalse(ads.getNativeBigFlag());
        assertFalse(ads.getFloatIconFlag());
    }

    @Test
    public void exitPopsVirtualAdFirstThenExits() throws Exception {
        init();
        List<String> exits = new ArrayList<>();
        // The first exit shows an ad instead of exiting: the callback is not called, and an
        // interstitial show is logged.
        SDKPlatform.getInstance().exit(() -> exits.add("exit"));
        assertEquals(List.of(), exits);
        waitFor(() -> logged("Inters onShow:true") == 1);
        // The second exit calls the callback at once.
        SDKPlatform.getInstance().exit(() -> exits.add("exit"));
        assertEquals(List.of("exit"), exits);

        // With exit_virtual off and a channel plugin that does not support exit, the SDK calls the
        // callback itself.
        AdControl.getInstance().getAllAdJson().put("exit_virtual", false);
        TestPlugin channel = new TestPlugin();
        ChannelManager.getInstance().initPlugin(activity, channel);
        SDKPlatform.getInstance().exit(() -> exits.add("exit"));
        assertEquals(2, exits.size());
        // Once the channel declares exit support, exit goes to the channel and the callback is not
        // called.
        channel.supported.add("exit");
        SDKPlatform.getInstance().exit(() -> exits.add("exit"));
        assertEquals(2, exits.size());
        assertTrue(channel.calls.contains("exit"));
    }

    @Test
    public void emptyAdUnitIdFailsAndLoadsAgainOnRequest() throws Exception {
        // An empty mi_Video value makes the video load fail.
        setSdkParams("mi_Video=");
        SDKPlatform.getInstance().initSDK(activity, listener);
        waitFor(() -> logged("Video onLoad:false") == 1);
        assertFalse(ads.getVideoFlag());
        // Showing a video that is not ready starts a new load, which fails again and logs a second
        // onLoad:false.
        ads.showVideo();
        waitFor(() -> logged("Video onLoad:false") == 2);
        assertFalse(ads.getVideoFlag());
    }
}
