/*
 * Component list of type "detector". fromJson returns null for a null object; otherwise it returns
 * a list filled from every key of that object.
 */
package com.adobe.nlp.config.json.component;

import javax.json.JsonObject;

public class Detector extends ComponentList {
    public Detector(){
        setType("detector");
    }

    public static ComponentList fromJson(JsonObject detectorJson){
        if(detectorJson != null){
            ComponentList  componentList = new Detector();
            fillProperties(componentList,detectorJson);
            return componentList;
        }
        return null;
    }
}
