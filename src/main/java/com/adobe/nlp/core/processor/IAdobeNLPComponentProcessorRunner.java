package com.adobe.nlp.core.processor;

import com.adobe.nlp.core.model.IAdobeNLPData;

import java.util.Collection;

/**
 * Contract for running named processors of one component. The String path in
 * AdobeNLPComponentService calls canBeRunFor first and falls back to reflection on the reference
 * when it returns false, so canBeRunFor must be true for every name runProcessor handles. isValid
 * reports whether a component instance is held.
 */
public interface IAdobeNLPComponentProcessorRunner {

    /**
     * Initialize the runner with a component instance.
     * @param componentInstance
     *         the instance of IAdobeNLPComponent
     */
    void initWithComponentInstance(Object componentInstance);

    /**
     * Return processor names which can be run inside this handle.
     * @return
     *         a collection of string.
     */
    Collection<String> getProcessorNames();

    /**
     * Run the processor method and pass some data
     * @param processName
     *         the name need corresponded by the method name in processor
     * @param inputData
     *         this is input string which will by passed by the processor
     * @return
     *         the result of the process which should be a string
     */
    String runProcessor(String processName, String inputData);

    /**
     * Run the processor method and pass some AdobeNLP data
     * @param processName
     *         the name need corresponded by the method name in processor
     * @param inputData
     *         this is a AdobeNLP data container, which should be passed by the processor
     * @return
     *         the result of the process which should be a AdobeNLP data container
     */
    IAdobeNLPData runProcessor(String processName, IAdobeNLPData inputData);

    /**
     * To see if a processor can be run or not
     * @param processName
     *         the method name of the processor
     * @return
     *         use true or false to indicate if this processor can be run or not
     */
    boolean canBeRunFor(String processName);

    /**
     * To check if this runner is valid or initialized
     * @return
     *         return true or false to indicate if the runner has the inside processor or not
     */
    boolean isValid();
}
