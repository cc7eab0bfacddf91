/*
 * Registers a single lemmatizer component and builds it on request. The static block fills a map
 * with one metadata entry keyed by COMPONENT_NAME and freezes it, and getAllComponentsInfo exposes
 * that map's values. getComponentWithName builds a LemmatizerEngine from three classpath profiles:
 * mappings, a word list for spell checking, and pattern rules that use that spell checker.
 */
package com.adobe.nlp.components.basic.lemmatizer.factory;

import com.adobe.nlp.components.basic.lemmatizer.lemmatizer.LemmatizerEngine;
import com.adobe.nlp.components.basic.lemmatizer.lemmatizer.MappingsEngine;
import com.adobe.nlp.components.basic.lemmatizer.lemmatizer.PatternReplaceEngine;
import com.adobe.nlp.components.basic.lemmatizer.lemmatizer.SpellCheckerEngine;
import com.adobe.nlp.core.factory.AdobeNLPComponentReference;
import com.adobe.nlp.core.factory.IAdobeNLPComponentFactory;
import com.adobe.nlp.core.factory.IAdobeNLPComponentReference;
import com.adobe.nlp.core.model.component.AdobeNLPComponentMetaInfo;
import com.adobe.nlp.core.model.component.IAdobeNLPComponentMetaInfo;
import com.adobe.nlp.core.processor.IAdobeNLPComponent;
import com.google.common.collect.ImmutableSet;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Lemmatizer component java reference definitions.
 *
 */
public class LemmatizerReference implements IAdobeNLPComponentFactory {
  /**
   * This map is unmodifiable after class initialization and holds exactly one entry, so a lookup
   * with any other name returns null.
   */
  public static final Map<String, IAdobeNLPComponentMetaInfo> COMPONENTS_SET;
  public static final String COMPONENT_NAME = "Aodbe NLP Lemmatizer for En";
  public static final String pattern_profile = "profiles/Lemmatizer/en/en-patterns.tsv";
  public static final String spelling_profile = "profiles/Lemmatizer/en/en_wordslist.txt";
  public static final String mapping_profile = "profiles/Lemmatizer/en/en-mappings.tsv";

  static {
    Map<String, IAdobeNLPComponentMetaInfo> result = new HashMap<>();
    AdobeNLPComponentMetaInfo metaInfo = null;

    // Lemmatizer
    metaInfo = new AdobeNLPComponentMetaInfo();
    metaInfo.setName(COMPONENT_NAME);
    metaInfo.setComponentClass(LemmatizerEngine.class);
    metaInfo.setLanguages(ImmutableSet.of("ignore"));
    metaInfo.setNLPTypes(ImmutableSet.of("lemmatizer"));
    result.put(COMPONENT_NAME, metaInfo);



    // Wrapping the map in an unmodifiable view keeps callers of getAllComponentsInfo from changing
    // the registry.
    COMPONENTS_SET = Collections.unmodifiableMap(result);
  }

  @Override
  public Collection<IAdobeNLPComponentMetaInfo> getAllComponentsInfo() {
    return COMPONENTS_SET.values();
  }

  @Override
  public IAdobeNLPComponentReference getComponentWithName(String componentName) {
    // This stays null for a null or unrecognised name, and the caller receives that null.
    AdobeNLPComponentReference componentReference = null;
    if (componentName != null) {
      IAdobeNLPComponent instance = null;

      if (componentName.equals(COMPONENT_NAME)) {
        // Every matching call reads the profile files again and returns new engine instances,
        // since nothing is cached. The spell checker has to exist before the pattern engine,
        // because the pattern engine keeps a reference to it to filter rule outputs.
        MappingsEngine mappingsEngine = MappingsEngine.fromMappingFile(mapping_profile);
        SpellCheckerEngine spellCheckerEngine = SpellCheckerEngine.fromPatternFile(spelling_profile);
        PatternReplaceEngine patternReplaceEngine = PatternReplaceEngine.fromPatternFile(pattern_profile,spellCheckerEngine);
        instance = new LemmatizerEngine(mappingsEngine, patternReplaceEngine);
      }

      if (instance != null) {
        componentReference = new AdobeNLPComponentReference(COMPONENTS_SET.get(componentName), instance);
      }
    }
    return componentReference;
  }
}
