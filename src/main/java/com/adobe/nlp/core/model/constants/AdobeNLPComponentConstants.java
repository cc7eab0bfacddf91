/*
 * String names for component types, plus the processor name used when a caller gives none.
 */
package com.adobe.nlp.core.model.constants;

/**
 * 
 * AdobeNLP Component Constants
 *
 */
public class AdobeNLPComponentConstants {
    /**
     * Type name that pairs with SupportedComponentEnum.UNKNOWN.
     */
    public static final String COMPONENT_TYPE_UNKNOWN = "unknown";

    public static final String COMPONENT_TYPE_TOKENIZER = "tokenizer";

    public static final String COMPONENT_TYPE_POSTAGGER = "postagger";

    public static final String COMPONENT_TYPE_LANGUAGEDETECTOR = "languagedetector";

    public static final String COMPONENT_TYPE_STEMMER = "stemmer";

    public static final String COMPONENT_TYPE_DECOMPOUNDER = "decompounder";

    public static final String COMPONENT_TYPE_STOPWORD = "stopword";

    public static final String COMPONENT_TYPE_SENTENCEDETECTOR = "sentenceDetector";
    
    /**
     * Normalizer and lemmatizer have no SupportedComponentEnum constant, so fromString returns
     * null for them.
     */
    public static final String COMPONENT_TYPE_NORMALIZER = "normalizer";

    public static final String COMPONENT_TYPE_LEMMATIZER = "lemmatizer"; 
    
    /**
     * runComponentForProcess uses this when the processor name is null or empty, so a component's
     * default processor has to be registered under this name.
     */
    public static final String ANNOTATION_DEFAULT_PROCESSOR = "process";
}
