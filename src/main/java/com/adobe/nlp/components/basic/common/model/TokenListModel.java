/*
 * Carries a list of Token objects as pipeline data; the list is null until setTokens stores the
 * caller's reference.
 */
package com.adobe.nlp.components.basic.common.model;

import com.adobe.nlp.core.model.AbstractAdobeNLPData;

import java.util.List;

/**
 * Data model holding a list of tokens.
 */
public class TokenListModel extends AbstractAdobeNLPData {
    protected List<Token> tokens;

    public List<Token> getTokens() {
        return tokens;
    }

    public void setTokens(List<Token> tokens) {
        this.tokens = tokens;
    }
}
