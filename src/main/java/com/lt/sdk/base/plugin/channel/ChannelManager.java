/*
 * Connects one third-party channel plugin to the SDK's own server for login, payment, order checks
 * and exit, and reports results upward through SDKPlatform. Login runs in two stages: the plugin
 * logs in, and its result string is then sent to the server. Success there yields the UToken that
 * order creation needs. A payment creates a server order, hands it to the plugin, then polls the
 * server for the order state. Server-listed unfinished orders are delivered with the next pay
 * result, and the plugin and server consume orders. Shared flags, counters and order-id lists hold
 * progress between these asynchronous callbacks.
 */
package com.lt.sdk.base.plugin.channel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.lt.sdk.base.api.IApiListener;
import com.lt.sdk.base.api.impl.OrderApi;
import com.lt.sdk.base.api.impl.UserApi;
import com.lt.sdk.base.app.ApplicationHolder;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.common.utils.GUtils;
import com.lt.sdk.base.common.utils.SDKTools;
import com.lt.sdk.base.common.utils.StoreUtils;
import com.lt.sdk.base.control.AdControl;
import com.lt.sdk.base.listener.ICreateOrderCallback;
import com.lt.sdk.base.listener.IExitListener;
import com.lt.sdk.base.listener.IReLoginCallback;
import com.lt.sdk.base.model.PayParams;
import com.lt.sdk.base.model.UserExtraData;
import com.lt.sdk.base.model.UserInfo;
import com.lt.sdk.base.plugin.PluginManager;
import com.lt.sdk.base.pub.SDKCode;
import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.base.server.ServerManager;
import com.lt.sdk.base.verify.UOrder;
import com.lt.sdk.base.verify.UToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single coordinator whose fields are read and written from plugin callbacks, server callbacks,
 * main-thread runnables and a Timer thread, so the order of callbacks decides which flags are set.
 */
public class ChannelManager {

    /** 第三方渠道插件 */
    private IChannel channelPlugin;
    /** 第三方登陆结果 */
    private String channelLoginResult;
    /** 第三方渠道回调监听 */
    private IChannelListener channelListener;
    /** 重新登录回调 */
    private IReLoginCallback reLoginCallback;
    /** 进度框 */
    private ProgressDialog processTip;
    /** 定时任务 */
    private Timer timer = new Timer();

    /**
     * Set once the plugin reports a non-empty login result; reLogin uses it to choose between a
     * full plugin login and only a server login.
     */
    private boolean channelLoginSuccess = false;
    /**
     * True only after handleServerLoginResult receives a successful token; doPay refuses to create
     * orders until it is set.
     */
    private boolean serverLoginSuccess = false;
    /**
     * Number of order-state polls already made for the current payment; handlePayResult resets it
     * to zero before the first poll.
     */
    private int queryOrderTimes = 0;
    /**
     * Guards the shared progress dialog so repeated polls do not open a second dialog, and
     * hideTips does nothing when none is shown.
     */
    private boolean isShowTip = false;
    /** 补查未发放的订单请求次数 */
    private int reqNotCompleteOrderTimes = 0;
    /** 待发放订单  在服务器补查中查询得来 */
    private final List<JSONObject> payResults = new ArrayList<>();
    /** 已回调的订单id */
    private final List<String> hasCallOrder = new ArrayList<>();
    /** 已消耗的订单 */
    final List<String> completeOrders = new ArrayList<>();

    /**
     * Volatile because startAutoTask reads it from caller threads while the timer runs on its own
     * thread; it stays true after the timer is cancelled, so the task is scheduled at most once.
     */
    private volatile boolean isScheduled = false;

    /**
     * Lazily created shared instance; getInstance creates it on the first call and returns the
     * same object afterwards.
     */
    private static ChannelManager instance;

    public static ChannelManager getInstance(){
        if(instance == null){
            instance = new ChannelManager();
        }
        return instance;
    }

    /**
     * Builds the channel listener at once, so the listener exists before any plugin is attached in
     * initPlugin.
     */
    public ChannelManager(){
        initListener();
    }

