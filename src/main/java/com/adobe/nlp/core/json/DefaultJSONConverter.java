/*
 * Converts objects to JSON text and Gson trees and back; serializing skips whatever
 * CustomExclusionStrategy rejects, and toJsonObject serializes to text then re-parses it.
 */
package com.adobe.nlp.core.json;

import com.adobe.nlp.core.model.IAdobeNLPData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultJSONConverter {

  private static final Logger LOGGER = LoggerFactory.getLogger(DefaultJSONConverter.class
          .getName());

  /**
   * A fresh Gson with the exclusion strategy is built on every call, and the resulting text is
   * logged at debug level.
   */
  public static String toJson(Object obj) {
    Gson gson = new GsonBuilder().setExclusionStrategies(new CustomExclusionStrategy())
            .create();

    String result = gson.toJson(obj);
    LOGGER.debug("object streamed to json: " + result);
    return result;
  }

  /**
   * Plain Gson without the exclusion strategy, so fields toJson would skip are still read if
   * present in the input.
   */
  public static <T extends IAdobeNLPData> T toObject(String json, Class<T> clazz) {
    Gson gson = new Gson();

    return gson.fromJson(json, clazz);
  }

  /**
   * Going through text gives a tree holding the same fields toJson would write.
   */
  public static JsonObject toJsonObject(IAdobeNLPData data) {
    String jsonStr = toJson(data);
    return getJsonObject(jsonStr);
  }

  public static JsonObject getJsonObject(String jsonStr) {
    JsonParser jsonParser = new JsonParser();
    JsonReader reader = new JsonReader(new StringReader(jsonStr));

    // Throws ClassCastException if the JSON is not an object, for example an array.
    JsonObject jsonObject = (JsonObject) jsonParser.parse(reader);
    LOGGER.debug("json object loaded: " + jsonObject);

    return jsonObject;
  }

}
