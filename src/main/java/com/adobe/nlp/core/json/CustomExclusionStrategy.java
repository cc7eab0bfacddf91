/*
 * Gson exclusion strategy that skips every field carrying @Exclusion and never skips a whole
 * class.
 */
package com.adobe.nlp.core.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class CustomExclusionStrategy implements ExclusionStrategy {

  public boolean shouldSkipField(FieldAttributes f) {
    return f.getAnnotation(Exclusion.class) != null;
  }

  public boolean shouldSkipClass(Class<?> clazz) {
    return false;
  }

}
