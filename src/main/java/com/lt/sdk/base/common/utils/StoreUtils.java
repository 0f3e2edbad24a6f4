/*
 * Reads and writes ints in one private SharedPreferences file named lt_sdk_store.
 */
package com.lt.sdk.base.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreUtils {

    private static final String NAME = "lt_sdk_store";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        // apply commits in memory at once and writes to disk in the background, so a following
        // getInt already sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }
}
