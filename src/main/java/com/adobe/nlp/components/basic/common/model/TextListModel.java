/*
 * Carries a list of strings as pipeline data; setTexts stores the caller's list reference itself,
 * so later changes to that list show through.
 */
package com.adobe.nlp.components.basic.common.model;

import com.adobe.nlp.core.model.AbstractAdobeNLPData;

import java.util.List;

/**
 * Data model holding a list of texts.
 */
public class TextListModel extends AbstractAdobeNLPData {
    protected List<String> texts;

    public List<String> getTexts() {
        return texts;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }
}
