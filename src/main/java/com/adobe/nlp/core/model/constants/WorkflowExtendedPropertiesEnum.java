package com.adobe.nlp.core.model.constants;

/**
 * <p>
 * Property Keys for ExtendedProperties in WorkflowNode used by AdobeNLP
 * </p>
 * 
 *
 */
public enum WorkflowExtendedPropertiesEnum {

    /**Property enum for De-compound.**/
    DECOMPOUNDER,

    /**Property enum for isCorrectWord.**/
    isCorrectWord,

    /**Property enum for suggestions.**/
    suggestions
}
