package com.adobe.nlp.core.processor;

import com.adobe.nlp.core.model.IAdobeNLPData;

/**
 * Interface to be implemented by every nlp component
 */
public interface IAdobeNLPComponent {

    /**
     * All the framework components needs to implement this method.
     *
     * @param data
     *         input data for processor.
     * @return Results
     */
    IAdobeNLPData process(IAdobeNLPData data);

    /**
     * All the framework components needs to implement this method.
     *
     * @param data
     *         input data for processor.
     * @return Results
     */
    String process(String data) ;

    /**
     * The component's own set-up step; components with nothing to prepare keep this no-op.
     */
    default void init() {
    }

}
