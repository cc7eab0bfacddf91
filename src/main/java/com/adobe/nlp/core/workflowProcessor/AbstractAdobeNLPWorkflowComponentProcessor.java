/*
 * Base for workflow processors; subclasses decide how a component's data is read from, and stored
 * back into, the shared workflow data.
 */
package com.adobe.nlp.core.workflowProcessor;

import com.adobe.nlp.core.model.IAdobeNLPData;

public abstract class AbstractAdobeNLPWorkflowComponentProcessor implements IAdobeNLPWorkflowComponentProcesser {

    protected abstract void storeComponentData(IAdobeNLPData data, IAdobeNLPData componentData);

    protected abstract IAdobeNLPData getComponentData(IAdobeNLPData data);

}
