/*
 * Contract for a handle on a component: its id and metadata, the component instance, which may be
 * absent as hasComponent reports, processors looked up by name, and the runner that executes them.
 */
package com.adobe.nlp.core.factory;

import com.adobe.nlp.core.model.component.IAdobeNLPComponentMetaInfo;
import com.adobe.nlp.core.model.component.IAdobeNLPProcessor;
import com.adobe.nlp.core.processor.IAdobeNLPComponentProcessorRunner;

import java.util.Collection;

public interface IAdobeNLPComponentReference {

  String getId();

  IAdobeNLPComponentMetaInfo getMetaInfo();

  boolean hasComponent();

  Object getComponentInstance();

  void setComponentInstance(Object instance);

  IAdobeNLPProcessor getProcessor(String processorName);

  void setProcessors(Collection<IAdobeNLPProcessor> processors);

  Collection<IAdobeNLPProcessor> getProcessors();

  IAdobeNLPComponentProcessorRunner getComponentProcessorRunner();

  void setComponentProcessorRunner(IAdobeNLPComponentProcessorRunner processorRunner);
}
