/*
 * Result callback for archive operations, giving a code and the data object.
 */
package com.lt.sdk.base.listener;

import org.json.JSONObject;

public interface IArchiveListener {

    void onArchiveResult(int code, JSONObject data);
}
