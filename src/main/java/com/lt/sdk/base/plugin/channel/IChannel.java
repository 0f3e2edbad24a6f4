/*
 * Defines what a plugin of type "channel" must offer: login variants, account switching, logout,
 * exit, real-name and anti-addiction calls, payment, role data submission and gift codes. Its
 * listener is set separately, while consumeOrder reports through its own per-call listener.
 */
package com.lt.sdk.base.plugin.channel;

import com.lt.sdk.base.model.PayParams;
import com.lt.sdk.base.model.UserExtraData;
import com.lt.sdk.base.plugin.IPlugin;

public interface IChannel extends IPlugin {
    String TYPE = "channel";

    void setChannelListener(IChannelListener listener);

    void login();

    void loginCustom(String obj);

    void switchLogin();

    void logout();

    void exit();

    void realNameRegister();

    void queryAntiAddiction();

    void pay(PayParams order);

    void submitExtraData(UserExtraData data);

    void postGiftCode(String code);

    void consumeOrder(String channelOrderId, IOrderConsumeListener listener);

    void invokeSpecialMethod(String method);

    boolean isSupportMethod(String method);
}
