/*
 * Parses properties-format text into a Properties table and answers key-presence and string
 * lookups against it.
 */
package com.lt.sdk.base.model;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

/** lt_developer_config.properties 中的参数 */
public class SDKParams {

    private final Properties params = new Properties();

    public SDKParams(String content) throws IOException {
        // If a key appears twice, the later value overwrites the earlier one. An IOException from
        // the parse reaches the caller.
        params.load(new StringReader(content));
    }

    public boolean contains(String key) {
        return params.containsKey(key);
    }

    public String getString(String key) {
        return params.getProperty(key);
    }
}
