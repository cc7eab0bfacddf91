/*
 * Holds one named entry from the mappings object: the analyzer it refers to plus lists of input
 * and output field mapping groups. fromJson takes the entry's key as the name and walks the
 * entry's own keys. It stores "analyzer" as the analyzer name and parses "input_field_mapping" and
 * "output_field_mapping" objects into Fields groups. Any other key is ignored. JSON object keys
 * are unique, so fromJson adds at most one group to each list; the add methods allow more.
 */
package com.adobe.nlp.config.json.mapping;

import com.adobe.nlp.config.json.utils.JSONParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.json.JsonObject;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class MappingSuggestion {
    private String name;

    private String analyzerName;
    /**
     * Non-null at construction, so the add methods and isMapped can iterate without a null check
     * unless a setter stores null.
     */
    private List<Fields> inputFieldsMappingList = new ArrayList<>();
    private List<Fields> outputputFieldsMappingList = new ArrayList<>();


    public MappingSuggestion(String name){
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getAnalyzerName() {
        return analyzerName;
    }

    public void setAnalyzerName(String analyzerName) {
        this.analyzerName = analyzerName;
    }

    public List<Fields> getInputFieldsMappingList() {
        return inputFieldsMappingList;
    }

    public void setInputFieldsMappingList(List<Fields> inputFieldsMappingList) {
        this.inputFieldsMappingList = inputFieldsMappingList;
    }
    /**
     * Throws NullPointerException if setInputFieldsMappingList stored null.
     */
    public void addInputFieldsMapping(Fields inputFieldsMapping) {
        this.inputFieldsMappingList.add(inputFieldsMapping);
    }
    public List<Fields> getOutputputFieldsMappingList() {
        return outputputFieldsMappingList;
    }

    public void setOutputputFieldsMappingList(List<Fields> outputputFieldsMappingList) {
        this.outputputFieldsMappingList = outputputFieldsMappingList;
    }
    /**
     * Throws NullPointerException if setOutputputFieldsMappingList stored null.
     */
    public void addOutputputFieldsMapping(Fields outputputFieldsMapping) {
        this.outputputFieldsMappingList.add(outputputFieldsMapping);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Example: key "s1" with {"analyzer": "std", "input_field_mapping": {"fields": [...]}} gives
     * name "s1", analyzer "std", one input group and an empty output list.
     */
    public static MappingSuggestion fromJson(String jsonKey, JsonObject jsonObject) {
        MappingSuggestion item = null;

        // Returns null if either the key or the object is null.
        if(jsonKey != null && jsonObject != null) {
            item = new MappingSuggestion(jsonKey);

            Iterator<String> iterator = jsonObject.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (MappingConfigureConstants.ANALYZER.equals(key)) {
                    item.setAnalyzerName(JSONParser.getString(jsonObject, key));

                } else if (MappingConfigureConstants.INPUT_FIELDS_MAPPING.equals(key)) {
                    JsonObject fieldsMappingJson = JSONParser.getJsonObjectForKey(jsonObject,key);
                    Fields fieldsMapping = Fields.fromJson(fieldsMappingJson);
                    item.addInputFieldsMapping(fieldsMapping);

                } else if (MappingConfigureConstants.OUTPUT_FIELDS_MAPPING.equals(key)) {
                    JsonObject fieldsMappingJson = JSONParser.getJsonObjectForKey(jsonObject,key);
                    Fields fieldsMapping = Fields.fromJson(fieldsMappingJson);
                    item.addOutputputFieldsMapping(fieldsMapping);

                }
            }

        }
        return item;
    }
}
