/*
 * Order creation callback: success gives the PayParams, failure gives a result text.
 */
package com.lt.sdk.base.listener;

import com.lt.sdk.base.model.PayParams;

public interface ICreateOrderCallback {

    void onSuccess(PayParams payParams);

    void onFail(String result);
}
