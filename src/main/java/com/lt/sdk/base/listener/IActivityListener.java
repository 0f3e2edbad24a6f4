/*
 * Activity lifecycle callbacks, one per Activity method with the same name, including
 * onActivityResult with the same arguments.
 */
package com.lt.sdk.base.listener;

import android.content.Intent;

public interface IActivityListener {

    void onCreate();

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