    /**
     * Creates the single listener handed to the plugin; plugin login and pay results enter this
     * class only through it.
     */
    private void initListener(){
        channelListener = new IChannelListener() {
            // Stores the raw login string (empty means failure), which handleChannelLoginResult
            // then checks and, on success, sends to the server.
            @Override
            public void onLoginResult(String loginResult, String msg) {
                Log.e("onLoginResult, result:" + loginResult + ";msg:" + msg);
                channelLoginResult = loginResult;
                handleChannelLoginResult();
            }

            @Override
            public void onExitResult(boolean isExit) {

            }

            // Logout is forwarded straight to the platform without touching the login flags kept
            // here.
            @Override
            public void onLogout() {
                Log.d("onLogout");
                SDKPlatform.getInstance().onLogout();
            }

            // Also used inside this class to report local failures (no plugin, failed server
            // login, failed order creation), so those paths end in handlePayResult as well.
            @Override
            public void onPayResult(PayParams order, String msg) {
                Log.e("onPayResult order:" + order.toString() + ";msg:" + msg);
                // A missing pay type defaults to "IAP", which later becomes the pay_channel of the
                // success event.
                if(order.getPayType() == null){
                    order.setPayType("IAP");
                }
                handlePayResult(order);
            }
        };
    }

    /**
     * Must run before login, pay or exit; a plugin that throws during init is still kept as
     * channelPlugin, and the error is only logged.
     */
    public void initPlugin(Activity activity, IChannel channelPlugin){
        try {
            this.channelPlugin = channelPlugin;
            // The listener is attached before init, so results the plugin sends while initialising
            // already reach this class.
            channelPlugin.setChannelListener(channelListener);
            channelPlugin.init(activity);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("channel plugin init error:" + e.getMessage());
        }
    }

    /**
     * Shared capability check; with no plugin every method counts as unsupported, which sends
     * callers such as channelConsumeOrder and exit into their fallback branches.
     */
    public boolean isSupportMethod(String methodName){
        if(channelPlugin == null){
            Log.e("channel plugin is null");
            return false;
        }
        return channelPlugin.isSupportMethod(methodName);
    }

    /**
     * Emits the first analytics step of a payment, before any order exists; the price is reported
     * times 100, so a price of 6 is sent as 6 × 100, with a fixed count of 1 and currency CNY.
     */
    public void genPayTryEvent(PayParams payParams){
        JSONObject data = new JSONObject();
        try {
            data.put("pay_action","pay_try");
            data.put("pay_price", payParams.getPrice() * 100);
            data.put("pay_product_id", payParams.getProductId());
            data.put("pay_product_name", payParams.getProductName());
            data.put("pay_product_desc", payParams.getProductDesc());
            data.put("pay_count", 1);
            data.put("pay_currency", "CNY");
            SDKPlatform.getInstance().onResult(SDKCode.PAY_ACTION_EVENT,data.toString());
        }catch (Exception e){
            e.printStackTrace();
            Log.e(e.getMessage());
        }
    }

    /**
     * Emits the "pay_pull" step once the server has returned an order id, using the same price
     * scaling as the other pay events.
     */
    public void genPayCreateOrderEvent(String orderId,PayParams payParams){
        JSONObject data = new JSONObject();
        try {
            data.put("pay_action","pay_pull");
            data.put("pay_order_id",orderId);
            data.put("pay_price", payParams.getPrice() * 100);
            data.put("pay_product_id", payParams.getProductId());
            data.put("pay_product_name", payParams.getProductName());
            data.put("pay_product_desc", payParams.getProductDesc());
            data.put("pay_count", 1);
            data.put("pay_currency", "CNY");
            SDKPlatform.getInstance().onResult(SDKCode.PAY_ACTION_EVENT,data.toString());
        }catch (Exception e){
            e.printStackTrace();
            Log.e(e.getMessage());
        }
    }

