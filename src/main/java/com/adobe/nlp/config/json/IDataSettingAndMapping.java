/*
 * Query contract over parsed analyzer settings and field mappings: analyzers by name, names by
 * type, suggestions per analyzer, and what a field maps to.
 */
package com.adobe.nlp.config.json;

import com.adobe.nlp.config.json.mapping.MappingSuggestion;
import com.adobe.nlp.config.json.setting.IAnalyzer;

import java.util.List;
import java.util.Map;

public interface IDataSettingAndMapping {
    public Map<String , IAnalyzer> getSettingItemMap();
    public List<String> getAnalyzerNameForType(String type);
    public List<MappingSuggestion> getMappingSuggestionListForAnalyzer(String analyzerName);
    public boolean isMapped(String fieldName);
    public List<String> mapTo(String fieldName);

}
