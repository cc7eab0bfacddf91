package com.adobe.nlp.core.service;

import com.adobe.nlp.core.factory.IAdobeNLPComponentFactory;
import com.adobe.nlp.core.model.IAdobeNLPData;
import com.adobe.nlp.core.model.component.IAdobeNLPComponentMetaInfo;

import java.util.Collection;

/**
 * Definition of a service for managing a {@link com.adobe.nlp.core.processor.IAdobeNLPComponent}
 */
public interface IAdobeNLPComponentService extends IAdobeNLPComponentFactory {

    /**
     * Aggregated over every factory the service holds. The implementation returns null when it has
     * no factory collection.
     */
    @Override
    Collection<IAdobeNLPComponentMetaInfo> getAllComponentsInfo();

    /**
     * Run the processor of the component
     *
     * @param name
     *         is the nlpComponent name
     * @param processor
     *         is the nlpComponent method name
     * @param data
     *         is processor input
     * @return processor output
     */
    String runComponent(String name, String processor, String data);

    /**
     * Run the processor of the component
     *
     * @param name
     *         is the component name
     * @param processor
     *         is the component method name
     * @param data
     *         is processor input
     * @return processor output
     */
    IAdobeNLPData runComponent(String name, String processor, IAdobeNLPData data);

}
