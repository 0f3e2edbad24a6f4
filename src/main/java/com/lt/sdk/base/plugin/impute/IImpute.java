/*
 * Contract for impute plugins: report an event whose data is either a JSONObject or a Map.
 */
package com.lt.sdk.base.plugin.impute;

import com.lt.sdk.base.plugin.IPlugin;

import java.util.Map;

import org.json.JSONObject;

/** 归因插件 */
public interface IImpute extends IPlugin {

    void reportEvent(int eventType, String eventTag, JSONObject eventJSONData);

    void reportEvent(int eventType, String eventTag, Map<String, Object> eventData);
}
