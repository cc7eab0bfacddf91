package com.adobe.nlp.config.json.setting;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The analyzers of the settings by name, in the order they are written.
 */
public class AnalyzerList {
    private Map<String, IAnalyzer> analyzerMap = new LinkedHashMap<String, IAnalyzer>();

    public Map<String, IAnalyzer> getAnalyzerMap() {
        return analyzerMap;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
