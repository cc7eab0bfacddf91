package com.adobe.nlp.core.processor;

import com.adobe.nlp.core.factory.IAdobeNLPComponentReference;
import com.adobe.nlp.core.json.IAdobeNLPDataConverter;
import com.adobe.nlp.core.model.IAdobeNLPData;
import com.adobe.nlp.core.model.component.IAdobeNLPProcessor;
import com.adobe.nlp.core.model.constants.AdobeNLPComponentConstants;

import java.lang.invoke.MethodHandle;
import java.lang.reflect.InvocationTargetException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * A utils class that implement basic reflection operation.
 * </p>
 *
 */
public class AdobeNLPComponentReflectionUtils {

    private static final Logger logger = LoggerFactory.getLogger(AdobeNLPComponentReflectionUtils.class.getName());

    /**
     * <p>
     * run process with MethodHandle
     * </p>
     */
    public static <T> IAdobeNLPData runProcessMethodUsingMethodHandler(T componentInstance, MethodHandle methodHandle,
            IAdobeNLPData inputData) {
        // Returns null when either argument is null or the call throws; nothing is rethrown to the
        // caller. If inputData's runtime type does not fit the method's parameter, the call
        // throws, the Throwable branch catches it, and the result is null.
        if (componentInstance != null && methodHandle != null) {
            try {
                // invoke adapts the handle's return type to the cast. A processor method declared
                // void therefore yields null here.
                return (IAdobeNLPData)methodHandle.invoke(componentInstance, inputData);
            } catch (IllegalArgumentException e) {
                logger.error("run process method has error.", e);
            } catch (InvocationTargetException e) {
                logger.error("run process method has error.", e);
            } catch (IllegalAccessException e) {
                logger.error("run process method has error.", e);
            } catch (Throwable throwable) {
                logger.error("run process method has error.", throwable);
            }
        }
        return null;
    }
    
    /**
     * <p>
     * run component for process method using method handler
     * </p>
     * 
     * @param componentReference
     * @param processName
     * @param inputData
     * @return IAdobeNLPData
     */
    public static IAdobeNLPData runComponentForProcess(
            IAdobeNLPComponentReference componentReference, String processName, IAdobeNLPData inputData) {

        // A null reference or an unknown processor returns null. A null or empty processName falls
        // back to "process". The logged time covers the processor lookup and the call, in
        // nanoseconds.
        if (componentReference != null) {
            long startTime = System.nanoTime();
            if (processName == null || processName.isEmpty()) {
                processName = AdobeNLPComponentConstants.ANNOTATION_DEFAULT_PROCESSOR;
            }

            // get the component instance
            Object componentInstance = componentReference.getComponentInstance();
            // get processor.
            IAdobeNLPProcessor processor = componentReference.getProcessor(processName);
            if (processor == null) {
                logger.error("no processor named: " + processName);
                return null;
            }

            // Any exception from the component is already logged inside the call, so a null result
            // here can mean either failure or a genuine null output.
            IAdobeNLPData outputData = runExactProcess(inputData, componentInstance, processor);

            long endTime = System.nanoTime();
            logger.info("using: " + (endTime - startTime) + " ns, to run process method: " + processor.getName()
                    + ", for class: " + componentInstance.getClass());
            // return result
            return outputData;

        }
        return null;

    }
    
    /**
     * <p>
     * run processor with data
     * </p>
     * 
     * @param inputData
     * @param componentInstance
     * @param processor
     * @return IAdobeNLPData
     */
    private static IAdobeNLPData runExactProcess(IAdobeNLPData inputData, Object componentInstance,
            IAdobeNLPProcessor processor) {
        return runProcessMethodUsingMethodHandler(componentInstance, processor.getMethodHandle(),inputData);
    }
    
    /**
     * <p>
     * run processor with string data
     * </p>
     * 
     * @param data
     * @param componentInstance
     * @param processor
     * @return string format
     */
    private static String runExactProcessWithString(String data, Object componentInstance, IAdobeNLPProcessor processor) {

        // A processor written on Strings, such as processWithString, takes the text as it is.
        MethodHandle methodHandle = processor.getMethodHandle();
        if (methodHandle.type().parameterCount() == 2 && methodHandle.type().parameterType(1) == String.class) {
            try {
                return (String) methodHandle.invoke(componentInstance, data);
            } catch (Throwable throwable) {
                logger.error("run process method has error.", throwable);
                return null;
            }
        }

        // transfer to IAdobeNLPData
        IAdobeNLPDataConverter inputDataConverter = processor.getInputConverter();
        IAdobeNLPDataConverter outputDataConverter = processor.getOutputConverter();

        // Order matters: the input converter parses the text, the handle runs, then the output
        // converter serializes the typed result. With converters based on AbstractAdobeNLPData,
        // malformed JSON reaches the method as a null input rather than an exception.
        IAdobeNLPData inputData = inputDataConverter.toObject(data);
        IAdobeNLPData outputData = runExactProcess(inputData, componentInstance, processor);
        return outputDataConverter.toJson(outputData);
    }
    
    /**
     * <p>
     * run component for process method
     * </p>
     * 
     * @param componentReference
     * @param processName
     * @param data
     * @return the result of string output
     */
    public static String runComponentForProcess(IAdobeNLPComponentReference componentReference,
            String processName, String data) {

        // Same fallback to "process" as the typed overload. This log line reports the requested
        // processName, not the processor's own name.
        if (componentReference != null) {
            long startTime = System.nanoTime();
            if (processName == null || processName.isEmpty()) {
                processName = AdobeNLPComponentConstants.ANNOTATION_DEFAULT_PROCESSOR;
            }
            // get the component instance
            Object componentInstance = componentReference.getComponentInstance();
            // get processor.
            IAdobeNLPProcessor processor = componentReference.getProcessor(processName);
            if (processor == null) {
                logger.error("no processor named: " + processName);
                return null;
            }
            String outputStr = runExactProcessWithString(data, componentInstance, processor);
            
            long endTime = System.nanoTime();
            logger.info("run process method for string IO: " + processName + ", for class: "
                    + componentInstance.getClass() + ", using: " + (endTime - startTime) + " ns.");

            return outputStr;
        }
        return null;
    }
    
}
