/*
 * Contract for one workflow step, which applies the referenced component to the given workflow
 * data.
 */
package com.adobe.nlp.core.workflowProcessor;

import com.adobe.nlp.core.factory.IAdobeNLPComponentReference;
import com.adobe.nlp.core.model.IAdobeNLPData;

public interface IAdobeNLPWorkflowComponentProcesser {

    void process(IAdobeNLPData data, IAdobeNLPComponentReference nlpComponentReference);

}
