/*
 * Result of a server login. The no-argument constructor builds a failed token with every other
 * field at its default. The four-argument constructor builds a successful one, and isSuc reports
 * which constructor was used. There are no setters, so a token never changes after it is built.
 */
package com.lt.sdk.base.verify;

/** 服务器登录结果，new UToken() 表示登录失败 */
public class UToken {

    private int userID;
    private String sdkUserID;
    private String token;
    private boolean payState;
    private boolean suc;

    public UToken() {
        this.suc = false;
    }

    public UToken(int userID, String sdkUserID, String token, boolean payState) {
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.token = token;
        this.payState = payState;
        this.suc = true;
    }

    public int getUserID() {
        return userID;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public String getToken() {
        return token;
    }

    public boolean isPayState() {
        return payState;
    }

    public boolean isSuc() {
        return suc;
    }

    @Override
    public String toString() {
        return "UToken{userID=" + userID + ", sdkUserID=" + sdkUserID + ", token=" + token
                + ", payState=" + payState + ", suc=" + suc + "}";
    }
}