    /**
     * Emits "pay_success" with the pay channel and a first-pay flag.
     */
    public void genPaySuccessEvent(String orderId,String payChannel,PayParams payParams){
        JSONObject data = new JSONObject();
        try {
            data.put("pay_action","pay_success");
            data.put("pay_order_id",orderId);
            data.put("pay_price", payParams.getPrice() * 100);
            data.put("pay_product_id", payParams.getProductId());
            data.put("pay_product_name", payParams.getProductName());
            data.put("pay_product_desc", payParams.getProductDesc());
            data.put("pay_count", 1);
            data.put("pay_currency", "CNY");
            data.put("pay_channel", payChannel==null?"IAP":payChannel);
            data.put("pay_result", true);
            // The stored flag starts at 1 when absent and is then set to 0, so the first success
            // on this device reports is_first_pay 1 and every later one reports 0.
            int is_first_pay = StoreUtils.getInt(ApplicationHolder.getCurrApplication().getApplicationContext(),"is_first_pay",1);
            if(is_first_pay == 1){
                StoreUtils.putInt(ApplicationHolder.getCurrApplication().getApplicationContext(),"is_first_pay",0);
            }
            data.put("is_first_pay",is_first_pay);
            SDKPlatform.getInstance().onResult(SDKCode.PAY_ACTION_EVENT,data.toString());
        }catch (Exception e){
            e.printStackTrace();
            Log.e(e.getMessage());
        }
    }

    /**
     * Emits "pay_failed" with the same fields as the success event, minus the channel and
     * first-pay flag.
     */
    public void genPayFailEvent(String orderId,PayParams payParams){
        JSONObject data = new JSONObject();
        try {
            data.put("pay_action","pay_failed");
            data.put("pay_order_id",orderId);
            data.put("pay_price",payParams.getPrice() * 100);
            data.put("pay_product_id",payParams.getProductId());
            data.put("pay_product_name",payParams.getProductName());
            data.put("pay_product_desc",payParams.getProductDesc());
            data.put("pay_count",1);
            data.put("pay_currency","CNY");
            data.put("pay_result",false);
            SDKPlatform.getInstance().onResult(SDKCode.PAY_ACTION_EVENT,data.toString());
        }catch (Exception e){
            e.printStackTrace();
            Log.e(e.getMessage());
        }
    }

    /**
     * Entry point for a purchase: the try event is always sent first, even when no plugin is
     * attached and the payment fails at once.
     */
    public void pay(PayParams payParams){
        genPayTryEvent(payParams);
        if(channelPlugin == null){
            if(channelListener != null){
                channelListener.onPayResult(payParams, "pay plugin is null");
            }
            return;
        }
        doPay(payParams);
    }

    /**
     * Requires a server login; when it is missing, the payment waits on reLogin and this method
     * calls itself again once that login succeeds.
     */
    private void doPay(final PayParams params){
        // Without a server login there is no UToken, so createOrderTask could not build a real
        // order.
        if(!serverLoginSuccess){
            Log.e("user not login, pay after login...");
            // 重新登录
            reLogin(new IReLoginCallback() {
                @Override
                public void onSuccess() {
                    doPay(params);
                }

                @Override
                public void onFail() {
                    channelListener.onPayResult(params, "server login fail");
                }
            });
            return;
        }
        Log.d("pay params:" + params.toString());
        createOrderTask(params, new ICreateOrderCallback() {
            @Override
            public void onSuccess(PayParams payParams) {
                Log.d("create order success, try channel pay");
                channelPlugin.pay(payParams);
            }

            @Override
            public void onFail(String result) {
                channelListener.onPayResult(params, "create order fail");
            }
        });
    }

    /**
     * 登录接口
     */
    public void login(){
        // Without a plugin, or when the plugin lacks login, an empty result goes through the
        // listener, so handleChannelLoginResult runs its failure branch (visitor login or
        // SERVER_LOGIN_FAIL).
        if(channelPlugin == null){
            if(channelListener != null){
                channelListener.onLoginResult("", "no plugin");
            }
            return;
        }

        if(!channelPlugin.isSupportMethod("login")){
            channelListener.onLoginResult("", "channel plugin not support login");
            return;
        }

        // The plugin's login is always started on the main thread because callers may be on any
        // thread.
        SDKPlatform.getInstance().runOnMainThread(() -> channelPlugin.login());
    }

