package com.adobe.nlp.config.json.component;

import javax.json.JsonObject;

public class Tokenizer extends ComponentList {
    public Tokenizer(){
        setType("tokenizer");
    }
    /**
     * Returns null for null input; otherwise a "tokenizer" list with one component per key.
     */
    public static ComponentList fromJson(JsonObject filterJson){
        if(filterJson != null){
            ComponentList  componentList = new Tokenizer();
            fillProperties(componentList,filterJson);
            return componentList;
        }
        return null;
    }
}
