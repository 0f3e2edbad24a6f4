/*
 * Base for managers that hold an ordered list of plugins. initPlugin calls init with the Activity
 * and only then appends the plugin, so a plugin whose init throws is never added.
 */
package com.lt.sdk.base.plugin;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** 同一类型（report、impute、other、umg、stat）的插件 */
public class PluginGroup {

    protected final List<IPlugin> plugins = new ArrayList<>();

    public void initPlugin(Activity activity, PluginModel plugin) {
        plugin.getPlugin().init(activity);
        plugins.add(plugin.getPlugin());
    }
}
