/*
 * Lifecycle contract for plugins. init receives the Activity and onAppCreate a Context. The other
 * callbacks match Activity lifecycle events and onActivityResult.
 */
package com.lt.sdk.base.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface IPlugin {

    void init(Activity activity);

    void onAppCreate(Context context);

    void onCreate();

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
