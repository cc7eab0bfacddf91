/*
 * Bundles what is needed to invoke one processor: its name, the method name, a MethodHandle to
 * call, and the converters for its input and output data. Every field is a plain mutable property
 * with no checks, so each stays null until its setter runs. Nothing ties methodHandle to
 * methodName; setting one leaves the other unchanged.
 */
package com.adobe.nlp.core.model.component;

import com.adobe.nlp.core.json.IAdobeNLPDataConverter;

import java.lang.invoke.MethodHandle;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A processor found on a component class: its name, the method behind it and its converters.
 */
public class AdobeNLPProcessor implements IAdobeNLPProcessor {

    private String name;

    private String methodName;

    /**
     * The invokable form of the method; getMethodHandle returns it without checking whether it was
     * ever set.
     */
    private MethodHandle methodHandle;

    private IAdobeNLPDataConverter inputConverter;

    private IAdobeNLPDataConverter outputConverter;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    @Override
    public MethodHandle getMethodHandle() {
        return methodHandle;
    }

    public void setMethodHandle(MethodHandle methodHandle) {
        this.methodHandle = methodHandle;
    }

    @Override
    public IAdobeNLPDataConverter getInputConverter() {
        return inputConverter;
    }

    public void setInputConverter(IAdobeNLPDataConverter inputConverter) {
        this.inputConverter = inputConverter;
    }

    @Override
    public IAdobeNLPDataConverter getOutputConverter() {
        return outputConverter;
    }

    public void setOutputConverter(IAdobeNLPDataConverter outputConverter) {
        this.outputConverter = outputConverter;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
