/*
 * Contract for component meta info: name, implementing class, vendor, type and language sets, and
 * isEmpty, which the implementation bases on the name alone.
 */
package com.adobe.nlp.core.model.component;

import java.util.Set;

public interface IAdobeNLPComponentMetaInfo {

    String getName();

    void setName(String name);

    Class getComponentClass();

    void setComponentClass(Class componentClass);

    Set<String> getVendors();

    void setVendors(Set<String> vendors);

    Set<String> getNLPTypes();

    void setNLPTypes(Set<String> nlpTypes);

    Set<String> getLanguages();

    void setLanguages(Set<String> languages);

    boolean isEmpty();

}
