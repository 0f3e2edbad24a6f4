/*
 * Builds a minimal game screen with three buttons in a LinearLayout and wires them to banner,
 * rewarded-video and exit calls on the SDK singletons. initSDK registers a listener that only
 * prints each callback. The SDK's onCreate is called right after initSDK, and every later Activity
 * lifecycle callback and onActivityResult is forwarded to SDKPlatform after the framework's super
 * call.
 */
package com.lt.sdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lt.sdk.base.listener.ISDKListener;
import com.lt.sdk.base.model.UserInfo;
import com.lt.sdk.base.plugin.PluginManager;
import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.base.verify.UToken;

/** 示例游戏：初始化 SDK，转发生命周期，三个按钮：banner、激励视频、退出 */
public class GameActivity extends Activity {

    /**
     * The buttons are package-private so ExampleRun, in the same package, can click them directly.
     */
    Button bannerButton;
    Button videoButton;
    Button exitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        bannerButton = addButton(layout, "Banner");
        videoButton = addButton(layout, "Video");
        exitButton = addButton(layout, "Exit");
        setContentView(layout);

        // Position 0 is passed; in XiaomiAdHandle any value other than 1 means bottom.
        bannerButton.setOnClickListener(v -> PluginManager.getInstance().showBanner(0));
        videoButton.setOnClickListener(v -> {
            // Asks PluginManager whether a video is ready before showing, so a press with no ready
            // video does nothing.
            if (PluginManager.getInstance().getVideoFlag()) {
                PluginManager.getInstance().showVideo();
            }
        });
        // The lambda is the exit callback; it finishes this activity once the SDK reports that the
        // game may exit.
        exitButton.setOnClickListener(v -> SDKPlatform.getInstance().exit(() -> {
            System.out.println("[game] onGameExit");
            finish();
        }));

        // initSDK gets this activity and the listener before SDKPlatform.onCreate is forwarded, so
        // the SDK has both when its own onCreate runs.
        SDKPlatform.getInstance().initSDK(this, new ISDKListener() {
            public void onInitResult(int code, String msg) { System.out.println("[game] onInitResult " + code + " " + msg); }
            public void onLoginResult(int code, UserInfo userInfo) { System.out.println("[game] onLoginResult " + code); }
            public void onSwitchAccount(UToken token) { System.out.println("[game] onSwitchAccount"); }
            public void onLogout() { System.out.println("[game] onLogout"); }
            public void onPayResult(int code, String obj) { System.out.println("[game] onPayResult " + code + " " + obj); }
            public void onRedeemResult(String obj) { System.out.println("[game] onRedeemResult " + obj); }
            public void onResult(int code, String msg) { System.out.println("[game] onResult " + code + " " + msg); }
        });
        SDKPlatform.getInstance().onCreate();
    }

    /**
     * Adds the new button to the layout in call order, so the on-screen order is Banner, Video,
     * Exit.
     */
    private Button addButton(LinearLayout layout, String text) {
        Button button = new Button(this);
        button.setText(text);
        layout.addView(button);
        return button;
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKPlatform.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKPlatform.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKPlatform.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKPlatform.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKPlatform.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKPlatform.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
