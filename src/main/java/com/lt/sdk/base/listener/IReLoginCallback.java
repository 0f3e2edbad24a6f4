/*
 * Success or failure callback for a repeated login attempt, with no data.
 */
package com.lt.sdk.base.listener;

public interface IReLoginCallback {

    void onSuccess();

    void onFail();
}
