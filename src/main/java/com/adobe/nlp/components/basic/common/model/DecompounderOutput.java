/*
 * Holds decompounding results as a list of term lists, carried in the shared NLP data type.
 */
package com.adobe.nlp.components.basic.common.model;

import com.adobe.nlp.core.model.AbstractAdobeNLPData;

import java.util.List;

public class DecompounderOutput  extends AbstractAdobeNLPData {
    /**
     * Null until setTerms is called.
     */
    protected List<List<String>> terms;

    public List<List<String>> getTerms() {
        return terms;
    }

    /**
     * Keeps the given list reference itself, so later changes to it show through getTerms.
     */
    public void setTerms(List<List<String>> values) {
        terms = values;
    }
}
