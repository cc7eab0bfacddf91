/*
 * Reads the framework's annotations off classes through reflection. getComponentMetaInfo turns an
 * AdobeNLPComponent annotation into an AdobeNLPComponentMetaInfo, and the
 * AdobeNLPComponentMetaInfo(Class) constructor relies on it. getProcessors scans the same
 * annotated class for methods marked AdobeNLPComponentProcessor and wraps each one in an
 * AdobeNLPProcessor that holds a MethodHandle and two converters; AdobeNLPComponentReflectionUtils
 * later invokes these handles. getClassFromName and getFactories find factory classes either by
 * name or through the AdobeNLPComponentFactories annotation. All methods are static and keep no
 * state apart from the logger.
 */
package com.adobe.nlp.core.processor;

import com.adobe.nlp.core.annotation.component.AdobeNLPComponent;
import com.adobe.nlp.core.annotation.component.AdobeNLPComponentFactories;
import com.adobe.nlp.core.annotation.component.AdobeNLPComponentProcessor;
import com.adobe.nlp.core.factory.IAdobeNLPComponentFactory;
import com.adobe.nlp.core.json.IAdobeNLPDataConverter;
import com.adobe.nlp.core.model.AbstractAdobeNLPData;
import com.adobe.nlp.core.model.component.AdobeNLPComponentMetaInfo;
import com.adobe.nlp.core.model.component.AdobeNLPProcessor;
import com.adobe.nlp.core.model.component.IAdobeNLPProcessor;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * A utils class that implement basic annotations operation.
 * </p>
 *
 */
public class AdobeNLPComponentAnnotationUtils {
    private static final Logger logger = LoggerFactory.getLogger(AdobeNLPComponentAnnotationUtils.class.getName());

    /**
     * <p>
     * get AdobeNLPComponentMetaInfo by AdobeNLPComponent annotation
     * </p>
     * 
     * @param componentClazz
     * @return the meta info, or null if the class is not annotated
     */
    public static AdobeNLPComponentMetaInfo getComponentMetaInfo(Class<? extends Object> componentClazz) {
        // A class without the annotation gives null, which the AdobeNLPComponentMetaInfo(Class)
        // constructor takes as its cue to try the superclass.
        if (componentClazz.isAnnotationPresent(AdobeNLPComponent.class)) {
            AdobeNLPComponentMetaInfo info = new AdobeNLPComponentMetaInfo();
            info.setComponentClass(componentClazz);
            AdobeNLPComponent componentAnno = componentClazz.getAnnotation(AdobeNLPComponent.class);
            String name = componentAnno.name();
            // An empty annotation name falls back to the canonical class name. For example, a
            // class com.example.Foo annotated without a name is registered as "com.example.Foo".
            if (name == null || name.length() <= 0) {
                name = componentClazz.getCanonicalName();
            }
            info.setName(name);
            String[] vendors = componentAnno.vendor();
            // Each attribute goes into a fresh HashSet, so repeated entries collapse and the
            // annotation's order is lost. A vendor list naming "a" twice yields a set of size one;
            // types and languages below behave the same way.
            Set<String> vendorSet = new HashSet<String>();
            if (vendors != null) {
                for (int i = 0; i < vendors.length; i++) {
                    String vendor = vendors[i];
                    vendorSet.add(vendor);
                    logger.info("get vendor: " + vendor);
                }
            }
            info.setVendors(vendorSet);
            String[] componentTypes = componentAnno.type();
            Set<String> types = new HashSet<String>();
            if (componentTypes != null) {
                for (int i = 0; i < componentTypes.length; i++) {
                    String type = componentTypes[i];
                    types.add(type);
                    logger.info("get component type: " + type);
                }
            }
            info.setNLPTypes(types);
            // Languages are stored as written in the annotation and are not mapped to
            // SupportedLanguageEnum, so later matching depends on the exact strings.
            String[] languages = componentAnno.language();
            Set<String> langs = new HashSet<String>();
            if (languages != null) {
                for (int i = 0; i < languages.length; i++) {
                    String item = languages[i];
                    langs.add(item);
                    logger.info("get supported language: " + item);
                }
            }
            info.setLanguages(langs);
            return info;
        }
        return null;
    }

