/*
 * One named processor of a component: its input and output data converters and the MethodHandle
 * that runs it.
 */
package com.adobe.nlp.core.model.component;

import com.adobe.nlp.core.json.IAdobeNLPDataConverter;

import java.lang.invoke.MethodHandle;

public interface IAdobeNLPProcessor {

    public String getName();

    public IAdobeNLPDataConverter getInputConverter();

    public IAdobeNLPDataConverter getOutputConverter();

    public MethodHandle getMethodHandle();

}
