/*
 * Application subclass that keeps a static reference to itself and loads plugins through
 * PluginManager when the process starts.
 */
package com.lt.sdk.base.app;

import android.app.Application;

import com.lt.sdk.base.plugin.PluginManager;

/*
 清单中的 Application：启动时加载 lt_plugin_config.xml 中的插件
 */
public class ApplicationHolder extends Application {

    private static Application currApplication;

    /**
     * Returns null until onCreate has run.
     */
    public static Application getCurrApplication() {
        return currApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The reference is stored before loadPlugins, so plugin code that calls getCurrApplication
        // during loading already sees it.
        currApplication = this;
        PluginManager.getInstance().loadPlugins(this);
    }
}
