/*
 * Callback run once the SDK allows the game to exit; GameActivity finishes itself in it.
 */
package com.lt.sdk.base.listener;

public interface IExitListener {

    void onGameExit();
}
