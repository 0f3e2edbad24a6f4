/*
 * Shared helpers for reading asset files and streams as UTF-8 text, checking connectivity and
 * showing a blocking progress dialog. readText is also used by ApiClient to read HTTP reply
 * bodies.
 */
package com.lt.sdk.base.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lt.sdk.base.common.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class SDKTools {

    // 读取 assets 下的配置文件，失败返回 null
    public static String getAssetConfigs(Context context, String file) {
        // try-with-resources closes the asset stream even when reading fails; any error is logged
        // and null is returned.
        try (InputStream in = context.getAssets().open(file)) {
            return readText(in);
        } catch (Exception e) {
            Log.e("getAssetConfigs failed, file:" + file + ";error:" + e.getMessage());
            return null;
        }
    }

    /**
     * Reads until end of stream in 4096-byte chunks and decodes once at the end, so multi-byte
     * UTF-8 characters split across chunks come out correctly. The stream is not closed here and
     * stays the caller's.
     */
    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager or no active network, this reports offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static ProgressDialog showProgressTip(Activity activity, String msg) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(msg);
        // The dialog cannot be dismissed by the user, so the caller must keep the returned dialog
        // and pass it to hideProgressTip.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void hideProgressTip(ProgressDialog dialog) {
        // Does nothing for a null or already hidden dialog, so it can be called more than once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
