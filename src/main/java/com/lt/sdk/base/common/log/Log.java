/*
 * Thin wrapper over android.util.Log that uses the LTSDK tag unless another tag is given.
 */
package com.lt.sdk.base.common.log;

public class Log {

    private static final String TAG = "LTSDK";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before logging.
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
