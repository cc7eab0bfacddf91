package com.adobe.nlp.core.model.constants;

/**The Node Type enum for WorkflowNode**/
public enum WorkflowNodeTypeEnum {

	/**Document enum.**/
    DOCUMENT,

    /**Sentence enum.**/
    SENTENCE,

    /**Phrase enum.**/
    PHRASE,

    /**Word enum.**/
    WORD;
}
