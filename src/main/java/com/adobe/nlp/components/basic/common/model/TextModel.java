/*
 * Carries one string as pipeline data through a plain getter and setter; the text stays null until
 * set.
 */
package com.adobe.nlp.components.basic.common.model;

import com.adobe.nlp.core.model.AbstractAdobeNLPData;

/**
 * Data model holding one text.
 */
public class TextModel extends AbstractAdobeNLPData {
    protected String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
