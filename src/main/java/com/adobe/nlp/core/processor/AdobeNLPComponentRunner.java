/*
 * Adapts an IAdobeNLPComponent to the runner contract by sending the processor name "process" to
 * the matching process overload and timing the call; a null or empty name counts as "process". The
 * inherited component field is set by initWithComponentInstance, and until it is set both
 * runProcessor forms return null.
 */
package com.adobe.nlp.core.processor;

import com.adobe.nlp.core.model.IAdobeNLPData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdobeNLPComponentRunner extends AbstractAdobeNLPComponentRunner {

    private static final Logger logger = LoggerFactory.getLogger(AdobeNLPComponentRunner.class.getName());

    /**
     * An argument that is not an IAdobeNLPComponent is ignored, so any component set earlier stays
     * in place.
     */
    @Override public void initWithComponentInstance(Object componentInstance) {
        if (componentInstance instanceof IAdobeNLPComponent) {
            component = (IAdobeNLPComponent) componentInstance;
        }
    }

    /**
     * Returns null when no component is set or when the name is anything other than "process"; for
     * example, "tokenize" gives null and the component is never called.
     */
    @Override public String runProcessor(String processName, String inputData) {
        if(component != null) {
            long startTime = System.nanoTime();
            if (processName == null || processName.isEmpty()) {
                processName = "process";
            }
            if (processName.equals("process")) {
                String result = component.process(inputData);
                long endTime = System.nanoTime();
                // The String form logs the elapsed nanoseconds at info level, while the data form
                // below logs them at debug.
                logger.info("using: " + (endTime - startTime) + " ns, to run process method: " + processName);
                return result;
            }
        }
        return null;
    }

    @Override public IAdobeNLPData runProcessor(String processName, IAdobeNLPData inputData) {
        if(component != null) {
            long startTime = System.nanoTime();
            if (processName == null || processName.isEmpty()) {
                processName = "process";
            }
            if (processName.equals("process")) {
                IAdobeNLPData result = component.process(inputData);
                long endTime = System.nanoTime();
                logger.debug("using: " + (endTime - startTime) + " ns, to run process method: " + processName);
                return result;
            }
        }
        return null;
    }

    /**
     * Applies the same name rule as runProcessor but does not check that a component is set, so
     * true can still be followed by a null result.
     */
    @Override
    public boolean canBeRunFor(String processName) {
        if (processName == null || processName.isEmpty()) {
            processName = "process";
        }
        return processName.equals("process");
    }
}
