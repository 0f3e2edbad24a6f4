/*
 * Singleton plugin group that sends events and user properties to every registered IReport plugin,
 * in registration order. Other plugin types in the list are skipped. Each overload calls the
 * matching overload on the plugin, with no conversion between JSON and Map forms.
 */
package com.lt.sdk.base.plugin.report;

import com.lt.sdk.base.plugin.IPlugin;
import com.lt.sdk.base.plugin.PluginGroup;

import java.util.Map;

import org.json.JSONObject;

public class ReportManager extends PluginGroup {

    private static ReportManager instance;

    public static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public void reportEvent(int eventType, String eventTag, JSONObject eventJSONData) {
        for (IPlugin plugin : plugins) {
            if (plugin instanceof IReport) ((IReport) plugin).reportEvent(eventType, eventTag, eventJSONData);
        }
    }

    public void reportEvent(int eventType, String eventTag, Map<String, Object> eventData) {
        for (IPlugin plugin : plugins) {
            if (plugin instanceof IReport) ((IReport) plugin).reportEvent(eventType, eventTag, eventData);
        }
    }

    public void setUserProperty(JSONObject propertys) {
        for (IPlugin plugin : plugins) {
            // If one plugin throws, the loop stops and the plugins after it miss the update.
            if (plugin instanceof IReport) ((IReport) plugin).setUserProperty(propertys);
        }
    }

    public void setUserProperty(Map<String, Object> propertys) {
        for (IPlugin plugin : plugins) {
            if (plugin instanceof IReport) ((IReport) plugin).setUserProperty(propertys);
        }
    }
}
