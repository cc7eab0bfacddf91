/*
 * Read contract for configuration: all key-value pairs, or one value by key.
 */
package com.adobe.nlp.config.core;

import java.util.Map;

public interface IConfiguration {
    public Map<String,String> listAll();

    public String getString(String key);
}
