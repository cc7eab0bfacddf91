/*
 * Binds one component instance to its metadata, to the processors found on its component class,
 * and to a runner initialised with that instance. The constructor fills everything: the id comes
 * from the metadata name, processors are indexed by name for getProcessor lookups, and the runner
 * is kept only if it reports itself valid after initialisation.
 */
package com.adobe.nlp.core.factory;

import com.adobe.nlp.core.model.component.IAdobeNLPComponentMetaInfo;
import com.adobe.nlp.core.model.component.IAdobeNLPProcessor;
import com.adobe.nlp.core.processor.AdobeNLPComponentAnnotationUtils;
import com.adobe.nlp.core.processor.AdobeNLPComponentRunner;
import com.adobe.nlp.core.processor.IAdobeNLPComponentProcessorRunner;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class AdobeNLPComponentReference implements IAdobeNLPComponentReference {
  private String id;
  private IAdobeNLPComponentMetaInfo metaInfo;
  private Object componentInstance;
  private Map<String, IAdobeNLPProcessor> processorMap;
  private IAdobeNLPComponentProcessorRunner processorRunner;

  public AdobeNLPComponentReference(IAdobeNLPComponentMetaInfo metaInfo, Object componentInstance) {
    this(metaInfo, componentInstance, null);
  }

  /**
   * With no runner supplied an AdobeNLPComponentRunner is used; if the runner is not valid after
   * initWithComponentInstance, processorRunner stays null and getComponentProcessorRunner returns
   * null.
   */
  public AdobeNLPComponentReference(IAdobeNLPComponentMetaInfo metaInfo, Object componentInstance,
      IAdobeNLPComponentProcessorRunner processorRunner) {
    Collection<IAdobeNLPProcessor> processors = AdobeNLPComponentAnnotationUtils
        .getProcessors(metaInfo.getComponentClass());

    setId(metaInfo.getName());
    setMetaInfo(metaInfo);
    setComponentInstance(componentInstance);
    setProcessors(processors);

    if (processorRunner == null) {
      processorRunner = new AdobeNLPComponentRunner();
    }
    processorRunner.initWithComponentInstance(componentInstance);
    if (processorRunner.isValid()) {
      setComponentProcessorRunner(processorRunner);
    }
  }

  public void setId(final String id) {
    this.id = id;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public boolean hasComponent() {
    return componentInstance != null;
  }

  @Override
  public Object getComponentInstance() {
    return componentInstance;
  }

  @Override
  public void setComponentInstance(Object instance) {
    this.componentInstance = instance;
  }

  /**
   * Returns null for a name with no processor.
   */
  @Override
  public IAdobeNLPProcessor getProcessor(String processorName) {
    if (processorMap != null) {
      return processorMap.get(processorName);
    }

    return null;
  }

  /**
   * Replaces any earlier processors, and processors must not be null; two processors with the same
   * name keep only the later one, so getProcessors can hold fewer entries than were passed.
   */
  @Override
  public void setProcessors(Collection<IAdobeNLPProcessor> processors) {
    this.processorMap = new HashMap<String, IAdobeNLPProcessor>();

    Iterator<IAdobeNLPProcessor> iterator = processors.iterator();
    while (iterator.hasNext()) {
      IAdobeNLPProcessor processor = iterator.next();
      processorMap.put(processor.getName(), processor);
    }
  }

  /**
   * Returns the map's live values view, which follows the current map until setProcessors replaces
   * it.
   */
  @Override
  public Collection<IAdobeNLPProcessor> getProcessors() {
    return processorMap.values();
  }

  @Override
  public IAdobeNLPComponentProcessorRunner getComponentProcessorRunner() {
    return processorRunner;
  }

  @Override
  public void setComponentProcessorRunner(IAdobeNLPComponentProcessorRunner processorRunner) {
    this.processorRunner = processorRunner;
  }

  @Override
  public IAdobeNLPComponentMetaInfo getMetaInfo() {
    return metaInfo;
  }

  public void setMetaInfo(IAdobeNLPComponentMetaInfo metaInfo) {
    this.metaInfo = metaInfo;
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }
}
