/*
 * Groups the Field mappings read from the "fields" array of a JSON object. It also resolves an
 * external input name to the internal name that field maps to.
 */
package com.adobe.nlp.config.json.mapping;

import com.adobe.nlp.config.json.utils.JSONParser;

import java.util.ArrayList;
import java.util.List;

import javax.json.JsonArray;
import javax.json.JsonObject;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Fields {
    /**
     * Stays null until the first addField or setFieldList call, so the lookup guards against a
     * null list.
     */
    private List<IField> fieldList;

    public List<IField> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<IField> fieldList) {
        this.fieldList = fieldList;
    }
    public void addField(Field field) {
        if(fieldList == null){
            fieldList = new ArrayList<IField>();
        }
        fieldList.add(field);
    }

    public static Fields fromJson(JsonObject jsonObject) {
        Fields fieldsMapping = new Fields();
        JsonArray fieldsArray = JSONParser.getJsonArrayForKey(jsonObject,MappingConfigureConstants.FIELDS);

        if (fieldsArray != null) {
            for (int i = 0; i < fieldsArray.size(); i++) {
                // getJsonObject throws ClassCastException if an array element is not an object.
                JsonObject fieldJson =  fieldsArray.getJsonObject(i);
                Field field = Field.fromJson(fieldJson);
                fieldsMapping.addField(field);
            }
        }

        return fieldsMapping;
    }

    /**
     * Returns the internal name of the first field, in list order, with an external name equal to
     * inputFullPath. Example: [{internal "text", external ["title", "body"]}] with "body" gives
     * "text". It returns null for a null or empty path, a null or empty list, or no match.
     */
    public String getKeyForFieldWithInputPath(String inputFullPath) {
        if(inputFullPath != null && ! inputFullPath.isEmpty() && getFieldList() != null && ! getFieldList().isEmpty()) {
            for (IField field : getFieldList()) {
                for(String externalPath: field.getExternalNameList()) {
                    if (inputFullPath.equals(externalPath)) {
                        return field.getInternalName();
                    }
                }
            }
        }

        return null;
    }


    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
