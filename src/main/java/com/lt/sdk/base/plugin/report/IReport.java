/*
 * Contract for report plugins: report events and set user properties, each with either JSON or Map
 * data.
 */
package com.lt.sdk.base.plugin.report;

import com.lt.sdk.base.plugin.IPlugin;

import java.util.Map;

import org.json.JSONObject;

/** 统计插件 */
public interface IReport extends IPlugin {

    void reportEvent(int eventType, String eventTag, JSONObject eventJSONData);

    void reportEvent(int eventType, String eventTag, Map<String, Object> eventData);

    void setUserProperty(JSONObject propertys);

    void setUserProperty(Map<String, Object> propertys);
}
