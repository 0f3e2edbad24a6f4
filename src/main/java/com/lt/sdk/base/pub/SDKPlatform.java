/*
 * Acts as the single entry point a game calls: a lazily created singleton that records the main
 * activity, fans callbacks out to registered listeners and forwards most requests to
 * PluginManager, ChannelManager, AdControl or the archive and gift APIs. initSDK runs its body
 * once, registering the caller's listener before an internal one and then initialising all
 * plugins. The internal listener chains a channel init result into a login attempt, and a server
 * login success into the privacy float setup. Host activity lifecycle calls go first to
 * PluginManager and then to each IActivityListener in registration order.
 */
package com.lt.sdk.base.pub;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lt.sdk.base.api.IApiListener;
import com.lt.sdk.base.api.impl.ArchiveApi;
import com.lt.sdk.base.api.impl.GiftApi;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.common.utils.GUtils;
import com.lt.sdk.base.common.utils.SDKTools;
import com.lt.sdk.base.control.AdControl;
import com.lt.sdk.base.listener.IActivityListener;
import com.lt.sdk.base.listener.IArchiveListener;
import com.lt.sdk.base.listener.IExitListener;
import com.lt.sdk.base.listener.ISDKListener;
import com.lt.sdk.base.model.PayParams;
import com.lt.sdk.base.model.SDKParams;
import com.lt.sdk.base.model.UserExtraData;
import com.lt.sdk.base.model.UserInfo;
import com.lt.sdk.base.plugin.PluginManager;
import com.lt.sdk.base.plugin.channel.ChannelManager;
import com.lt.sdk.base.privacy.PrivacyFloatHelper;
import com.lt.sdk.base.server.ServerManager;
import com.lt.sdk.base.verify.UToken;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/*
 SDK 平台API统一入口
 */
public class SDKPlatform {

    private static final String TAG = "LTSDK-SDKPlatform";
    private static final String VERSION = "2.0.1";
    private static SDKPlatform instance = null;
    /**
     * Callbacks fire in insertion order; duplicates are kept, so a listener added twice is
     * notified twice.
     */
    private ArrayList<ISDKListener> sdkListeners = new ArrayList<>();
    private ArrayList<IActivityListener> activityListeners = new ArrayList<>();
    /**
     * Set by the first initSDK call and never reset in this class, so later initSDK calls only
     * log.
     */
    private boolean isInit = false;
    /**
     * Bound to the main looper at construction, so runnables posted through it run on the UI
     * thread whichever thread calls runOnMainThread.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the activity passed to initSDK; currentActivity below holds only what
     * setCurrentActivity last stored, and the two may differ.
     */
    private Activity mActivity;
    private Activity currentActivity;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static SDKPlatform getInstance() {
        if (instance == null) {
            instance = new SDKPlatform();
        }
        return instance;
    }

    public void initSDK(Activity activity, ISDKListener listener) {
        Log.d(TAG, "initSDK version:" + VERSION);
        Log.d(TAG, "渠道标识:" + getChannelId());
        Log.d(TAG, "渠道名:" + getChannelName());
        Log.d(TAG, "渠道号:" + ServerManager.getInstance().getCurrChannel());

        // The version and channel logs above run on every call; only the first call gets past this
        // guard.
        if (isInit) {
            return;
        }
        isInit = true;

        if (listener != null) {
            addSDKListener(listener);
        }
        // Added after the caller's listener, so the caller hears onInitResult before the internal
        // login chaining runs.
        setSelfSDKListener();
        mActivity = activity;

        // Plugin initialisation comes last, once the listeners and mActivity are set.
        PluginManager.getInstance().initAllPlugin(activity);
    }


    /**
     * Reads channelId from the server-provided SDKParams and falls back to "0" when the params are
     * absent or lack that key, e.g. no params gives 0. Integer.parseInt throws
     * NumberFormatException if the stored string is not a decimal integer.
     */
    public int getChannelId() {
        SDKParams sdkParams = ServerManager.getInstance().getSDKParams();
        String channelId = "0";
        if (sdkParams != null && sdkParams.contains("channelId")) {
            channelId = sdkParams.getString("channelId");
        }
        return Integer.parseInt(channelId);
    }

    /**
     * Maps known channel ids to display labels; any other id, including the fallback 0, takes the
     * default branch.
     */
    public String getChannelName() {
        int channelId = getChannelId();
        switch (channelId) {
            case 1006:
                return "4399";
            case 1005:
                return "小米";
            case 1007:
                return "oppo";
            case 1008:
                return "vivo";
            case 1012:
                return "华为";
            case 1137:
                return "九游UC(阿里单机)";
            case 1208:
                return "233乐园(买量)";
            case 1238:
                return "广告渠道";
            case 2011:
                return "233广告渠道";
            case 2026:
                return "233(XSDK)";
            default:
                return "母包";
        }
    }

