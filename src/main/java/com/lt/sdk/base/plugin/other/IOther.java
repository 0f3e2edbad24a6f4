/*
 * Contract for other plugins, which may offer visitor login.
 */
package com.lt.sdk.base.plugin.other;

import com.lt.sdk.base.plugin.IPlugin;

/** 其它插件，可提供游客登录 */
public interface IOther extends IPlugin {

    boolean isSupportVisitorLogin();

    void visitorLogin();
}
