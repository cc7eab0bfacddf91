package com.adobe.nlp.config.json.setting;

import com.adobe.nlp.config.json.mapping.MappingSuggestion;

import java.util.List;

/**
 * An analyzer of the settings: its name, its type and the mapping suggestions that name it.
 */
public interface IAnalyzer {
    public String getName();

    public String getType();

    public List<MappingSuggestion> getMappingSuggestionList();
}
