/*
 * Checks startup: an XiaomiAdCtrl instance exists before the test calls initSDK, and the video
 * flag is still false right after initSDK. Once the ads load, the video flag becomes true and the
 * ad JSON holds "exit_virtual"; the interstitial flag is then true as well.
 */
package com.lt.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lt.sdk.ad.mi.p220.XiaomiAdCtrl;
import com.lt.sdk.base.control.AdControl;
import com.lt.sdk.base.plugin.PluginManager;
import com.lt.sdk.base.pub.SDKPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends SdkTest {

    @Test
    public void applicationLoadsXiaomiPluginAndInitLoadsItsAds() throws Exception {
        // ApplicationHolder 已按 lt_plugin_config.xml 反射出插件
        assertNotNull(XiaomiAdCtrl.getInstance());

        SDKPlatform.getInstance().initSDK(activity, listener);
        assertFalse(PluginManager.getInstance().getVideoFlag());

        waitFor(() -> PluginManager.getInstance().getVideoFlag()
                && AdControl.getInstance().getAllAdJson().has("exit_virtual"));
        assertTrue(PluginManager.getInstance().getIntersFlag());
    }
}
