/*
 * Exercises SDK services through SDKPlatform against the in-process LtServer: gift code exchange,
 * cloud archive set and get, remote config after init, routing of events and user properties to
 * plugins, lifecycle forwarding, special methods, the network check, and channel id and name.
 * Asynchronous answers are appended to results and awaited with waitFor on the list's size. Within
 * each test the order of calls matters, because the expected lists depend on the calls made before
 * login failing.
 */
package com.lt.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.lt.sdk.base.api.IApiListener;
import com.lt.sdk.base.listener.IActivityListener;
import com.lt.sdk.base.plugin.PluginManager;
import com.lt.sdk.base.plugin.PluginModel;
import com.lt.sdk.base.plugin.channel.ChannelManager;
import com.lt.sdk.base.plugin.impute.ImputeManager;
import com.lt.sdk.base.plugin.report.ReportManager;
import com.lt.sdk.base.pub.SDKCode;
import com.lt.sdk.base.pub.SDKPlatform;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends SdkTest {

    /**
     * Gift and archive callbacks in arrival order; JUnit creates a new test instance for each
     * method, so the list starts empty.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * A failure records only "onFailed", dropping the code, so expected lists cannot tell refusal
     * reasons apart.
     */
    private IApiListener<JSONObject> giftListener() {
        return new IApiListener<JSONObject>() {
            public void onSuccess(JSONObject data) { results.add("onSuccess:" + data); }
            public void onFailed(int code, String msg) { results.add("onFailed"); }
        };
    }

    /**
     * A non-null argument stores it with roleId 42, and null reads the archive back. Waiting for
     * exactly one new result after each call keeps results in call order.
     */
    private void archive(String archive) throws Exception {
        int before = results.size();
        if (archive != null) {
            SDKPlatform.getInstance().setArchive(archive, 42L, (code, data) -> results.add(code + ":" + data));
        } else {
            SDKPlatform.getInstance().getArchive((code, data) -> results.add(code + ":" + data));
        }
        waitFor(() -> results.size() > before);
    }

    @Test
    public void giftCodeExchangesOncePerUser() throws Exception {
        // No user has logged in yet, so this is the expected first "onFailed"; the looper runs
        // that initWithChannel drives delivers it.
        SDKPlatform.getInstance().exchangeGift("VIP2024", giftListener());
        initWithChannel(new TestPlugin("login"), "onLoginResult:70");
        SDKPlatform.getInstance().exchangeGift("VIP2024", giftListener());
        // The first exchange for the logged-in user returns the gift's JSON, {"gold":1000}.
        waitFor(() -> results.size() == 2);
        // The repeat is refused because this user already used the code, and the unknown code is
        // refused too. Both are sent before waiting, but both give "onFailed", so their order does
        // not matter.
        SDKPlatform.getInstance().exchangeGift("VIP2024", giftListener());
        SDKPlatform.getInstance().exchangeGift("NO-SUCH-CODE", giftListener());
        waitFor(() -> results.size() == 4);
        assertEquals(List.of("onFailed", "onSuccess:{\"gold\":1000}", "onFailed", "onFailed"), results);
    }

    @Test
    public void archiveIsSetThenGotForTheUser() throws Exception {
        // Before login, set and get both fail, and their data shows as null in the expected list.
        archive("level=3");
        archive(null);
        initWithChannel(new TestPlugin("login"), "onLoginResult:70");
        // Logged in, but nothing stored yet for this user, so this get still fails.
        archive(null);
        archive("level=3");
        // The roleId comes back as the string "42", and set answers with an empty object.
        archive(null);
        assertEquals(List.of(SDKCode.SET_ARCHIVE_FAIL + ":null", SDKCode.GET_ARCHIVE_FAIL + ":null",
                SDKCode.GET_ARCHIVE_FAIL + ":null", SDKCode.SET_ARCHIVE_SUCCESS + ":{}",
                SDKCode.GET_ARCHIVE_SUCCESS + ":{\"archive\":\"level=3\",\"roleId\":\"42\"}"), results);
    }

    @Test
    public void remoteConfigArrivesAfterInit() throws Exception {
        // JSONObject.length() counts keys, so 0 means no remote config before init.
        assertEquals(0, SDKPlatform.getInstance().getAllRemoteConfig().length());
        SDKPlatform.getInstance().initSDK(activity, listener);
        waitFor(() -> SDKPlatform.getInstance().getAllRemoteConfig().length() > 0);
        // The comparison uses toString, so key order has to match as well as content.
        assertEquals(server.adConfig().toString(), SDKPlatform.getInstance().getAllRemoteConfig().toString());
    }

    @Test
    public void eventsReachReportAndImputePluginsPropertiesOnlyReport() throws Exception {
        TestPlugin report = new TestPlugin();
        TestPlugin impute = new TestPlugin();
        // initPlugin records "init" first in each plugin, which is why both expected lists start
        // with it.
        ReportManager.getInstance().initPlugin(activity, report.model());
        ImputeManager.getInstance().initPlugin(activity, impute.model());
        SDKPlatform.getInstance().reportEvent(1, "level_up", new JSONObject().put("level", 2));
        // The Map overload reaches plugins as a Map, so its toString form {level=3} is recorded,
        // unlike the JSON form {"level":2}.
        SDKPlatform.getInstance().reportEvent(1, "level_up", Collections.singletonMap("level", 3));
        SDKPlatform.getInstance().setUserProperty(new JSONObject().put("vip", 1));
        SDKPlatform.getInstance().setUserProperty(Collections.singletonMap("vip", 2));
        List<String> expected = List.of("init", "reportEvent:level_up:{\"level\":2}", "reportEvent:level_up:{level=3}");
        // The impute plugin receives both events and no user properties.
        assertEquals(expected, impute.calls);
        assertEquals(List.of(expected.get(0), expected.get(1), expected.get(2), "setUserProperty:{\"vip\":1}",
                "setUserProperty:{vip=2}"), report.calls);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void lifecycleReachesPluginsAndActivityListeners() throws Exception {
        TestPlugin plugin = new TestPlugin();
        // Adds the plugin straight into PluginManager's private plugins list, typed "other", so no
        // manager's initPlugin runs; the "init" call then comes from initSDK.
        Field plugins = PluginManager.class.getDeclaredField("plugins");
        plugins.setAccessible(true);
        PluginModel model = plugin.model();
        model.setType("other");
        ((List<PluginModel>) plugins.get(PluginManager.getInstance())).add(model);
        List<String> heard = new ArrayList<>();
        SDKPlatform.getInstance().addActivityListener(new IActivityListener() {
            public void onCreate() { heard.add("onCreate"); }
            public void onStart() { heard.add("onStart"); }
            public void onRestart() { heard.add("onRestart"); }
            public void onResume() { heard.add("onResume"); }
            public void onPause() { heard.add("onPause"); }
            public void onStop() { heard.add("onStop"); }
            public void onDestroy() { heard.add("onDestroy"); }
            public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) { heard.add("onActivityResult"); }
        });
        SDKPlatform.getInstance().initSDK(activity, listener);
        SDKPlatform sdk = SDKPlatform.getInstance();
        sdk.onCreate();
        sdk.onStart();
        sdk.onRestart();
        sdk.onResume();
        sdk.onPause();
        sdk.onStop();
        sdk.onDestroy();
        sdk.onActivityResult(1, 2, null);
        assertEquals(List.of("onCreate", "onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy",
                "onActivityResult"), heard);
        assertEquals(List.of("init", "onCreate", "onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy",
                "onActivityResult"), plugin.calls.subList(0, 9));
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // One of the calls above must leave the decor view with the hide-navigation flag set.
        assertTrue((flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
    }

    @Test
    public void specialMethodsNetworkAndChannelInfo() throws Exception {
        TestPlugin channel = new TestPlugin("share");
        ChannelManager.getInstance().initPlugin(activity, channel);
        SDKPlatform.getInstance().invokeSpecialMethod("share");
        SDKPlatform.getInstance().invokeSpecialMethod("rate");
        // The channel supports only "share", so "rate" never reaches invokeSpecialMethod on the
        // plugin.
        assertEquals(List.of("init", "invoke:share"), channel.calls);

        // Robolectric reports an active network by default; clearing the active NetworkInfo makes
        // the check return false.
        assertTrue(SDKPlatform.getInstance().isNetworkAvailable(activity));
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(SDKPlatform.getInstance().isNetworkAvailable(activity));

        // 1005 comes from the default SDK params; channelId 1006 maps to a different name, and
        // empty params give id 0 and the fallback name.
        assertEquals(1005, SDKPlatform.getInstance().getChannelId());
        assertEquals("小米", SDKPlatform.getInstance().getChannelName());
        setSdkParams("channelId=1006");
        assertEquals("4399", SDKPlatform.getInstance().getChannelName());
        setSdkParams("");
        assertEquals(0, SDKPlatform.getInstance().getChannelId());
        assertEquals("母包", SDKPlatform.getInstance().getChannelName());
    }
}
