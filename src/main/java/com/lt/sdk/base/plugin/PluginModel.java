/*
 * Mutable record that pairs a plugin instance with a type string and a class-name string.
 * PluginGroup.initPlugin reads only the plugin instance from it.
 */
package com.lt.sdk.base.plugin;

public class PluginModel {

    private String type;
    private String clazz;
    private IPlugin plugin;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public IPlugin getPlugin() {
        return plugin;
    }

    public void setPlugin(IPlugin plugin) {
        this.plugin = plugin;
    }
}
