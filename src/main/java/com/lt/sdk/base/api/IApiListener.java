/*
 * Result callback for ApiClient requests, called on the main thread with either parsed data or an
 * error code and message.
 */
package com.lt.sdk.base.api;

public interface IApiListener<T> {

    void onSuccess(T data);

    void onFailed(int code, String msg);
}