    /**
     * Restarts only the stage that is missing: a full plugin login if the plugin never succeeded,
     * otherwise only the server login reusing the cached plugin result; the callback is kept in
     * reLoginCallback until a login handler takes it.
     */
    private void reLogin(IReLoginCallback callback){
        if(!channelLoginSuccess){
            // With the disable-real-name switch on, no plugin login is attempted and the waiting
            // payment fails right away.
            if(AdControl.getInstance().isDisableRealNameSwitch()){
                Log.e("please not open disable real name switch, if open, you can not login");
                callback.onFail();
                return;
            }
            reLoginCallback = callback;
            SDKPlatform.getInstance().runOnMainThread(() -> channelPlugin.login());
            return;
        }
        // The plugin login already succeeded, so its stored result string is sent to the server
        // again instead of asking the user to log in twice.
        if(!serverLoginSuccess){
            reLoginCallback = callback;
            startServerLoginTask(channelLoginResult);
        }
    }

    /**
     * Falls back to the game's own exit when there is no plugin or it lacks exit; otherwise the
     * plugin handles exit and exitListener is not called here.
     */
    public void exit(IExitListener exitListener){
        if(channelPlugin == null){
            Log.d("channel plugin is null, custom exit");
            exitListener.onGameExit();
            return;
        }

        // Checked before delegating so plugins without an exit flow still let the game close.
        if(!channelPlugin.isSupportMethod("exit")){
            Log.d("channel not support exit, custom exit");
            exitListener.onGameExit();
            return;
        }
        channelPlugin.exit();
    }

    /**
     * Passes the method name straight to the plugin without a capability check or null check.
     */
    public void invokeSpecialMethod(String method){
        channelPlugin.invokeSpecialMethod(method);
    }

    /**
     * Quietly skips when there is no plugin or it lacks submitExtraData.
     */
    public void submitExtraData(UserExtraData data){
        if(channelPlugin == null){
            return;
        }
        if(!channelPlugin.isSupportMethod("submitExtraData")){
            Log.d("channel not support submitExtraData");
            return;
        }
        // Extra user data is not sent while the disable-real-name switch is on, the same switch
        // that blocks reLogin.
        if(AdControl.getInstance().isDisableRealNameSwitch()){
            Log.e("disable real name, skip submitExtraData");
            return;
        }
        channelPlugin.submitExtraData(data);
    }

    /**
     * Decides how a pay result from the plugin (or a local failure) is finalised: missing order
     * ids fail at once, channels 0 and 1000 succeed without a server check, all others poll the
     * server.
     */
    private void handlePayResult(PayParams order) {
        if(order == null || TextUtils.isEmpty(order.getOrderID())){
            onPayResult(order, false);
            return;
        }

        // For these two channel values createOrderTask never calls the server, so there is no
        // server order to verify and success is reported directly.
        if(ServerManager.getInstance().getCurrChannel() == 0
                || ServerManager.getInstance().getCurrChannel() == 1000){
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("payResult", 0);
                jsonObject.put("productId", order.getProductId());
                jsonObject.put("orderId", order.getOrderID());
            }catch (Exception e){
                e.printStackTrace();
            }
            SDKPlatform.getInstance().onPayResult(SDKCode.PAY_SUCCESS, jsonObject.toString());
            return;
        }

