/*
 * Resolves components by id and runs their processors. getComponentWithName checks the shared
 * repository first, then asks each factory in iteration order and registers the first reference
 * that has a component. runComponent sends the call to the reference's processor runner when that
 * runner accepts the processor name, and otherwise to reflection. Factories come from the
 * constructor, or from a class annotation and a configuration stream, and getAllComponentsInfo
 * joins their meta info.
 */
package com.adobe.nlp.core.service;

import com.adobe.nlp.core.factory.AdobeNLPComponentFactoriesUtils;
import com.adobe.nlp.core.factory.IAdobeNLPComponentFactory;
import com.adobe.nlp.core.factory.IAdobeNLPComponentReference;
import com.adobe.nlp.core.model.IAdobeNLPData;
import com.adobe.nlp.core.model.component.IAdobeNLPComponentMetaInfo;
import com.adobe.nlp.core.processor.AdobeNLPComponentReflectionUtils;
import com.adobe.nlp.core.processor.IAdobeNLPComponentProcessorRunner;
import com.adobe.nlp.core.repository.AdobeNLPComponentsRepository;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdobeNLPComponentService implements IAdobeNLPComponentService {

    private static final Logger logger = LoggerFactory.getLogger(AdobeNLPComponentService.class.getName());

    /**
     * The constructor replaces this initial set. If null is passed, getAllComponentsInfo returns
     * null and the factory loop in getComponentWithName throws NullPointerException for any name
     * that is not yet registered.
     */
    private Collection<IAdobeNLPComponentFactory> factories = new HashSet<>();

    public AdobeNLPComponentService(Collection<IAdobeNLPComponentFactory> factories) {
        setFactories(factories);
    }

    /**
     * @param inputStream
     *         could be null, then will load components from annotation
     * @param clazz
     *         could be null, then will load components from configuration stream
     * @return the component service
     */
    public static AdobeNLPComponentService createFromAnnotationAndConfigure(InputStream inputStream, Class<?> clazz) {
        // The HashSet merges factories from both sources and collapses equal ones. Its iteration
        // order is unspecified, and that order decides which factory wins in getComponentWithName.
        Collection<IAdobeNLPComponentFactory> factories = new HashSet<>();
        if (clazz != null) {
            factories.addAll(AdobeNLPComponentFactoriesUtils.createAdobeNLPComponentFactorysFromAnnotation(clazz));
        }
        if (inputStream != null) {
            factories.addAll(AdobeNLPComponentFactoriesUtils.createAdobeNLPComponentFactorysFromConfigureFile(inputStream));
        }
        return new AdobeNLPComponentService(factories);
    }

    public Collection<IAdobeNLPComponentFactory> getFactories() {
        return factories;
    }

    public void setFactories(Collection<IAdobeNLPComponentFactory> factories) {
        this.factories = factories;
    }

    @Override
    public List<IAdobeNLPComponentMetaInfo> getAllComponentsInfo() {
        if (factories != null) {
            List<IAdobeNLPComponentMetaInfo> result = new ArrayList<>();
            for (IAdobeNLPComponentFactory factory : factories) {
                // Factories that return null are skipped; the same meta info can appear more than
                // once when several factories report it.
                Collection<IAdobeNLPComponentMetaInfo> allComponents = factory.getAllComponentsInfo();
                if (allComponents != null) {
                    result.addAll(allComponents);
                }
            }
            logger.info(result.toString());
            return result;
        }
        // A null result means there is no factory collection, which is distinct from an empty
        // list.
        return null;
    }

    @Override
    public String runComponent(String id, String processor, String data) {
        String result = null;
        // The timing covers component resolution and possible creation as well as the processor
        // run.
        long startTime = System.nanoTime();
        // Resolution may register a newly created component in the shared repository as a side
        // effect. An id that resolves to nothing gives a null result through reflection.
        IAdobeNLPComponentReference componentReference = getComponentWithName(id);
        // A missing reference or a missing runner both fall through to reflection.
        IAdobeNLPComponentProcessorRunner processorRunner = componentReference == null ? null : componentReference.getComponentProcessorRunner();
        if (processorRunner != null && processorRunner.canBeRunFor(processor)) {
            result = processorRunner.runProcessor(processor, data);
        } else {
            result = AdobeNLPComponentReflectionUtils.runComponentForProcess(componentReference, processor, data);
        }
        long endTime = System.nanoTime();
        logger.debug("using: " + (endTime - startTime) + " ns, to get component for id: " + id);
        return result;
    }

    @Override
    public IAdobeNLPData runComponent(String id, String processor, IAdobeNLPData data) {
        IAdobeNLPData result = null;
        long startTime = System.nanoTime();
        IAdobeNLPComponentReference componentReference = getComponentWithName(id);
        IAdobeNLPComponentProcessorRunner processorRunner = componentReference == null ? null : componentReference.getComponentProcessorRunner();
        // As in the String form, the runner is used only when it accepts the name; any other
        // processor goes to reflection.
        if (processorRunner != null && processorRunner.canBeRunFor(processor)) {
            result = processorRunner.runProcessor(processor, data);
        } else {
            result = AdobeNLPComponentReflectionUtils.runComponentForProcess(componentReference, processor, data);
        }
        long endTime = System.nanoTime();
        // Logged at info level here, whereas the String form logs at debug.
        logger.info("using: " + (endTime - startTime) + " ns, to get component for id: " + id);
        return result;
    }

    @Override
    public IAdobeNLPComponentReference getComponentWithName(String componentName) {
        IAdobeNLPComponentReference componentReference = AdobeNLPComponentsRepository.getInstance().getReference(componentName);
        if (componentReference == null) {
            logger.debug("NOT exist for component with name: " + componentName);
            for (IAdobeNLPComponentFactory factory : factories) {
                // A reference without a component is not registered, and the loop moves on, but
                // the variable keeps the last factory's answer. For example, if factory A returns
                // a component-less reference and factory B returns null, the method returns null.
                componentReference = factory.getComponentWithName(componentName);
                if (componentReference != null && componentReference.hasComponent()) {
                    // register can still decline the reference, for example for a null id or empty
                    // meta info, and each later call then asks the factories again. If another
                    // thread registered the id first, the caller gets this local reference while
                    // the repository keeps the other one.
                    AdobeNLPComponentsRepository.getInstance().register(componentReference);
                    break;
                }
            }
            // Logged even when no factory produced a reference.
            logger.debug("create component with id: " + componentName);
        }
        if (componentReference != null) {
            logger.debug("get component with id: " + componentName);
        }
        return componentReference;
    }

}
