package com.adobe.nlp.config.json.setting;

import com.adobe.nlp.config.json.component.Processor;
import com.adobe.nlp.config.json.mapping.MappingSuggestion;
import com.adobe.nlp.config.json.utils.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.json.JsonObject;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One analyzer, e.g. "ner": {"type": "ner", "tokenizer": "standard", "filter": ["lowercase"]}. Each
 * part (tokenizer, filter, detector, postagger) is read as a Processor: a name, a list of names or
 * an inline component.
 */
public class Analyzer implements IAnalyzer {
    private static final String[] PARTS = { "tokenizer", "filter", "detector", "postagger" };

    private String name;
    private String type;
    private Map<String, Processor> parts = new HashMap<String, Processor>();
    private List<MappingSuggestion> mappingSuggestionList = new ArrayList<MappingSuggestion>();

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * Null for a part the analyzer does not name.
     */
    public Processor getPart(String part) {
        return parts.get(part);
    }

    @Override
    public List<MappingSuggestion> getMappingSuggestionList() {
        return mappingSuggestionList;
    }

    public void addMappingSuggestion(MappingSuggestion suggestion) {
        mappingSuggestionList.add(suggestion);
    }

    public static Analyzer fromJson(String name, JsonObject jsonObject) {
        Analyzer analyzer = new Analyzer();
        analyzer.name = name;
        analyzer.type = JSONParser.getString(jsonObject, "type");
        for (String part : PARTS) {
            Processor processor = Processor.getProcessorOfKeyFromParentJson(jsonObject, part);
            if (processor != null) {
                analyzer.parts.put(part, processor);
            }
        }
        return analyzer;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