    public Activity getMainActivity() {
        return mActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Always posts, even when already on the main thread, so the runnable runs on a later pass of
     * the main looper instead of inline.
     */
    public void runOnMainThread(Runnable runnable) {
        if (mainThreadHandler != null) {
            mainThreadHandler.post(runnable);
        } else if (mActivity != null) {
            mActivity.runOnUiThread(runnable);
        }
    }

    /**
     * No null or duplicate check is made; registering while a dispatch loop is iterating changes
     * the ArrayList mid-iteration, and its iterator then throws ConcurrentModificationException.
     */
    public void addSDKListener(ISDKListener listener) {
        sdkListeners.add(listener);
    }

    public void addActivityListener(IActivityListener listener) {
        activityListeners.add(listener);
    }

    /**
     * Builds the SDK's own listener, which reacts only to init and login results; its other
     * callbacks do nothing.
     */
    private void setSelfSDKListener() {
        ISDKListener listener = new ISDKListener() {
            @Override
            public void onInitResult(int code, String msg) {
                Log.d(TAG, "onInitResult, code:" + code + ";msg:" + msg);
                // Both channel init success and failure lead to a login attempt; full login is
                // preferred over visitor login, and neither runs if PluginManager supports
                // neither.
                if (code == SDKCode.CHANNEL_SDK_INIT_SUCCESS || code == SDKCode.CHANNEL_SDK_INIT_FAIL) {
                    if (PluginManager.getInstance().isSupportLogin()) {
                        PluginManager.getInstance().login();
                    } else if (PluginManager.getInstance().isSupportVisitorLogin()) {
                        PluginManager.getInstance().visitorLogin();
                    }
                }
            }

            @Override
            public void onLoginResult(int code, UserInfo userInfo) {
                // Only a server login success starts the privacy float; channel login codes 50 and
                // 60 and server login failure are ignored here.
                if (code == SDKCode.SERVER_LOGIN_SUCCESS) {
                    PrivacyFloatHelper.getInstance().initPrivacyFloat();
                }
            }

            @Override
            public void onSwitchAccount(UToken twfUToken) {

            }

            @Override
            public void onLogout() {

            }

            @Override
            public void onPayResult(int code, String objString) {

            }

            @Override
            public void onRedeemResult(String objString) {

            }

            @Override
            public void onResult(int code, String msg) {

            }
        };
        sdkListeners.add(listener);
    }

    /**
     * 事件上报
     */
    public void reportEvent(int type, String event, JSONObject json) {
        // Both overloads pass the type, event name and payload straight to PluginManager without
        // any checks.
        PluginManager.getInstance().reportEvent(type, event, json);
    }

    public void reportEvent(int type, String event, Map<String, Object> json) {
        PluginManager.getInstance().reportEvent(type, event, json);
    }

    /*设置用户信息*/
    public void setUserProperty(JSONObject json) {
        PluginManager.getInstance().setUserProperty(json);
    }

    /**
     * Same forwarding as the JSONObject form, for callers holding a Map.
     */
    public void setUserProperty(Map<String, Object> json) {
        PluginManager.getInstance().setUserProperty(json);
    }

    public JSONObject getAllRemoteConfig() {
        // Delegates to AdControl.getAllAdJson; this class keeps no copy of the configuration.
        return AdControl.getInstance().getAllAdJson();
    }

    /**
     * Fans the init result out to every registered listener; after initSDK the caller's listener
     * comes first and the internal one after it.
     */
    public void onInitResult(int code, String msg) {
        for (ISDKListener listener : sdkListeners) {
            listener.onInitResult(code, msg);
        }
    }

    /**
     * Logs the code, then notifies all listeners in order; of these, the internal listener acts
     * only on SERVER_LOGIN_SUCCESS.
     */
    public void onLoginResult(int code, UserInfo userInfo) {
        Log.d(TAG, "onLoginResult:" + code);
        for (ISDKListener listener : sdkListeners) {
            listener.onLoginResult(code, userInfo);
        }
    }

    public void onSwitchAccount(UToken twfUToken) {
        for (ISDKListener listener : sdkListeners) {
            listener.onSwitchAccount(twfUToken);
        }
    }

    public void onLogout() {
        for (ISDKListener listener : sdkListeners) {
            listener.onLogout();
        }
    }

    /**
     * Logs the raw result string before dispatching; the internal listener ignores pay results, so
     * only listeners registered by callers react.
     */
    public void onPayResult(int code, String objString) {
        Log.d(TAG, "onPayResult:" + code + ";objString:" + objString);
        for (ISDKListener listener : sdkListeners) {
            listener.onPayResult(code, objString);
        }
    }

    public void onRedeemResult(String objString) {
        for (ISDKListener listener : sdkListeners) {
            listener.onRedeemResult(objString);
        }
    }

    public void onResult(int code, String msg) {
        Log.d(TAG, "onResult:" + code + ";msg:" + msg);
        for (ISDKListener listener : sdkListeners) {
            listener.onResult(code, msg);
        }
    }

    public boolean isNetworkAvailable(Activity activity) {
        return SDKTools.isNetworkAvailable(activity);
    }

    public boolean isSupportExit() {
        return PluginManager.getInstance().isSupportExit();
    }

    public void exit(IExitListener iExitListener) {
        Log.d(TAG, "exit");
        PluginManager.getInstance().exit(iExitListener);
    }

    public void invokeSpecialMethod(String method) {
        Log.d(TAG, "invokeSpecialMethod " + method);
        PluginManager.getInstance().invokeSpecialMethod(method);
    }

    /**
     * Calls GiftApi directly and hands the caller's listener through unchanged; the onRedeemResult
     * dispatch is not involved.
     */
    public void exchangeGift(String code, IApiListener<JSONObject> apiListener) {
        GiftApi.exchangeGift(code, apiListener);
    }

    public void pay(PayParams payParams) {
        Log.d(TAG, "pay");
        PluginManager.getInstance().pay(payParams);
    }

    public void consumeOrder(String channelOrderId) {
        PluginManager.getInstance().consumeOrder(channelOrderId);
    }

    /**
     * Wraps the archive API callback so callers receive SDKCode values: SET_ARCHIVE_SUCCESS with
     * the response JSON, or SET_ARCHIVE_FAIL with null data after logging the API code and
     * message. Both branches call iArchiveListener directly, so it must be non-null.
     */
    public void setArchive(String archive, long role_id, IArchiveListener iArchiveListener) {
        ArchiveApi.setArchive(archive, role_id, new IApiListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                iArchiveListener.onArchiveResult(SDKCode.SET_ARCHIVE_SUCCESS, data);
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.e(TAG, "setArchive code:" + code + ";msg:" + msg);
                iArchiveListener.onArchiveResult(SDKCode.SET_ARCHIVE_FAIL, null);
            }
        });
    }

    /**
     * Same mapping with the GET_ARCHIVE codes; the failure branch passes null and does not log the
     * API code or message.
     */
    public void getArchive(IArchiveListener iArchiveListener) {
        ArchiveApi.getArchive(new IApiListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                iArchiveListener.onArchiveResult(SDKCode.GET_ARCHIVE_SUCCESS, data);
            }

            @Override
            public void onFailed(int code, String msg) {
                iArchiveListener.onArchiveResult(SDKCode.GET_ARCHIVE_FAIL, null);
            }
        });
    }

    public void clearArchive() {
    }

    public void onCreate() {
        // Each lifecycle relay calls PluginManager before the IActivityListeners, so plugins see
        // the event first and listeners follow in registration order.
        Log.d(TAG, "activity onCreate");
        PluginManager.getInstance().onCreate();
        for (IActivityListener listener : activityListeners) {
            listener.onCreate();
        }

    }

    public void onStart() {
        Log.d(TAG, "activity onStart");
        PluginManager.getInstance().onStart();
        for (IActivityListener listener : activityListeners) {
            listener.onStart();
        }
    }

    public void onRestart() {
        Log.d(TAG, "activity onRestart");
        PluginManager.getInstance().onRestart();
        for (IActivityListener listener : activityListeners) {
            listener.onRestart();
        }
    }

    public void onResume() {
        Log.d(TAG, "activity onResume");
        // Uses the activity given to initSDK, not currentActivity; before initSDK mActivity is
        // null and the window step is skipped.
        if (mActivity != null) {
            GUtils.setHideVirtualKey(mActivity.getWindow());
        }
        PluginManager.getInstance().onResume();
        for (IActivityListener listener : activityListeners) {
            listener.onResume();
        }
    }

    public void onPause() {
        Log.d(TAG, "activity onPause");
        PluginManager.getInstance().onPause();
        for (IActivityListener listener : activityListeners) {
            listener.onPause();
        }
    }

    public void onStop() {
        Log.d(TAG, "activity onStop");
        PluginManager.getInstance().onStop();
        for (IActivityListener listener : activityListeners) {
            listener.onStop();
        }
    }

    public void onDestroy() {
        Log.d(TAG, "activity onDestroy");
        PluginManager.getInstance().onDestroy();
        for (IActivityListener listener : activityListeners) {
            listener.onDestroy();
        }
    }

    /**
     * Request and result codes and the Intent reach every receiver unchanged; there is no
     * filtering by request code here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "activity onActivityResult");
        PluginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        for (IActivityListener listener : activityListeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }


    public void submitExtraData(UserExtraData objData) {
        // Unlike most calls in this class, this goes to ChannelManager directly instead of
        // PluginManager.
        ChannelManager.getInstance().submitExtraData(objData);
    }

}
