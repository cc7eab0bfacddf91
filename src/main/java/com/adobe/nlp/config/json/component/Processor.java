/*
 * Builds a component from one key of a JSON object, and the value's JSON type decides its shape. A
 * string value becomes the processor's name. An array of strings goes into nameList and leaves the
 * name unset. An object makes the key the name, its "type" entry the type, and every other entry a
 * property.
 */
package com.adobe.nlp.config.json.component;

import com.adobe.nlp.config.json.utils.JSONParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonValue;

public class Processor extends Component {
    //if property value also is a list , just save the properties to memory
    private List<String> nameList = new ArrayList<>();


    public List<String> getNameList() {
        return nameList;
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    public static Processor getProcessorOfKeyFromParentJson(JsonObject jsonObject, String key){
        Processor processor = null;
        // Returns null only when the key is absent. A present key always yields a Processor, and
        // number, boolean or JSON null values give one with no name, type or properties.
        if(jsonObject.containsKey(key)) {
            processor = new Processor();

            JsonValue value = jsonObject.get(key);
            if (value != null) {
                JsonValue.ValueType valueType = value.getValueType();

                if (valueType.equals(JsonValue.ValueType.STRING)) {
                    String valueStr = JSONParser.getString(jsonObject, key);
                    processor.setName(valueStr);
                } else if (valueType.equals(JsonValue.ValueType.ARRAY)) {
                    JsonArray values = JSONParser.getJsonArrayForKey(jsonObject,key);
                    for (int i = 0; i < values.size(); i++) {
                        // JsonArray.getString throws ClassCastException for any element that is
                        // not a string.
                        String valueStr = values.getString(i);
                        //save to memory
                        processor.getNameList().add(valueStr);
                    }
                } else if (valueType.equals(JsonValue.ValueType.OBJECT)) {
                    JsonObject object = JSONParser.getJsonObjectForKey(jsonObject,key);
                    // Example: for key "s" with value {"type": "t", "x": ...}, the name is "s",
                    // the type is "t", and "x" becomes a property.
                    processor.setName(key);
                    Iterator<String> iterator = object.keySet().iterator();
                    while (iterator.hasNext()) {
                        String itemKey = iterator.next();
                        if ("type".equals(itemKey)) {
                            processor.setType(JSONParser.getString(object, itemKey));
                        } else {
                            String valueStr = Processor.getPropertyValue(object, itemKey);
                            processor.addProperty(itemKey, valueStr);
                        }
                    }
                }
            }
        }
        return processor;
    }
}