        // 查询订单支付状态
        queryOrderTimes = 0;
        // Starts the first of up to three delayed polls handled by queryOrderPayState and
        // handleFinalPayResult.
        queryOrderPayState(order);
    }

    /**
     * 请求平台服务器登录
     */
    private void startServerLoginTask(String result){
        // 尝试自己服务器登陆
        Log.d("begin to login to light sdk");
        // Sends the plugin login result with the device id and SDK version code; both callbacks
        // switch to the main thread before handleServerLoginResult runs.
        UserApi.login(result,
                GUtils.getDeviceID(SDKPlatform.getInstance().getMainActivity().getApplicationContext()),
                ServerManager.getInstance().getSDKVersionCode(), new IApiListener<UToken>() {

            @Override
            public void onSuccess(UToken data) {
                Log.d("user light sdk login success, data:" + data.toString());
                SDKPlatform.getInstance().runOnMainThread(() -> handleServerLoginResult(data));
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.e("user light sdk login failed, code:" + code + ";msg:" + msg);
                // A failed request is turned into a new empty UToken so success and failure take
                // the same path through handleServerLoginResult.
                SDKPlatform.getInstance().runOnMainThread(() -> handleServerLoginResult(new UToken()));
            }
        });
    }

    /**
     * 渠道SDK登录回调
     */
    private void handleChannelLoginResult(){
        // An empty or null result counts as a failed plugin login.
        if (TextUtils.isEmpty(channelLoginResult)) {
            if(reLoginCallback != null){
                // The pending callback is cleared before it is called, so a callback that starts
                // another login can store a new one without it being wiped afterwards.
                IReLoginCallback callback = reLoginCallback;
                reLoginCallback = null;
                callback.onFail();
            }
            if(PluginManager.getInstance().isSupportVisitorLogin()){
                PluginManager.getInstance().visitorLogin();
                return;
            }
            SDKPlatform.getInstance().onLoginResult(SDKCode.SERVER_LOGIN_FAIL, null);
            return;
        }
        // Marked before the server call so a later reLogin only repeats the server stage.
        channelLoginSuccess = true;
        startServerLoginTask(channelLoginResult);
    }

    /**
     * 用户登录 到 light sdk服务器登录结果回调
     *
     * @param token
     */
    private void handleServerLoginResult(UToken token) {
        // Takes the pending reLogin callback and clears it first, so each waiting payment is
        // resumed or failed exactly once by this handler.
        IReLoginCallback callback = reLoginCallback;
        reLoginCallback = null;
        // On failure the login flag is reset, a waiting payment is failed, and visitor login is
        // tried before SERVER_LOGIN_FAIL is reported.
        if (token == null || !token.isSuc()) {
            serverLoginSuccess = false;
            if(callback != null){
                callback.onFail();
            }
            if(PluginManager.getInstance().isSupportVisitorLogin()){
                PluginManager.getInstance().visitorLogin();
                return;
            }
            SDKPlatform.getInstance().onLoginResult(SDKCode.SERVER_LOGIN_FAIL, null);
            return;
        }

        // 开启自动查询任务
        if(token.isPayState()){
            // The periodic unfinished-order check starts only when the token's pay state is set.
            startAutoTask();
        }
        // Set before the callback runs, so a doPay resumed by callback.onSuccess passes its
        // serverLoginSuccess check instead of starting another reLogin.
        serverLoginSuccess = true;
        // 登陆成功
        ServerManager.getInstance().setUToken(token);
        UserInfo uInfo = new UserInfo();
        uInfo.setUid(token.getSdkUserID());
        uInfo.setToken(token.getToken());

        if(callback != null){
            callback.onSuccess();
        }
        // The game hears of the login only after the token is stored in ServerManager and any
        // waiting payment has been resumed.
        SDKPlatform.getInstance().onLoginResult(SDKCode.SERVER_LOGIN_SUCCESS, uInfo);

        // 登录成功，更新一下广告配置
        AdControl.getInstance().retryRequestAdConfig();
    }

    /**
     * 创建订单
     *
     * @param data
     * @param createOrderCallback
     */
    private void createOrderTask(PayParams data, ICreateOrderCallback createOrderCallback) {
        // For channels 0 and 1000 no server order is created: a fixed order id is set and the
        // callback succeeds at once.
        if (ServerManager.getInstance().getCurrChannel() == 0
                || ServerManager.getInstance().getCurrChannel() == 1000) {
            data.setOrderID("888888");
            createOrderCallback.onSuccess(data);
            return;
        }
        // The token comes from the server login; without it the payment fails through the listener
        // and the create-order callback is never called.
        UToken uToken = ServerManager.getInstance().getUToken();
        if (uToken == null) {
            Log.e("uToken is null, create order failed.");
            if (channelListener != null) {
                channelListener.onPayResult(data, "uToken is null");
            }
            return;
        }

        // The dialog is created on the UI thread and stored in processTip, the same field showTips
        // uses, so the hide calls below close the dialog shown here.
        SDKPlatform.getInstance().getMainActivity().runOnUiThread(() ->
                processTip = SDKTools.showProgressTip(SDKPlatform.getInstance().getMainActivity(),
                "正在创建订单，请稍后..."));

        // The order is created with the server user id and device id; the result may arrive on a
        // background thread, so UI work is posted back to the UI thread.
        OrderApi.createOrder(data, uToken.getUserID(), GUtils.getDeviceID(SDKPlatform.getInstance().getMainActivity().getApplicationContext()),
                new IApiListener<UOrder>() {

                    @Override
                    public void onSuccess(final UOrder orderResult) {
                        Log.d("create order success, orderResult:" + orderResult.toString());
                        // The pull event is sent before the order fields are copied, using the
                        // order id from the server response.
                        genPayCreateOrderEvent(orderResult.getOrder(), data);
                        SDKPlatform.getInstance().getMainActivity().runOnUiThread(() ->
                                SDKTools.hideProgressTip(processTip));
                        // The PayParams passed in is completed in place, and that same object then
                        // goes to channelPlugin.pay.
                        handleCreateOrderResult(orderResult, data, createOrderCallback);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        Log.e("create order failed, code:" + code + ";msg:" + msg);
                        SDKPlatform.getInstance().getMainActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                SDKTools.hideProgressTip(processTip);
                            }
                        });
                        // A failed request is treated like a missing order, so both cases show the
                        // same toast and call onFail.
                        handleCreateOrderResult(null, data, createOrderCallback);
                    }
                });
    }

    /**
     * Copies the server's order id, extension and product id into the pay params before handing
     * them on; the server's product id replaces the one the caller gave.
     */
    private void handleCreateOrderResult(UOrder orderResult, PayParams data, ICreateOrderCallback createOrderCallback) {
        try {
            if (orderResult == null) {
                Log.e("get order from u8server failed.");
                Toast.makeText(SDKPlatform.getInstance().getMainActivity().getApplicationContext(), "获取订单号失败",
                        Toast.LENGTH_SHORT).show();
                createOrderCallback.onFail("get order from u8server failed");
                return;
            }
            Log.d("get order from u8server success, orderID:" + orderResult.getOrder()
                    + ";extension:" + orderResult.getExtension() + ";productId:" + orderResult.getProductID());
            // Any exception in this block is only printed, in which case neither onSuccess nor
            // onFail of the callback is called.
            data.setOrderID(orderResult.getOrder());
            data.setExtension(orderResult.getExtension());
            data.setProductId(orderResult.getProductID());
            createOrderCallback.onSuccess(data);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询订单支付状态
     *
     * @param order
     */
    private void queryOrderPayState(final PayParams order) {
        // Only the first poll opens the dialog; later retries find isShowTip set and reuse it.
        showTips("正在验证支付，请稍后...");
        // 延时2秒查询
        new Handler(Looper.getMainLooper()).postDelayed(() -> OrderApi.queryOrder(order.getOrderID(), new IApiListener<Integer>() {

            @Override
            public void onSuccess(Integer state) {
                handleFinalPayResult(order, state);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed query is counted as state 0, so network errors use up retries just like
                // unpaid answers.
                handleFinalPayResult(order, 0);
            }
        }), 2000);

    }

    /**
     * Runs after each poll; state 3 counts as paid, anything else triggers a retry until three
     * polls have been made.
     */
    final void handleFinalPayResult(PayParams order, int state) {
        // When the plugin consumes orders, each poll answer also asks the server for unfinished
        // orders, so they sit in payResults before onPayResult flushes them.
        if(isSupportMethod("consumeOrder")){
            reqNotCompleteOrders();
        }
        // 查询订单状态为成功
        if (state == 3) {
            // The dialog is closed only on a final outcome, never between retries.
            hideTips();
            onPayResult(order, true);

        } else {
            // 查询3次后还未成功,则认为失败
            if (++queryOrderTimes < 3) {
                // queryOrderTimes goes 1, 2, 3 on the first three non-paid answers: after the
                // first and second a new poll is made, and the third ends in failure, so a payment
                // is polled at most three times, two seconds apart each time.
                queryOrderPayState(order);

            } else {
                hideTips();
                onPayResult(order, false);
            }
        }
    }

    /**
     * 开启定时补查任务
     */
    public void startAutoTask(){
        // Recreates the timer only if it is null.
        if(timer == null){
            timer = new Timer();
        }
        // Login may succeed more than once, and this flag keeps the task from being scheduled
        // twice.
        if(isScheduled){
            return;
        }
        isScheduled = true;
        // Runs the check at once and then every 60 seconds on the timer thread.
        timer.schedule(autoCheckTask, 0, 1000 * 60);
    }

    /**
     * 补查任务（3次）
     */
    private final TimerTask autoCheckTask = new TimerTask() {
        @Override
        public void run() {
            // The counter reaches 1, 2 and 3 on the first three runs, each querying the server;
            // the fourth run cancels the timer without querying, so at most three checks are made.
            if(++reqNotCompleteOrderTimes > 3){
                if(timer != null){
                    timer.cancel();
                }
                return;
            }
            reqNotCompleteOrders();
        }
    };

    /**
     * 请求未完成的订单（未下发道具）
     */
    private void reqNotCompleteOrders(){
        // Needs the server token for the user id; before server login the check is skipped.
        if(ServerManager.getInstance().getUToken() == null){
            Log.e("uToken is null, not server login");
            return;
        }
        String uid = "" + ServerManager.getInstance().getUToken().getUserID();
        Log.d("check user not complete orders, userID:" + uid);
        // The result is handled on the main thread, so payResults and completeOrders change on the
        // main thread.
        OrderApi.queryOrderLost(uid, new IApiListener<JSONArray>() {
            @Override
            public void onSuccess(JSONArray data) {
                SDKPlatform.getInstance().runOnMainThread(() -> {
                    Log.i("user fail orders data:" + data);
                    handleNotCompleteOrders(data);
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                SDKPlatform.getInstance().runOnMainThread(()
                        -> Log.e("check user fail orders fail, code:" + code + ";msg:" + msg));
            }
        });

    }

    /**
     *
     * 补查返回的未完成订单信息（未下发订单）
     */
    private void handleNotCompleteOrders(JSONArray data){
        // Null or empty answers leave payResults unchanged.
        if(data == null || data.length() <= 0){
            Log.d("handle not complete orders, data is null or data is empty or order has handle");
            return;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject jsonObject = data.optJSONObject(i);
            String orderId = jsonObject.optString("orderId");
            // An order already in completeOrders is sent to consumeOrder again rather than
            // delivered; others are queued to be reported as paid on the next onPayResult.
            if(completeOrders.contains(orderId)){
                consumeOrder(orderId);
            }else {
                // Queued entries are the raw server JSON objects, which onPayResult forwards
                // unchanged as the pay result payload.
                payResults.add(jsonObject);
            }
        }
    }

    /**
     * 支付结果回调
     * @param order
     * @param isSuc
     */
    private void onPayResult(PayParams order, boolean isSuc){
        // Reports a pay outcome with payResult 0 for success and 1 for failure, records the
        // matching analytics event, then delivers queued unfinished orders.
        JSONObject data = new JSONObject();
        try {
            data.put("payResult", isSuc ? 0 : 1);
            data.put("productId", order.getProductId());
            data.put("orderId", order.getOrderID());
        }catch (Exception e){
            e.printStackTrace();
        }
        int eventCode = isSuc ? SDKCode.PAY_SUCCESS : SDKCode.PAY_FAIL;
        SDKPlatform.getInstance().onPayResult(eventCode, data.toString());

        // 记录支付统计
        if(isSuc){
            genPaySuccessEvent(order.getOrderID(),order.getPayType(),order);
        }else{
            genPayFailEvent(order.getOrderID(),order);
        }
        // 已查询返回的订单信息中回调订单
        hasCallOrder.add(order.getOrderID());

        // Each queued order not yet reported is sent as PAY_SUCCESS with a toast, and its id is
        // added to hasCallOrder, so duplicate entries in the queue are delivered once.
        for (int i = 0; i < payResults.size(); i++) {
            JSONObject jsonObject = payResults.get(i);
            if(!hasCallOrder.contains(jsonObject.optString("orderId"))){
                SDKPlatform.getInstance().onPayResult(SDKCode.PAY_SUCCESS, jsonObject.toString());
                SDKPlatform.getInstance().runOnMainThread(() ->
                        Toast.makeText(SDKPlatform.getInstance().getMainActivity(), "道具已下发", Toast.LENGTH_SHORT).show());

                hasCallOrder.add(jsonObject.optString("orderId"));
            }
        }
        // The queue is emptied even for entries skipped as already reported.
        payResults.clear();
    }

    /**
     * 消耗订单
     * @param orderId
     */
    public void consumeOrder(String orderId){
        // Consumption has two steps: the plugin first, then the server; a plugin failure stops
        // before the server is asked.
        Log.d("consumeOrder, orderId:" + orderId);
        channelConsumeOrder(orderId, isSucc -> {
            Log.e("channelConsumeOrder:" + isSucc);
            if(!isSucc){
                return;
            }
            OrderApi.consumeOrder(orderId, new IApiListener<Integer>() {
                @Override
                public void onSuccess(Integer code) {
                    Log.d("consumeOrder, code:" + code);
                    // Only the first successful server consume of an id is counted: e.g. a stored
                    // user_pay_count of 2 becomes 3, is sent as a user property, and is saved.
                    if(!completeOrders.contains(orderId)){
                        completeOrders.add(orderId);
                        JSONObject jsonObject = new JSONObject();
                        int user_pay_count = StoreUtils.getInt(ApplicationHolder.getCurrApplication().getApplicationContext(),"user_pay_count",0);
                        user_pay_count += 1;
                        try {
                            jsonObject.put("user_pay_count",user_pay_count);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        SDKPlatform.getInstance().setUserProperty(jsonObject);
                        StoreUtils.putInt(ApplicationHolder.getCurrApplication().getApplicationContext(),"user_pay_count",user_pay_count);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    Log.d("consumeOrder fail, code:" + code + ", msg:" + msg);
                }
            });
        });
    }

    /** for plugin 消耗订单 */
    private void channelConsumeOrder(String orderId, IOrderConsumeListener listener){
        // Plugins without consumeOrder are treated as having consumed the order, so the server
        // step still runs.
        if(!isSupportMethod("consumeOrder")){
            listener.onResult(true);
            return;
        }
        channelPlugin.consumeOrder(orderId, listener);
    }

    /**
     * Shows the shared progress dialog once; further calls while it is showing return right away.
     */
    private void showTips(String msg){
        if(isShowTip){
            return;
        }
        isShowTip = true;

        SDKPlatform.getInstance().getMainActivity().runOnUiThread(() ->
                processTip = SDKTools.showProgressTip(SDKPlatform.getInstance().getMainActivity(), msg));
    }

    /**
     * Clears the flag at once but closes the dialog on the main thread, so a following showTips
     * can open a new one.
     */
    private void hideTips(){
        if(!isShowTip){
            return;
        }
        isShowTip = false;

        SDKPlatform.getInstance().runOnMainThread(() -> SDKTools.hideProgressTip(processTip));
    }

}
