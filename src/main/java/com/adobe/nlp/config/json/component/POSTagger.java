/*
 * Component list of type "postagger". fromJson returns null for a null object; otherwise it
 * returns a list filled from every key of that object.
 */
package com.adobe.nlp.config.json.component;

import javax.json.JsonObject;

public class POSTagger extends ComponentList {

    public POSTagger(){
        setType("postagger");
    }
    public static ComponentList fromJson(JsonObject posTaggerJson){
        if(posTaggerJson != null){
            ComponentList componentList = new POSTagger();
            fillProperties(componentList,posTaggerJson);
            return componentList;
        }
        return null;
    }
}
