/*
 * Singleton plugin group that only inherits PluginGroup's list and initPlugin. It declares no
 * dispatch methods.
 */
package com.lt.sdk.base.plugin.umg;

import com.lt.sdk.base.plugin.PluginGroup;

public class UmengManager extends PluginGroup {

    private static UmengManager instance;

    public static UmengManager getInstance() {
        if (instance == null) {
            instance = new UmengManager();
        }
        return instance;
    }
}
