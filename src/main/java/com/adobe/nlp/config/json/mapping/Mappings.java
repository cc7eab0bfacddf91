/*
 * Loads its mapping suggestions from a JSON stream at construction, leaving the parsing to
 * MappingsParser.
 */
package com.adobe.nlp.config.json.mapping;

import com.adobe.nlp.config.core.IConfigureLoader;

import java.io.InputStream;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Mappings implements IConfigureLoader {
    private List<MappingSuggestion> suggestionList;

    public List<MappingSuggestion> getSuggestionList() {
        return suggestionList;
    }

    public void setSuggestionList(List<MappingSuggestion> suggestionList) {
        this.suggestionList = suggestionList;
    }

    public Mappings(InputStream inputStream){
        load(inputStream);
    }

    /**
     * After load the list is never null, because readMappingConfigure always returns a list. A
     * null or unreadable stream therefore gives true here.
     */
    public boolean isEmpty() {
        return getSuggestionList().isEmpty();
    }

    @Override
    public void load(InputStream inputStream){
        setSuggestionList(MappingsParser.readMappingConfigure(inputStream));
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
