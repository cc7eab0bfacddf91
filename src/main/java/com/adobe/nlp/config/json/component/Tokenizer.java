/*
 * Component list of type "tokenizer". fromJson returns null for a null object; otherwise it
 * returns a list filled from every key of that object.
 */
package com.adobe.nlp.config.json.component;

import javax.json.JsonObject;

public class Tokenizer extends ComponentList {
    public Tokenizer(){
        setType("tokenizer");
    }
    public static ComponentList fromJson(JsonObject tokenizerJson){
        if(tokenizerJson != null){
            ComponentList  componentList = new Tokenizer();
            fillProperties(componentList,tokenizerJson);
            return componentList;
        }
        return null;
    }
}
