/*
 * Singleton plugin group that picks the first registered IOther reporting visitor-login support
 * and sends visitorLogin to it. If no plugin supports it, it logs an error instead.
 */
package com.lt.sdk.base.plugin.other;

import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.plugin.IPlugin;
import com.lt.sdk.base.plugin.PluginGroup;

public class OtherManager extends PluginGroup {

    private static OtherManager instance;

    public static OtherManager getInstance() {
        if (instance == null) {
            instance = new OtherManager();
        }
        return instance;
    }

    private IOther visitorPlugin() {
        // The list is scanned on every call in registration order, so support is asked again each
        // time and can change between calls.
        for (IPlugin plugin : plugins) {
            if (plugin instanceof IOther && ((IOther) plugin).isSupportVisitorLogin()) {
                return (IOther) plugin;
            }
        }
        return null;
    }

    public boolean isSupportVisitorLogin() {
        return visitorPlugin() != null;
    }

    public void visitorLogin() {
        IOther plugin = visitorPlugin();
        if (plugin == null) {
            Log.e("no plugin support visitor login");
            return;
        }
        plugin.visitorLogin();
    }
}
