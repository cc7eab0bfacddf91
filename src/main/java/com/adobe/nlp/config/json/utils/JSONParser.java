/*
 * Null-tolerant readers for javax.json objects. Each method checks that the object exists and
 * holds the key, then calls the matching typed getter; otherwise it returns null, or false for
 * booleans, so callers can chain lookups without guarding each step.
 */
package com.adobe.nlp.config.json.utils;

import javax.json.JsonArray;
import javax.json.JsonObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JSONParser
{

    private static final Logger logger = LoggerFactory.getLogger(JSONParser.class.getName());

    public static JsonObject getJsonObjectForKey(JsonObject jsonObject,String key)
    {
        if(jsonObject !=null && jsonObject.containsKey(key))
        {
            return jsonObject.getJsonObject(key);
        }
        return null;
    }

    public static String getString(JsonObject jsonObject,String key)
    {
        if(jsonObject !=null && jsonObject.containsKey(key))
        {
            return jsonObject.getString(key);
        }
        return null;
    }

    /**
     * A missing key and an explicit false both yield false, so callers cannot tell them apart
     * here.
     */
    public static boolean getBoolean(JsonObject jsonObject,String key)
    {
        if(jsonObject !=null && jsonObject.containsKey(key))
        {
            return jsonObject.getBoolean(key);
        }
        return false;
    }

    /**
     * Walks nested objects one key at a time. For {"a":{"b":{"c":1}}} with paths "a","b" it
     * returns {"c":1}. A missing key at any level returns null, and an empty path list returns the
     * input object itself.
     */
    public static JsonObject getJsonObjectForPath(JsonObject jsonObject,String...paths)
    {
        if(jsonObject !=null)
        {
            JsonObject resultObject = jsonObject;
            for(String path : paths)
            {
                if(resultObject.containsKey(path))
                {
                    resultObject = resultObject.getJsonObject(path);
                }
                else
                {
                    return null;
                }
            }
            return resultObject;
        }
        return null;
    }

    public static JsonArray getJsonArrayForKey(JsonObject jsonObject,String key)
    {
        if(jsonObject !=null && jsonObject.containsKey(key))
        {
            return jsonObject.getJsonArray(key);
        }
        return null;
    }

}
