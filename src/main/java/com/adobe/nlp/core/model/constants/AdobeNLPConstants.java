/*
 * Key names for a component's name, its processor and its data, the lowercase language names
 * behind SupportedLanguageEnum, and a message for a missing service.
 */
package com.adobe.nlp.core.model.constants;

/**
 * 
 * AdobeNLP Engine Constants
 *
 */
public class AdobeNLPConstants {
    public static final String KEY_COMPONENT_NAME = "name";
    
    public static final String KEY_COMPONENT_PROCESSOR = "processor";
    
    public static final String KEY_DATA = "data";
    
    /**
     * Marks a component that does not depend on language; SupportedLanguageEnum.IGNORE carries
     * this value.
     */
    public static final String LANGUAGE_IGNORE = "ignore";
    
    public static final String LANGUAGE_ENGLISH = "english";
    
    public static final String LANGUAGE_FRENCH = "french";
    
    public static final String LANGUAGE_GERMAN = "german";
    
    public static final String LANGUAGE_JAPANESE = "japanese";
    
    public static final String LANGUAGE_KOREAN = "korean";
    
    public static final String ERROR_NO_SERVICE_FOUND = "no service found...";
}
