/*
 * Holds one field mapping: an analyzer-side internal name paired with the external input names
 * that map to it. fromJson reads the internal name from "analyzer_field_name". It reads the
 * external names from "input_field_name" when that key exists, and otherwise from
 * "external_names". Either key may hold a single string or an array of strings.
 */
package com.adobe.nlp.config.json.mapping;

import com.adobe.nlp.config.json.utils.JSONParser;

import java.util.ArrayList;
import java.util.List;

import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonValue;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Field implements IField{
    private String internalName;
    /**
     * Starts empty so that fromJson can append to it in place; Fields.getKeyForFieldWithInputPath
     * iterates it directly.
     */
    private List<String> externalNameList = new ArrayList<>();

    @Override
    public String getInternalName() {
        return internalName;
    }

    @Override
    public void setInternalName(String internalName) {
        this.internalName = internalName;
    }

    @Override
    public  List<String> getExternalNameList() {
        return externalNameList;
    }

    public void setExternalNameList(List<String> externalNameList) {
        this.externalNameList = externalNameList;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public static Field fromJson(JsonObject fieldJsonObject) {
        Field field = new Field();
        field.setInternalName(JSONParser.getString(fieldJsonObject,MappingConfigureConstants.MAPPING_NAME_INTERNAL));
        // When both keys are present, input_field_name wins and external_names is ignored.
        if(fieldJsonObject.containsKey(MappingConfigureConstants.MAPPING_NAME_EXTERNAL)) {
            fillListOfKeyFromJson(field.getExternalNameList(), MappingConfigureConstants.MAPPING_NAME_EXTERNAL,fieldJsonObject);
        }else {
            fillListOfKeyFromJson(field.getExternalNameList(), MappingConfigureConstants.MAPPING_NAMES_EXTERNAL,fieldJsonObject);
        }
        return field;
    }

    /**
     * Appends to the given list in place. A missing key, or a value that is neither a string nor
     * an array, adds nothing. Example: ["a", "b"] adds "a" and then "b".
     */
    private static void fillListOfKeyFromJson(List<String> list, String key , JsonObject jsonObject){
        if(jsonObject.containsKey(key)) {
            JsonValue value = jsonObject.get(key);
            if (value != null) {
                JsonValue.ValueType valueType = value.getValueType();
                if (valueType.equals(JsonValue.ValueType.STRING)) {
                    String valueStr = JSONParser.getString(jsonObject, key);
                    list.add(valueStr);
                } else if (valueType.equals(JsonValue.ValueType.ARRAY)) {
                    JsonArray values = JSONParser.getJsonArrayForKey(jsonObject,key);
                    for (int i = 0; i < values.size(); i++) {
                        // getString throws ClassCastException for an array element that is not a
                        // string.
                        String valueStr = values.getString(i);
                        //save to memory
                        list.add(valueStr);
                    }
                }
            }
        }
    }
}
