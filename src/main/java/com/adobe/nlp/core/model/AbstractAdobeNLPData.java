/*
 * Gives data classes JSON conversion through DefaultJSONConverter, and each instance acts as its
 * own converter. toObject parses into the runtime class of the instance it is called on, so
 * calling it on a subclass instance yields that subclass.
 */
package com.adobe.nlp.core.model;

import com.adobe.nlp.core.json.DefaultJSONConverter;
import com.adobe.nlp.core.json.IAdobeNLPDataConverter;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 
 * class implements IAdobeNLPDataConverter and IAdobeNLPData
 * 
 */
public class AbstractAdobeNLPData implements IAdobeNLPData, IAdobeNLPDataConverter {
    @Override
    public IAdobeNLPData toObject(String content) {
        IAdobeNLPData data = null;
        // Malformed JSON raises JsonSyntaxException, which is caught here, so the method returns
        // null for it.
        try {
            data = DefaultJSONConverter.toObject(content, getClass());
        } catch (JsonSyntaxException e) {
        }
        return data;
    }

    @Override
    public String toJson(IAdobeNLPData data) {
        return DefaultJSONConverter.toJson(data);
    }

    @Override
    public JsonObject toJsonObject(IAdobeNLPData data) {
        return DefaultJSONConverter.toJsonObject(data);
    }

    @Override
    public String toString() {
        // Lists every field by reflection, including fields added by subclasses.
        return ToStringBuilder.reflectionToString(this);
    }

}
