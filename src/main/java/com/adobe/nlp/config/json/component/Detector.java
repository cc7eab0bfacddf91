package com.adobe.nlp.config.json.component;

import javax.json.JsonObject;

public class Detector extends ComponentList {
    public Detector(){
        setType("detector");
    }

    /**
     * Returns null for null input; otherwise a "detector" list with one component per key.
     */
    public static ComponentList fromJson(JsonObject filterJson){
        if(filterJson != null){
            ComponentList  componentList = new Detector();
            fillProperties(componentList,filterJson);
            return componentList;
        }
        return null;
    }
}
