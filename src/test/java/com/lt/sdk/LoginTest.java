/*
 * Robolectric tests of the login flow. A channel plugin login is followed by a server login that
 * stores a UToken, adds the privacy float and refetches the ad config. Failure paths end in a
 * login-failure event or in visitor login. The tests also cover the privacy float's click handlers
 * and its need for privacyUrl, and where extra data, logout and account switch are delivered.
 * Singletons are reset through reflection when a test needs a fresh instance.
 */
package com.lt.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lt.sdk.base.R;
import com.lt.sdk.base.control.AdControl;
import com.lt.sdk.base.model.UserExtraData;
import com.lt.sdk.base.plugin.PluginManager;
import com.lt.sdk.base.plugin.channel.ChannelManager;
import com.lt.sdk.base.plugin.other.OtherManager;
import com.lt.sdk.base.privacy.PrivacyFloatHelper;
import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.base.server.ServerManager;
import com.lt.sdk.base.verify.UToken;
import com.lt.server.LtServer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends SdkTest {

    @Test
    public void channelLoginThenServerLoginGivesUserFloatAndFreshConfig() throws Exception {
        SDKPlatform.getInstance().initSDK(activity, listener);
        waitFor(() -> AdControl.getInstance().getAllAdJson().length() > 0);
        // The key is added on the server after the first config load, so seeing it later proves
        // that login fetched the config again.
        server.adConfig().put("after_login", 1);
        ChannelManager.getInstance().initPlugin(activity, new TestPlugin("login"));
        // The 70 event carries the SDK user id and the token joined with colons, as the next
        // assertion checks.
        waitFor(() -> has("onLoginResult:70"));

        UToken token = ServerManager.getInstance().getUToken();
        assertTrue(events.contains("onLoginResult:70:" + token.getSdkUserID() + ":" + token.getToken()));
        // The privacy float is already in place when the login result arrives.
        assertNotNull(activity.findViewById(R.id.logo));
        waitFor(() -> AdControl.getInstance().getAllAdJson().has("after_login"));

        // 同一渠道结果：同一用户、新 token；不再添加第二个悬浮窗
        PluginManager.getInstance().login();
        // Compared by reference: a new UToken object means the server answered the second login.
        waitFor(() -> ServerManager.getInstance().getUToken() != token);
        assertEquals(token.getUserID(), ServerManager.getInstance().getUToken().getUserID());
        assertNotEquals(token.getToken(), ServerManager.getInstance().getUToken().getToken());
        // Counted over the whole decor view, so a second float added anywhere would give 2.
        assertEquals(1, countViews(activity.getWindow().getDecorView(), R.id.logo));
    }

    private static int countViews(View view, int id) {
        // Counts the view itself and every descendant with the id, depth-first, including
        // invisible views.
        int count = view.getId() == id ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += countViews(((ViewGroup) view).getChildAt(i), id);
            }
        }
        return count;
    }

    @Test
    public void failedLoginsEndInLoginFailOrVisitorLogin() throws Exception {
        TestPlugin channel = new TestPlugin("login");
        // An empty channel login result makes login fail with event 80, and no UToken is stored.
        channel.loginResult = "";
        initWithChannel(channel, "onLoginResult:80");
        assertNull(ServerManager.getInstance().getUToken());

        // 服务器不可用
        events.clear();
        channel.loginResult = "channel-user-b";
        // With the server stopped, the server login fails even though the channel returns a user.
        server.stop();
        PluginManager.getInstance().login();
        waitFor(() -> has("onLoginResult:80"));
        // No float is added when login fails.
        assertNull(activity.findViewById(R.id.logo));

        // 其它插件支持游客登录
        TestPlugin other = new TestPlugin();
        // A registered plugin that supports visitor login turns the failed login into a visitor
        // login, and no login result is reported.
        other.visitor = true;
        OtherManager.getInstance().initPlugin(activity, other.model());
        events.clear();
        PluginManager.getInstance().login();
        waitFor(() -> other.calls.contains("visitorLogin"));
        assertFalse(has("onLoginResult"));
        // Restarts the server stopped above, on the fixed port 18765.
        server = LtServer.start(18765);
    }

    @Test
    public void privacyFloatOpensUrlClosesAndNeedsUrl() throws Exception {
        SDKPlatform.getInstance().initSDK(activity, listener);
        // Called right after init. The test config must contain privacyUrl for the logo to exist.
        PrivacyFloatHelper.getInstance().initPrivacyFloat();
        activity.findViewById(R.id.logo).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(ServerManager.getInstance().getSDKParams().getString("privacyUrl"), opened.getDataString());
        activity.findViewById(R.id.btnClose).performClick();
        // Closing detaches the view, so findViewById returns null.
        assertNull(activity.findViewById(R.id.logo));

        // 没有 privacyUrl：不显示
        Field instance = PrivacyFloatHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The config is replaced with one that has no privacyUrl.
        setSdkParams("channelId=1005");
        PrivacyFloatHelper.getInstance().initPrivacyFloat();
        assertNull(activity.findViewById(R.id.logo));
    }

    @Test
    public void extraDataLogoutAndSwitchAccountReachTheirTargets() throws Exception {
        TestPlugin channel = new TestPlugin("login", "submitExtraData");
        initWithChannel(channel, "onLoginResult:70");
        // The first submit reaches the channel plugin once.
        SDKPlatform.getInstance().submitExtraData(new UserExtraData());
        assertEquals(1, channel.calls.stream().filter("submitExtraData"::equals).count());

        // 登录触发的配置刷新可能仍在途中：直接改 SDK 的配置，紧接着调用（回调只在主线程空闲时运行）
        AdControl.getInstance().getAllAdJson().put("disable_real_name", true);
        SDKPlatform.getInstance().submitExtraData(new UserExtraData());
        // With disable_real_name set, the second submit does not reach the channel, so the count
        // stays at 1.
        assertEquals(1, channel.calls.stream().filter("submitExtraData"::equals).count());

        // Logout is triggered through the listener the channel plugin was given.
        channel.channelListener.onLogout();
        SDKPlatform.getInstance().onSwitchAccount(ServerManager.getInstance().getUToken());
        // Both the logout and the account switch reach the game listener as events.
        assertTrue(events.contains("onLogout"));
        assertTrue(events.contains("onSwitchAccount"));
    }
}
