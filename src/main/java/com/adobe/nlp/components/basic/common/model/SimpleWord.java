/*
 * Holds a token with an optional lemma and part-of-speech tag, both set after construction, and
 * renders them in a quoted brace form.
 */
package com.adobe.nlp.components.basic.common.model;

public class SimpleWord extends Token {

    public static final String KEY_LEMMA = "lemma";

    /**
     * Both start null, because the constructor passes only begin, end and text to Token.
     */
    protected String lemma = null;
    protected String pos = null;

    public SimpleWord(int begin, int end, String token) {
        super(begin, end, token);
    }

    public String getLemma() {
        return lemma;
    }

    public void setLemma(String lemma) {
        this.lemma = lemma;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    @Override
    public String toString() {
        // For token ab with pos NN and no lemma set, this builds
        // {text:"ab",pos:"NN",lemma:"null"}.
        StringBuilder result = new StringBuilder()
                .append("{text:\"").append(getToken()).append("\",")
                .append("pos:\"").append(pos).append("\",")
                .append("lemma:\"").append(lemma)
                .append("\"}");

        return result.toString();
    }
}
