/*
 * Game-side callbacks for init, login, account switch, logout, payment, redemption and generic
 * results; ad rewards arrive through onResult.
 */
package com.lt.sdk.base.listener;

import com.lt.sdk.base.model.UserInfo;
import com.lt.sdk.base.verify.UToken;

public interface ISDKListener {

    void onInitResult(int code, String msg);

    void onLoginResult(int code, UserInfo userInfo);

    void onSwitchAccount(UToken twfUToken);

    void onLogout();

    void onPayResult(int code, String objString);

    void onRedeemResult(String objString);

    void onResult(int code, String msg);
}
