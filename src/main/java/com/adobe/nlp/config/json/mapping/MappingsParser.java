/*
 * Reads a UTF-8 JSON stream and turns each entry of its top-level "mappings" object into a
 * MappingSuggestion. getMappingsJson parses the stream and returns the mappings object. It logs
 * and absorbs encoding and JSON errors, and closes any non-null stream it was given.
 * readMappingConfigure then walks that object's keys. Whenever no mappings object is obtained, the
 * result is an empty list rather than null.
 */
package com.adobe.nlp.config.json.mapping;

import com.adobe.nlp.config.json.utils.JSONParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.json.Json;
import javax.json.JsonException;
import javax.json.JsonObject;
import javax.json.JsonReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MappingsParser {

    private static final Logger logger = LoggerFactory.getLogger(MappingsParser.class.getName());

    private static JsonObject getMappingsJson(InputStream inputStream) {
        JsonReader reader = null;
        if (inputStream != null) {

            try {
                reader = Json.createReader(new BufferedReader(new InputStreamReader(inputStream, "UTF-8")));
                // readObject throws a JsonException, caught below, for malformed text or a top
                // level that is not an object.
                JsonObject jsonObject = reader.readObject();
                if (jsonObject != null) {
                    return JSONParser.getJsonObjectForPath(jsonObject, MappingConfigureConstants.MAPPINGS);
                }
            } catch (UnsupportedEncodingException e) {
                logger.error("Get Properties list from json has error.", e);
            } catch (JsonException e) {
                logger.error("Get Properties list from json has error.", e);
            } finally {
                // Runs even after a successful return, so the caller's stream is always closed.
                // Errors from closing are ignored.
                try {
                    if (reader != null) {
                        reader.close();
                    }
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    public static List<MappingSuggestion> readMappingConfigure( InputStream inputStream) {

        List<MappingSuggestion> mappingSuggestionList = new ArrayList<MappingSuggestion>();

        JsonObject mappingsJson = getMappingsJson(inputStream);
        if(mappingsJson != null){
            Iterator<String> iterator = mappingsJson.keySet().iterator();
            while(iterator.hasNext()){
                String key = iterator.next();
                JsonObject suggestionJson = JSONParser.getJsonObjectForKey(mappingsJson,key);
                MappingSuggestion mappingSuggestion = MappingSuggestion.fromJson(key, suggestionJson);
                // fromJson yields null when suggestionJson is null, and that null is added to the
                // list as it is.
                mappingSuggestionList.add(mappingSuggestion);
            }
        }
        return mappingSuggestionList;
    }
}
