/*
 * Contract for a named, typed component that carries string properties added one key at a time.
 */
package com.adobe.nlp.config.json.component;

import java.util.Map;

public interface IComponent {
    public  String getName();
    public void setName(String name);

    public String getType();
    public void setType(String type);

    public void addProperty(String key, String value);
    public Map<String,String> getProperties();
}
