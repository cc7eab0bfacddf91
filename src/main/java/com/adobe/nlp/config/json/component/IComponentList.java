/*
 * Contract for a typed list of components that can be appended to.
 */
package com.adobe.nlp.config.json.component;

import java.util.List;

public interface IComponentList {
    public String getType();
    public List<IComponent> getItemList();
    public void addItem(IComponent item);
}