    /**
     * <p>
     * get processor instance list with annotation AdobeNLPComponentProcessor
     * </p>
     * 
     * @param componentClazz
     * @return the processors, or null if the class is not annotated
     */
    public static List<IAdobeNLPProcessor> getProcessors(Class<? extends Object> componentClazz) {
        List<IAdobeNLPProcessor> processors = null;
        // Returns null, not an empty list, for an unannotated class. An annotated class with no
        // marked methods gives an empty list.
        if (componentClazz.isAnnotationPresent(AdobeNLPComponent.class)) {
            processors = new ArrayList<IAdobeNLPProcessor>();
            AdobeNLPComponent componentAnno = componentClazz.getAnnotation(AdobeNLPComponent.class);
            // getDeclaredMethods sees private methods but no inherited ones, and it returns them
            // in no guaranteed order, so the order of processors is unspecified.
            Method[] methods = componentClazz.getDeclaredMethods();
            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                AdobeNLPComponentProcessor methodAnno = method.getAnnotation(AdobeNLPComponentProcessor.class);
                if (methodAnno != null) {
                    try {
                        // The handle comes from this class's own lookup. unreflect therefore
                        // throws IllegalAccessException for any method this class cannot access,
                        // and the outer catch then skips that processor.
                        AdobeNLPProcessor processor = new AdobeNLPProcessor();

                        // handler
                        MethodHandles.Lookup lookup = MethodHandles.lookup();
                        // get the methodHandle
                        MethodHandle methodHandle = lookup.unreflect(method);
                        processor.setMethodHandle(methodHandle);

                        // name
                        String annoName = methodAnno.name();
                        // set processor name, then method name.
                        processor.setName(annoName);
                        // The annotation's name and the Java method's name are stored separately,
                        // so the two may differ.
                        String methodName = method.getName();
                        processor.setMethodName(methodName);
                        // input
                        Class<? extends IAdobeNLPDataConverter> inputDataConverterClazz = methodAnno.inputDataConverter();
                        // When the annotation names AbstractAdobeNLPData as the converter, the
                        // method's first parameter type is used instead. If that data class
                        // extends AbstractAdobeNLPData, it serves as its own converter, and its
                        // toObject parses into that same class through getClass().
                        if (inputDataConverterClazz == AbstractAdobeNLPData.class) {
                            inputDataConverterClazz = (Class<? extends IAdobeNLPDataConverter>)method.getParameterTypes()[0];
                        }
                        try {
                            // Class.newInstance needs an accessible no-argument constructor.
                            // InstantiationException or IllegalAccessException is logged, and the
                            // processor is still added without an input converter.
                            IAdobeNLPDataConverter converterInstance = inputDataConverterClazz.newInstance();
                            processor.setInputConverter(converterInstance);
                        } catch (InstantiationException e) {
                            logger.error("get input data converter error.", e);
                        } catch (IllegalAccessException e) {
                            logger.error("get input data converter error.", e);
                        }
                        // output
                        Class<? extends IAdobeNLPDataConverter> outputDataConverterClazz = methodAnno.outputDataConverter();
                        // The output side uses the same fallback. For example, a method returning
                        // a subclass of AbstractAdobeNLPData gets an instance of that subclass as
                        // its output converter.
                        if (outputDataConverterClazz == AbstractAdobeNLPData.class) {
                            outputDataConverterClazz = (Class<? extends IAdobeNLPDataConverter>)method.getReturnType();
                        }
                        try {
                            IAdobeNLPDataConverter converterInstance = outputDataConverterClazz.newInstance();
                            processor.setOutputConverter(converterInstance);
                        } catch (InstantiationException e) {
                            logger.error("get output data converter error.", e);
                        } catch (IllegalAccessException e) {
                            logger.error("get output data converter error.", e);
                        }

                        // This line is reached even when a converter failed above, so a listed
                        // processor may lack one or both converters.
                        processors.add(processor);
                    } catch (IllegalArgumentException e) {
                        logger.error("run process method has error.", e);
                    } catch (IllegalAccessException e) {
                        logger.error("run process method has error.", e);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                }
            }
        }
        return processors;
    }

    /**
     * get the class by full class name.
     */
    public static Class<? extends IAdobeNLPComponentFactory> getClassFromName(String factoryClazzName) {

        Class<? extends IAdobeNLPComponentFactory> clazz = null;

        // A null or empty name gives null. The length test runs before trim, so a name of only
        // spaces trims to "" and reaches Class.forName. The ClassNotFoundException this raises is
        // logged, and null is returned.
        if (factoryClazzName != null && factoryClazzName.length() > 0) {
            try {
                factoryClazzName = factoryClazzName.trim();
                // The generic cast is unchecked, so nothing here tests that the class implements
                // IAdobeNLPComponentFactory. Class.forName also runs the class's static
                // initialisers.
                clazz = (Class<? extends IAdobeNLPComponentFactory>)Class.forName(factoryClazzName);
            } catch (ClassNotFoundException e) {
                logger.error("get class from name error.", e);
            }
        }

        return clazz;

    }

    /**
     * get the factory classes by AdobeNLPComponentFactories
     */
    public static Class<? extends IAdobeNLPComponentFactory>[] getFactories(Class<? extends Object> factoryClazz) {

        // Returns the annotation's factorys array, or null when the class lacks
        // AdobeNLPComponentFactories, so callers have to check for null.
        if (factoryClazz.isAnnotationPresent(AdobeNLPComponentFactories.class)) {
            AdobeNLPComponentFactories factoryClazzAnnotation = factoryClazz.getAnnotation(AdobeNLPComponentFactories.class);
            return factoryClazzAnnotation.factorys();
        }
        return null;
    }

}
