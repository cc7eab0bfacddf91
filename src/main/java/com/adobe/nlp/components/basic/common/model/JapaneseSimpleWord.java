/*
 * A word token that also carries one string of all its features; its text form is the same as its
 * parent's and leaves that string out.
 */
package com.adobe.nlp.components.basic.common.model;

public class JapaneseSimpleWord extends SimpleWord {
    /**
     * Null until setAllFeatures is called, since the constructor sets only the span and text.
     */
    protected String allFeatures;

    public JapaneseSimpleWord(int begin, int end, String token) {
        super(begin, end, token);
    }

    public String getAllFeatures() {
        return allFeatures;
    }

    public void setAllFeatures(String allFeatures) {
        this.allFeatures = allFeatures;
    }

    /**
     * Prints only text, pos and lemma, so allFeatures never appears, and a null pos or lemma
     * prints as null inside the quotes.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder()
                .append("{text:\"").append(getToken()).append("\",")
                .append("pos:\"").append(pos).append("\",")
                .append("lemma:\"").append(lemma)
                .append("\"}");

        return result.toString();
    }
}
