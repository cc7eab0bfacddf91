package com.adobe.nlp.config.json.component;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.json.JsonObject;
import javax.json.JsonString;
import javax.json.JsonValue;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One named component of the settings, e.g. "my_tokenizer": {"type": "standard", "max": 255}.
 */
public class Component implements IComponent {
    private static final String TYPE = "type";

    protected String name;
    protected String type;
    protected Map<String, String> properties = new HashMap<String, String>();

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void addProperty(String key, String value) {
        properties.put(key, value);
    }

    @Override
    public Map<String, String> getProperties() {
        return properties;
    }

    /**
     * Null for a null value. The key becomes the name, "type" the type, and every other entry a
     * property.
     */
    public static Component fromJson(JsonObject value, String key) {
        if (value == null) {
            return null;
        }
        Component component = new Component();
        component.setName(key);
        Iterator<String> iterator = value.keySet().iterator();
        while (iterator.hasNext()) {
            String itemKey = iterator.next();
            if (TYPE.equals(itemKey)) {
                component.setType(getPropertyValue(value, itemKey));
            } else {
                component.addProperty(itemKey, getPropertyValue(value, itemKey));
            }
        }
        return component;
    }

    /**
     * The entry's value as text: a string as it is, anything else in its JSON form.
     */
    public static String getPropertyValue(JsonObject jsonObject, String key) {
        JsonValue value = jsonObject.get(key);
        if (value == null) {
            return null;
        }
        if (value.getValueType() == JsonValue.ValueType.STRING) {
            return ((JsonString) value).getString();
        }
        return value.toString();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
