/*
 * Singleton plugin group that sends each reported event to every registered plugin implementing
 * IImpute, in registration order. Plugins of other types in the list are skipped silently. The
 * JSON and Map overloads call the matching overload on each plugin.
 */
package com.lt.sdk.base.plugin.impute;

import com.lt.sdk.base.plugin.IPlugin;
import com.lt.sdk.base.plugin.PluginGroup;

import java.util.Map;

import org.json.JSONObject;

public class ImputeManager extends PluginGroup {

    private static ImputeManager instance;

    public static ImputeManager getInstance() {
        if (instance == null) {
            instance = new ImputeManager();
        }
        return instance;
    }

    public void reportEvent(int eventType, String eventTag, JSONObject eventJSONData) {
        for (IPlugin plugin : plugins) {
            // The same data object goes to each plugin in turn, so a plugin that changes it
            // affects the plugins after it.
            if (plugin instanceof IImpute) ((IImpute) plugin).reportEvent(eventType, eventTag, eventJSONData);
        }
    }

    public void reportEvent(int eventType, String eventTag, Map<String, Object> eventData) {
        for (IPlugin plugin : plugins) {
            if (plugin instanceof IImpute) ((IImpute) plugin).reportEvent(eventType, eventTag, eventData);
        }
    }
}
