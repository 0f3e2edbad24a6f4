/*
 * Base class for the SDK tests under Robolectric. Before each test it starts an LtServer on port
 * 18765 and builds an Activity that has gone through setup. After each test it stops the server
 * and sets the static field named instance to null on every class in SINGLETONS, so no test sees
 * state left by the one before. The shared listener turns each SDK callback into a string in
 * events. waitFor runs main-looper messages until a condition holds, and has() matches events by
 * prefix. Subclasses await asynchronous SDK results by pairing has() or their own collections with
 * waitFor.
 */
package com.lt.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lt.sdk.ad.mi.p220.XiaomiAdCtrl;
import com.lt.sdk.base.control.AdControl;
import com.lt.sdk.base.listener.ISDKListener;
import com.lt.sdk.base.model.SDKParams;
import com.lt.sdk.base.model.UserInfo;
import com.lt.sdk.base.plugin.PluginManager;
import com.lt.sdk.base.plugin.ad.AdManager;
import com.lt.sdk.base.plugin.channel.ChannelManager;
import com.lt.sdk.base.plugin.impute.ImputeManager;
import com.lt.sdk.base.plugin.other.OtherManager;
import com.lt.sdk.base.plugin.report.ReportManager;
import com.lt.sdk.base.plugin.stat.StatManager;
import com.lt.sdk.base.plugin.umg.UmengManager;
import com.lt.sdk.base.privacy.PrivacyFloatHelper;
import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.base.server.ServerManager;
import com.lt.sdk.base.verify.UToken;
import com.lt.server.LtServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/** 每个测试：启动 LT 服务器替身（serverUrl 的端口）、一个 Activity；结束后清空单例 */
public abstract class SdkTest {

    /**
     * Every class listed here must declare a static, non-final field named exactly instance, or
     * getDeclaredField or set throws and teardown fails. A singleton left out of this list keeps
     * its state into the next test.
     */
    private static final Class<?>[] SINGLETONS = {SDKPlatform.class, PluginManager.class, ChannelManager.class,
            AdManager.class, AdControl.class, ServerManager.class, PrivacyFloatHelper.class, ReportManager.class,
            ImputeManager.class, OtherManager.class, UmengManager.class, StatManager.class, XiaomiAdCtrl.class};

    /**
     * Recreated in startServer for each test; tests read its remote config through adConfig().
     */
    protected LtServer server;
    protected Activity activity;
    /** SDK 回调记录，如 "onLoginResult:70" */
    protected final List<String> events = new ArrayList<>();
    /**
     * Each entry starts with the callback name and then its code, so a login gives e.g.
     * "onLoginResult:70:<uid>:<token>", or "onLoginResult:70" when userInfo is null.
     */
    protected final ISDKListener listener = new ISDKListener() {
        public void onInitResult(int code, String msg) { events.add("onInitResult:" + code); }
        public void onLoginResult(int code, UserInfo userInfo) {
            events.add("onLoginResult:" + code + (userInfo == null ? "" : ":" + userInfo.getUid() + ":" + userInfo.getToken()));
        }
        public void onSwitchAccount(UToken token) { events.add("onSwitchAccount"); }
        public void onLogout() { events.add("onLogout"); }
        public void onPayResult(int code, String obj) { events.add("onPayResult:" + code + ":" + obj); }
        public void onRedeemResult(String obj) { events.add("onRedeemResult:" + obj); }
        public void onResult(int code, String msg) { events.add("onResult:" + code + ":" + msg); }
    };

    @Before
    public void startServer() throws Exception {
        // Only one server can hold this port at a time, so the stop() in resetSingletons is what
        // lets the next test's server bind.
        server = LtServer.start(18765);
        // setup() takes the Activity through create, start and resume, so the SDK gets a live
        // Activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void resetSingletons() throws Exception {
        // Stopped before the singletons are cleared, so no further server replies arrive for the
        // SDK objects being dropped.
        server.stop();
        for (Class<?> c : SINGLETONS) {
            Field field = c.getDeclaredField("instance");
            field.setAccessible(true);
            // The target is null because the field is static; setAccessible is what allows writing
            // a private field.
            field.set(null, null);
        }
    }

    /** initSDK，接入渠道插件；渠道初始化后自动登录，等到服务器登录结果 */
    protected TestPlugin initWithChannel(TestPlugin channel, String result) throws InterruptedException {
        // Init must come first so SDKPlatform holds the activity and listener before the channel's
        // init posts its init result.
        SDKPlatform.getInstance().initSDK(activity, listener);
        ChannelManager.getInstance().initPlugin(activity, channel);
        // result is a prefix such as "onLoginResult:70", so the uid and token need not be known in
        // advance.
        waitFor(() -> has(result));
        return channel;
    }

    /** 替换 lt_developer_config.properties 的参数 */
    protected static void setSdkParams(String content) throws Exception {
        Field field = ServerManager.class.getDeclaredField("sdkParams");
        field.setAccessible(true);
        // Builds new SDKParams from properties-style text such as "channelId=1006". The change
        // lasts only until teardown, because ServerManager's instance is cleared then.
        field.set(ServerManager.getInstance(), new SDKParams(content));
    }

    /** 运行主线程消息（时钟每次前进 100 毫秒），直到条件成立（最多 5 秒） */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses real time, because every round moves the looper clock 100 ms whether
        // or not anything ran.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Moves the paused main looper's clock forward and runs every task due by then,
            // including delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which ends the loop; the message lists every event
                // recorded so far.
                fail("timed out, events:" + events);
            }
            // A short real-time pause between rounds gives other threads time to run instead of
            // spinning on the condition.
            Thread.sleep(20);
        }
    }

    /**
     * Any event that begins with the given text counts; e.g. "onLoginResult:70" matches a login
     * event that also carries a uid and token.
     */
    protected boolean has(String event) {
        return events.stream().anyMatch(e -> e.startsWith(event));
    }
}
