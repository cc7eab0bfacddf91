/*
 * Component list of type "filter". fromJson returns null for a null object; otherwise it returns a
 * list filled from every key of that object.
 */
package com.adobe.nlp.config.json.component;

import javax.json.JsonObject;

public class Filter extends ComponentList {
    public Filter(){
        setType("filter");
    }

    public static ComponentList fromJson(JsonObject filterJson){
        if(filterJson != null){
            ComponentList  componentList = new Filter();
            fillProperties(componentList,filterJson);
            return componentList;
        }
        return null;
    }
}
