/*
 * Builds a queryable view of analyzer settings and field mappings from two JSON streams. The
 * constructor parses both streams, links the parsed mappings into the settings, and then indexes
 * analyzer names by analyzer type. isMapped scans every analyzer's input-field mappings for one
 * field and caches the matches. mapTo returns only those cached matches, so it reflects just the
 * fields already passed to isMapped. If either stream was null, the queries return null, or false
 * in the case of isMapped.
 */
package com.adobe.nlp.config.json;

import com.adobe.nlp.config.json.mapping.Fields;
import com.adobe.nlp.config.json.mapping.MappingConfigureConstants;
import com.adobe.nlp.config.json.mapping.MappingSuggestion;
import com.adobe.nlp.config.json.mapping.Mappings;
import com.adobe.nlp.config.json.setting.IAnalyzer;
import com.adobe.nlp.config.json.setting.Settings;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SettingAndMappingJsonParser implements IDataSettingAndMapping {
    private static final Logger logger = LoggerFactory.getLogger(SettingAndMappingJsonParser.class.getName());
    private Settings analysis;
    /**
     * Maps an input field name to its matches, each written as "analyzerName.analyzerFieldName".
     * Only isMapped writes to it.
     */
    private MultivaluedMap<String,String> mapFields = new MultivaluedHashMap<String,String>();
    /**
     * Maps an analyzer type to the names of analyzers of that type. It is built once in load and
     * never changed afterwards.
     */
    private MultivaluedMap<String,String> nameTypeMap = new MultivaluedHashMap<String,String>();

    public SettingAndMappingJsonParser(InputStream settingInputStream, InputStream mappingInputStream){
        load(settingInputStream,mappingInputStream);
    }

    private void load(InputStream settingInputStream, InputStream mappingInputStream) {
        // If either stream is null, nothing is parsed: analysis stays null and nameTypeMap stays
        // empty.
        if(settingInputStream != null && mappingInputStream != null){
            this.analysis = new Settings(settingInputStream);
            Mappings mappings = new Mappings(mappingInputStream);
            analysis.linkMappings(mappings);

            Map<String , IAnalyzer> analyzerItemList = getSettingItemMap();
            for(IAnalyzer analyzerItem:analyzerItemList.values()){
                String name =  analyzerItem.getName();
                String type =  analyzerItem.getType();
                // add appends, so analyzers that share a type are collected under one key in the
                // analyzer map's iteration order.
                nameTypeMap.add(type, name);
            }
        }
    }

    public Settings getAnalysis() {
        return analysis;
    }

    public void setAnalysis(Settings analysis) {
        this.analysis = analysis;
    }

    @Override
    public Map<String , IAnalyzer> getSettingItemMap (){
        if(getAnalysis() != null) {
            return getAnalysis().getAnalyzerList().getAnalyzerMap();
        }
        return null;
    }

    @Override
    public List<String> getAnalyzerNameForType(String type){
        if(nameTypeMap != null) {
            return nameTypeMap.get(type);
        }
        return null;
    }

    @Override
    public List<MappingSuggestion> getMappingSuggestionListForAnalyzer(String analyzerName) {
        // Returns null when nothing was loaded, when no analyzer has this name, or when the
        // analyzer itself returns null.
        if(getAnalysis() != null && getSettingItemMap() != null) {
            IAnalyzer analyzerItem = getSettingItemMap().get(analyzerName);
            if(analyzerItem != null) {
                return analyzerItem.getMappingSuggestionList();
            }
        }
        return null;
    }

    /**
     * Checks the input field mappings of all analyzers and records every match for mapTo.
     */
    @Override
    public boolean isMapped(String fieldName) {
        boolean flag = false;
        if(getAnalysis() != null && getSettingItemMap() != null) {
            // Recorded afresh on each call, so checking the same field again adds no duplicates.
            mapFields.remove(fieldName);

            // Example: analyzer "std" has a Fields group whose field has internal name "text" and
            // external names ["title"]; isMapped("title") records "std.text". A field matched by
            // several analyzers or groups gets one entry per match.
            Iterator<IAnalyzer> analyzerItemIterator = getSettingItemMap().values().iterator();
            while (analyzerItemIterator.hasNext()){
                IAnalyzer analyzerItem =  analyzerItemIterator.next();
                String analyzerName = analyzerItem.getName();
                List<MappingSuggestion> suggestions = analyzerItem.getMappingSuggestionList();

                for(MappingSuggestion suggestion:suggestions){
                    for(Fields fields:suggestion.getInputFieldsMappingList()){
                        // Gives the internal name of the first field listing fieldName among its
                        // external names, or null if none does.
                        String field=fields.getKeyForFieldWithInputPath(fieldName);
                        if(field != null) {
                            String value = StringUtils.join(new String[]{analyzerName, field}, MappingConfigureConstants.MAPPING_PATH_DELIMITER);
                            mapFields.add(fieldName,value);
                            flag = true;
                        }
                    }
                }
            }
        }

        return flag;

    }

    @Override
    public List<String>  mapTo(String fieldName ) {
        List<String> mappedFields = null;
        if(mapFields != null) {
            mappedFields = mapFields.get(fieldName);
        }
        return mappedFields;
    }
}
