package com.adobe.nlp.core.model.workflow;

import com.adobe.nlp.core.model.constants.WorkflowNodeTypeEnum;
import com.adobe.nlp.core.model.tree.TreeNode;

/**
 * <p>
 * WorkflowNode for word which used to hold metadata information about word
 * </p>
 * 
 *
 */
public class Word extends TreeNode {

    /** The stopword key. */
    public static final String STOPWORD_KEY = "isStopWord";

    /** The pos. */
    String pos;

    /** The stem. */
    String stem;

    /**
     * Instantiates a new word.
     */
    public Word() {
        setType(WorkflowNodeTypeEnum.WORD.name());
    }

    /**
     * Gets the token.
     * 
     * 
     * @return the token
     */
    public String getToken() {
        // The token is the node's text, so setToken and setText write the same value.
        return getText();
    }

    /**
     * Sets the token.
     * 
     * 
     * @param token
     *            the new token
     */
    public void setToken(String token) {
        setText(token);
    }

    /**
     * Gets the part of speech (pos) tag.
     * 
     * 
     * @return the pos
     */
    public String getPos() {
        return this.pos;
    }

    /**
     * Sets the part of speech (pos) tag.
     * 
     * 
     * @param pos
     *            the new pos
     */
    public void setPos(String pos) {
        this.pos = pos;
    }

    /**
     * <p>
     * Gets the stem value.
     * </p>
     * 
     * @return the stem
     */
    public String getStem() {
        return stem;
    }

    /**
     * <p>
     * Sets the stem value.
     * </p>
     * 
     * @param value
     *            the new stem
     */
    public void setStem(String value) {
        stem = value;
    }

    /**
     * <p>
     * from String to boolean.
     * </p>
     * 
     * @return boolean
     */
    public boolean isStopWord() {
        // Kept as the text "true" or "false" among the extended properties. Boolean.valueOf reads
        // a missing (null) value or any other text as false, ignoring case.
        String stopWordStr = getExtendedPropertyFor(STOPWORD_KEY);
        return Boolean.valueOf(stopWordStr);
    }

    /**
     * <p>
     * from boolean to String.
     * </p>
     * 
     */
    public void setIsStopWord(boolean isStopWord) {
        // Stored as text so the flag travels with the other extended properties; isStopWord parses
        // it back.
        String stopWordStr = String.valueOf(isStopWord);
        addExtendedProperty(STOPWORD_KEY, stopWordStr);
    }
}
