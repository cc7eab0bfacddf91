/*
 * Converts IAdobeNLPData to and from JSON, either as a string or as a Gson JsonObject.
 */
package com.adobe.nlp.core.json;

import com.adobe.nlp.core.model.IAdobeNLPData;
import com.google.gson.JsonObject;

public interface IAdobeNLPDataConverter {

  IAdobeNLPData toObject(String json);

  String toJson(IAdobeNLPData data);

  JsonObject toJsonObject(IAdobeNLPData data);
}
