/*
 * Parses one JSON stream into analyzers and per-section component lists when constructed, then
 * attaches mapping suggestions to analyzers by name when linkMappings is called. The constructor
 * runs load, which fills two maps: analyzerList, keyed by analyzer name, and componentLists, keyed
 * by each list's own type. linkMappings needs load to have filled the analyzers already; a
 * suggestion naming an analyzer that is not in the map is only logged. Calling load again adds to
 * the same maps and overwrites entries that share a key.
 */
package com.adobe.nlp.config.json.setting;

import com.adobe.nlp.config.core.IConfigureLoader;
import com.adobe.nlp.config.json.component.ComponentList;
import com.adobe.nlp.config.json.component.Detector;
import com.adobe.nlp.config.json.component.Filter;
import com.adobe.nlp.config.json.component.POSTagger;
import com.adobe.nlp.config.json.component.Tokenizer;
import com.adobe.nlp.config.json.mapping.MappingSuggestion;
import com.adobe.nlp.config.json.mapping.Mappings;
import com.adobe.nlp.config.json.utils.JSONParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.json.Json;
import javax.json.JsonException;
import javax.json.JsonObject;
import javax.json.JsonReader;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The analyzer settings read from one stream:
 * {"analysis": {"analyzer": {name: {...}}, "tokenizer": {...}, "filter": {...}, "detector": {...},
 * "postagger": {...}}}. Unreadable input leaves no analyzer.
 */
public class Settings implements IConfigureLoader {
    private static final Logger logger = LoggerFactory.getLogger(Settings.class.getName());
    private static final String ANALYSIS = "analysis";
    private static final String ANALYZER = "analyzer";

    /**
     * Backed by a LinkedHashMap, so iteration follows the order in which load inserted the
     * analyzers.
     */
    private AnalyzerList analyzerList = new AnalyzerList();
    /**
     * Keyed by the type each ComponentList reports, not by the JSON section name it was read from.
     */
    private Map<String, ComponentList> componentLists = new HashMap<String, ComponentList>();

    public Settings(InputStream inputStream) {
        load(inputStream);
    }

    public AnalyzerList getAnalyzerList() {
        return analyzerList;
    }

    /**
     * The components defined in one section ("tokenizer", "filter", "detector", "postagger"), or
     * null when the section is absent.
     */
    public ComponentList getComponentList(String section) {
        return componentLists.get(section);
    }

    @Override
    public void load(InputStream inputStream) {
        // Stays null when parsing throws JsonException, so the early return below leaves both maps
        // empty.
        JsonObject analysis = null;
        // Closing the reader closes the caller's stream too.
        try (JsonReader reader = Json.createReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            // Only the analysis object is kept; every other top-level key of the stream is
            // ignored.
            analysis = JSONParser.getJsonObjectForPath(reader.readObject(), ANALYSIS);
        } catch (JsonException e) {
            // Only JsonException is caught and logged; any other runtime failure propagates out of
            // the constructor.
            logger.error("Get settings from json has error.", e);
        }
        if (analysis == null) {
            return;
        }
        // A missing analyzer section does not stop the component sections below from being read.
        JsonObject analyzers = JSONParser.getJsonObjectForKey(analysis, ANALYZER);
        if (analyzers != null) {
            for (String name : analyzers.keySet()) {
                // getJsonObject throws ClassCastException if an analyzer entry is not a JSON
                // object.
                analyzerList.getAnalyzerMap().put(name, Analyzer.fromJson(name, analyzers.getJsonObject(name)));
            }
        }
        // Each list is stored under the type its fromJson result reports, so two lists with the
        // same type would leave only the last one.
        putComponentList(Tokenizer.fromJson(JSONParser.getJsonObjectForKey(analysis, "tokenizer")));
        putComponentList(Filter.fromJson(JSONParser.getJsonObjectForKey(analysis, "filter")));
        putComponentList(Detector.fromJson(JSONParser.getJsonObjectForKey(analysis, "detector")));
        putComponentList(POSTagger.fromJson(JSONParser.getJsonObjectForKey(analysis, "postagger")));
    }

    private void putComponentList(ComponentList componentList) {
        // A null list is skipped rather than stored under a null type.
        if (componentList != null) {
            componentLists.put(componentList.getType(), componentList);
        }
    }

    /**
     * Hands each analyzer the suggestions whose analyzer names it; others are skipped.
     */
    public void linkMappings(Mappings mappings) {
        // Suggestions are appended in list order, and several suggestions may land on the same
        // analyzer.
        for (MappingSuggestion suggestion : mappings.getSuggestionList()) {
            IAnalyzer analyzer = analyzerList.getAnalyzerMap().get(suggestion.getAnalyzerName());
            // instanceof is also false for a null lookup, so an unknown analyzer name falls
            // through to the warning, as would an IAnalyzer that is not an Analyzer.
            if (analyzer instanceof Analyzer) {
                ((Analyzer) analyzer).addMappingSuggestion(suggestion);
            } else {
                logger.warn("no analyzer named " + suggestion.getAnalyzerName() + " for mapping " + suggestion.getName());
            }
        }
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
