/*
 * One plugin that implements the channel, report, impute and other interfaces, so a single
 * instance can be registered with any manager. Every call appends a string to calls for tests to
 * compare with expected lists. Public fields steer the channel's answers: supported methods,
 * loginResult, visitor and consumeOk. login, pay and consumeOrder answer at once on the calling
 * thread.
 */
package com.lt.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lt.sdk.base.model.PayParams;
import com.lt.sdk.base.model.UserExtraData;
import com.lt.sdk.base.plugin.PluginModel;
import com.lt.sdk.base.plugin.channel.IChannel;
import com.lt.sdk.base.plugin.channel.IChannelListener;
import com.lt.sdk.base.plugin.channel.IOrderConsumeListener;
import com.lt.sdk.base.plugin.impute.IImpute;
import com.lt.sdk.base.plugin.other.IOther;
import com.lt.sdk.base.plugin.report.IReport;
import com.lt.sdk.base.pub.SDKCode;
import com.lt.sdk.base.pub.SDKPlatform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/** 游戏插件配置会带来的插件（渠道、统计、归因、其它），记录收到的调用 */
public class TestPlugin implements IChannel, IReport, IImpute, IOther {

    public final List<String> calls = new ArrayList<>();
    /**
     * Built from the constructor's arguments; with no arguments the plugin supports no special
     * method.
     */
    public final Set<String> supported;
    /** 渠道登录结果，空串为登录失败 */
    public String loginResult = "channel-user-a";
    public boolean visitor = false;
    public boolean consumeOk = true;
    /**
     * Set by setChannelListener. login and pay call it without a null check, so the listener must
     * be set before either runs.
     */
    public IChannelListener channelListener;

    public TestPlugin(String... supportedMethods) {
        supported = new HashSet<>(Arrays.asList(supportedMethods));
    }

    /**
     * The model's type is left unset; callers set one when they need it, as ServicesTest does with
     * "other".
     */
    public PluginModel model() {
        PluginModel model = new PluginModel();
        model.setPlugin(this);
        return model;
    }

    @Override
    public void init(Activity activity) {
        calls.add("init");
        // Only a plugin with a channel listener reports an init result, so report and impute uses
        // record just "init".
        if (channelListener != null) {
            // Posted to the main thread, so it runs only when the looper is idled, e.g. by
            // waitFor; per SdkTest this init result starts the automatic login.
            SDKPlatform.getInstance().runOnMainThread(() ->
                    SDKPlatform.getInstance().onInitResult(SDKCode.CHANNEL_SDK_INIT_SUCCESS, "channel init"));
        }
    }

    @Override public void setChannelListener(IChannelListener listener) { channelListener = listener; }
    /**
     * Passes loginResult to the listener at once; an empty string means a failed login.
     */
    @Override public void login() { calls.add("login"); channelListener.onLoginResult(loginResult, "login"); }
    @Override public void loginCustom(String obj) { calls.add("loginCustom"); }
    @Override public void switchLogin() { calls.add("switchLogin"); }
    @Override public void logout() { calls.add("logout"); }
    @Override public void exit() { calls.add("exit"); }
    @Override public void realNameRegister() { calls.add("realNameRegister"); }
    @Override public void queryAntiAddiction() { calls.add("queryAntiAddiction"); }
    /**
     * Records the order id and reports the pay result at once, with "paid" as the message.
     */
    @Override public void pay(PayParams order) { calls.add("pay:" + order.getOrderID()); channelListener.onPayResult(order, "paid"); }
    @Override public void submitExtraData(UserExtraData data) { calls.add("submitExtraData"); }
    @Override public void postGiftCode(String code) { calls.add("postGiftCode"); }
    /**
     * Tests set consumeOk to false to make consumption report failure.
     */
    @Override public void consumeOrder(String orderId, IOrderConsumeListener l) { calls.add("consume:" + orderId); l.onResult(consumeOk); }
    @Override public void invokeSpecialMethod(String method) { calls.add("invoke:" + method); }
    /**
     * The SDK forwards a special method only when this returns true.
     */
    @Override public boolean isSupportMethod(String method) { return supported.contains(method); }

    @Override public boolean isSupportVisitorLogin() { return visitor; }
    @Override public void visitorLogin() { calls.add("visitorLogin"); }

    /**
     * The JSON overloads record JSON text, e.g. {"level":2}; the Map overloads record
     * Map.toString, e.g. {level=3}.
     */
    @Override public void reportEvent(int type, String tag, JSONObject data) { calls.add("reportEvent:" + tag + ":" + data); }
    @Override public void reportEvent(int type, String tag, Map<String, Object> data) { calls.add("reportEvent:" + tag + ":" + data); }
    @Override public void setUserProperty(JSONObject data) { calls.add("setUserProperty:" + data); }
    @Override public void setUserProperty(Map<String, Object> data) { calls.add("setUserProperty:" + data); }

    @Override public void onAppCreate(Context context) { calls.add("onAppCreate"); }
    @Override public void onCreate() { calls.add("onCreate"); }
    @Override public void onStart() { calls.add("onStart"); }
    @Override public void onRestart() { calls.add("onRestart"); }
    @Override public void onResume() { calls.add("onResume"); }
    @Override public void onPause() { calls.add("onPause"); }
    @Override public void onStop() { calls.add("onStop"); }
    @Override public void onDestroy() { calls.add("onDestroy"); }
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("onActivityResult"); }
}
