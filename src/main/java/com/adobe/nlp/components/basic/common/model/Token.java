package com.adobe.nlp.components.basic.common.model;

/**
 * A token of a text with its begin and end offsets.
 */
public class Token {
    protected int begin;
    protected int end;
    protected String token;

    public Token(int begin, int end, String token) {
        this.begin = begin;
        this.end = end;
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
