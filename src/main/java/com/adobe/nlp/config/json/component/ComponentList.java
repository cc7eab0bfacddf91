/*
 * Base for typed lists of components parsed from a JSON object; each subclass sets its own type
 * string in its constructor. fillProperties treats every key of the object as a component name and
 * that key's object value as the component's definition. It adds each non-null result through
 * addItem.
 */
package com.adobe.nlp.config.json.component;

import com.adobe.nlp.config.json.utils.JSONParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.json.JsonObject;

import org.apache.commons.lang3.builder.ToStringBuilder;

abstract public class ComponentList implements IComponentList {
    protected String type;
    // all components should use IComponent interface
    protected List<IComponent> itemList = new ArrayList<IComponent>();

    @Override
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public List<IComponent> getItemList() {
        return itemList;
    }

    public void setInstanceItemList(List<IComponent> instanceItemList) {
        this.itemList = instanceItemList;
    }
    @Override
    public void addItem(IComponent item) {
        // Recreates the list if setInstanceItemList stored null.
        if(itemList == null){
            itemList = new ArrayList<IComponent>();
        }
        itemList.add(item);
    }

    protected static void fillProperties(ComponentList componentList, JsonObject jsonObject){
        if (jsonObject != null) {
            Iterator<String> iterator = jsonObject.keySet().iterator();
            while(iterator.hasNext()){
                String key = iterator.next();
                JsonObject valueObject = JSONParser.getJsonObjectForKey(jsonObject,key);
                Component item = Component.fromJson(valueObject,key);
                // Keys for which Component.fromJson yields null are skipped rather than added.
                if(item != null) {
                    componentList.addItem(item);
                }
            }
        }
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
