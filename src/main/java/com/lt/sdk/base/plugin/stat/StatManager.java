/*
 * Singleton plugin group for stat plugins. It adds no behaviour beyond PluginGroup's list and
 * initPlugin.
 */
package com.lt.sdk.base.plugin.stat;

import com.lt.sdk.base.plugin.PluginGroup;

public class StatManager extends PluginGroup {

    private static StatManager instance;

    public static StatManager getInstance() {
        if (instance == null) {
            instance = new StatManager();
        }
        return instance;
    }
}
