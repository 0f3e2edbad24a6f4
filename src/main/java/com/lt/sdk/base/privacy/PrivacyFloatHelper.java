/*
 * Singleton that adds a floating privacy view to the main Activity. It reads privacyUrl from the
 * SDK params and inflates a layout whose logo opens that URL and whose close button detaches the
 * view. floatView both holds the view and marks it as already built.
 */
package com.lt.sdk.base.privacy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lt.sdk.base.R;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.model.SDKParams;
import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.base.server.ServerManager;

/** 隐私协议悬浮窗：登录成功后显示一次 */
public class PrivacyFloatHelper {

    private static PrivacyFloatHelper instance;

    private View floatView;

    public static PrivacyFloatHelper getInstance() {
        if (instance == null) {
            instance = new PrivacyFloatHelper();
        }
        return instance;
    }

    public void initPrivacyFloat() {
        // Once the view is built, later calls return here even after the close button has removed
        // it. So the float is added at most once per helper instance.
        if (floatView != null) {
            return;
        }
        SDKParams params = ServerManager.getInstance().getSDKParams();
        String privacyUrl = params == null ? null : params.getString("privacyUrl");
        // No config, no key, or an empty value all stop here. floatView stays null, so a later
        // call tries again.
        if (TextUtils.isEmpty(privacyUrl)) {
            Log.e("privacyUrl is empty, no privacy float");
            return;
        }
        Activity activity = SDKPlatform.getInstance().getMainActivity();
        floatView = LayoutInflater.from(activity).inflate(R.layout.float_window_logo, null);
        floatView.findViewById(R.id.logo).setOnClickListener(v ->
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl))));
        floatView.findViewById(R.id.btnClose).setOnClickListener(v ->
                ((ViewGroup) floatView.getParent()).removeView(floatView));
        // The view is added over the existing content at wrap-content size, at the start edge,
        // centred vertically.
        activity.addContentView(floatView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }
}
