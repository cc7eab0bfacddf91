/*
 * Base for runners that hold one component and the names of its processors. Subclasses set
 * component and fill processorNames, and a runner counts as valid only once component is non-null.
 */
package com.adobe.nlp.core.processor;

import java.util.ArrayList;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The abstract nlp component runner.
 * 
 */
public abstract class AbstractAdobeNLPComponentRunner implements IAdobeNLPComponentProcessorRunner {

    private static final Logger logger = LoggerFactory.getLogger(AbstractAdobeNLPComponentRunner.class.getName());

    /** The component. */
    protected IAdobeNLPComponent component;

    /**
     * Starts empty. The getter returns this same list without copying it, so callers and
     * subclasses see and change one list.
     */
    protected Collection<String> processorNames = new ArrayList<String>();

    @Override
    public Collection<String> getProcessorNames() {
        logger.debug(processorNames.toString());
        return this.processorNames;
    }

    @Override
    public boolean isValid() {
        return (this.component != null);
    }

}
