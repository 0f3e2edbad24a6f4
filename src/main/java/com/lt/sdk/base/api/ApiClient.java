/*
 * Posts URL-encoded forms to the serverUrl from SDK params plus a path, on a cached thread pool.
 * The JSON reply is checked for code 0 and passed to a Parser. Success, a non-zero code and any
 * exception are each delivered to the listener on the main looper. Because of that, listener code
 * can touch views, and Robolectric tests see results only after the main looper is idled.
 */
package com.lt.sdk.base.api;

import android.os.Handler;
import android.os.Looper;

import com.lt.sdk.base.common.utils.SDKTools;
import com.lt.sdk.base.model.SDKParams;
import com.lt.sdk.base.server.ServerManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/** 向 serverUrl 发送表单请求，回调在主线程 */
public class ApiClient {

    /** 从服务器返回的 {"code":0,"msg":"…","data":…} 中取出结果 */
    public interface Parser<T> {
        T parse(JSONObject response) throws JSONException;
    }

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** fields: 键值交替 */
    public static <T> void post(String path, Parser<T> parser, IApiListener<T> listener, String... fields) {
        executor.execute(() -> {
            try {
                JSONObject response = new JSONObject(request(path, fields));
                // A reply without "code" counts as -1 and is reported as a failure with its "msg".
                int code = response.optInt("code", -1);
                if (code != 0) {
                    mainHandler.post(() -> listener.onFailed(code, response.optString("msg")));
                    return;
                }
                T data = parser.parse(response);
                mainHandler.post(() -> listener.onSuccess(data));
            } catch (Exception e) {
                // Network errors, non-JSON bodies, a missing serverUrl and parser exceptions all
                // arrive here as code -1 with the exception message.
                mainHandler.post(() -> listener.onFailed(-1, e.getMessage()));
            }
        });
    }

    private static String request(String path, String... fields) throws Exception {
        SDKParams params = ServerManager.getInstance().getSDKParams();
        // The URL is read on every request, so a serverUrl set after startup is picked up by the
        // next call.
        String serverUrl = params == null ? null : params.getString("serverUrl");
        if (serverUrl == null) {
            throw new IllegalStateException("serverUrl is not set");
        }
        StringBuilder body = new StringBuilder();
        // Pairs are read two at a time and a trailing key without a value is dropped. Example:
        // ("a", "1", "b", "x y") gives a=1&b=x+y; keys are not encoded and a null value becomes
        // empty.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl + path).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // HttpURLConnection throws on an HTTP error status here, so such replies reach
            // listener.onFailed with code -1.
            try (InputStream in = conn.getInputStream()) {
                return SDKTools.readText(in);
            }
        } finally {
            conn.disconnect();
        }
    }
}
