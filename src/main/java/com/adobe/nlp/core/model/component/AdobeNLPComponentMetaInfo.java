/*
 * Holds a component's name, its class and its vendor, NLP type and language sets. The Class
 * constructor fills them from annotations through
 * AdobeNLPComponentAnnotationUtils.getComponentMetaInfo and copies the result in with copyFrom.
 * isEmpty drives the fallback to the superclass.
 */
package com.adobe.nlp.core.model.component;

import com.adobe.nlp.core.processor.AdobeNLPComponentAnnotationUtils;

import java.util.Set;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class AdobeNLPComponentMetaInfo implements IAdobeNLPComponentMetaInfo {

    private String name;

    /**
     * For annotation-built info this is the annotated class, which may be the superclass of the
     * class passed to the constructor.
     */
    private Class componentClass;

    private Set<String> vendors;

    private Set<String> nlpTypes;

    private Set<String> languages;

    public AdobeNLPComponentMetaInfo(String name) {
        setName(name);
    }

    /**
     * Leaves every field null; getComponentMetaInfo fills this object field by field through the
     * setters.
     */
    public AdobeNLPComponentMetaInfo() {
    }

    /**
     * Builds the meta info from the class's AdobeNLPComponent annotation, or else from its
     * superclass's. With no annotation found, every field stays null. A resolved but empty name
     * throws UnsupportedOperationException.
     */
    public AdobeNLPComponentMetaInfo(Class<?> clazz) {
        AdobeNLPComponentMetaInfo metaInfo = AdobeNLPComponentAnnotationUtils.getComponentMetaInfo(clazz);
        // Looks only one level up. For example, an unannotated class whose direct superclass is
        // annotated takes the superclass's info, so componentClass becomes that superclass and not
        // clazz.
        if ((metaInfo == null || metaInfo.isEmpty()) && clazz.getSuperclass() != null) {
            metaInfo = AdobeNLPComponentAnnotationUtils.getComponentMetaInfo(clazz.getSuperclass());
        }
        if (metaInfo != null) {
            String componentName = metaInfo.getName();
            if (componentName.isEmpty()) {
                throw new UnsupportedOperationException("Invalid operation: Component's meta information is empty!");
            }
            // Sets are copied by reference, so this object and metaInfo share the same Set
            // instances.
            copyFrom(metaInfo);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Class getComponentClass() {
        return componentClass;
    }

    public void setComponentClass(Class componentClass) {
        this.componentClass = componentClass;
    }

    public Set<String> getNLPTypes() {
        return nlpTypes;
    }

    public void setNLPTypes(Set<String> nlpTypes) {
        this.nlpTypes = nlpTypes;
    }

    public Set<String> getVendors() {
        return vendors;
    }

    public void setVendors(Set<String> vendors) {
        this.vendors = vendors;
    }

    public Set<String> getLanguages() {
        return languages;
    }

    public void setLanguages(Set<String> languages) {
        this.languages = languages;
    }

    /**
     * Only the name decides emptiness: a meta info with a missing or empty name is empty whatever
     * its sets hold.
     */
    @Override
    public boolean isEmpty() {
        boolean flag = false;
        if (getName() == null || getName().isEmpty()) {
            flag = true;
        }
        return flag;
    }

    /**
     * A null argument leaves every field unchanged. The setters store the given references, so
     * later changes to either object's sets show in both.
     */
    protected void copyFrom(AdobeNLPComponentMetaInfo anotherMetaInfo) {
        if (anotherMetaInfo != null) {
            setName(anotherMetaInfo.getName());
            setComponentClass(anotherMetaInfo.getComponentClass());
            setVendors(anotherMetaInfo.getVendors());
            setNLPTypes(anotherMetaInfo.getNLPTypes());
            setLanguages(anotherMetaInfo.getLanguages());
        }
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
