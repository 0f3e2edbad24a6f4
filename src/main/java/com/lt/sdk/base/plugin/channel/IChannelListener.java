/*
 * Callbacks a channel reports to: the login result with a message, the exit decision, logout, and
 * the pay result for an order.
 */
package com.lt.sdk.base.plugin.channel;

import com.lt.sdk.base.model.PayParams;

public interface IChannelListener {

    void onLoginResult(String loginResult, String msg);

    void onExitResult(boolean isExit);

    void onLogout();

    void onPayResult(PayParams order, String msg);
}
