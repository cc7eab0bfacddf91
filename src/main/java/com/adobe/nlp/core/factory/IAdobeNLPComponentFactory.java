package com.adobe.nlp.core.factory;

import com.adobe.nlp.core.model.component.IAdobeNLPComponentMetaInfo;

import java.util.Collection;

/**
 * Lists the meta info of its components and hands out references by name.
 */
public interface IAdobeNLPComponentFactory {
  /**
   * get all new component instance informations
   */
  Collection<IAdobeNLPComponentMetaInfo> getAllComponentsInfo();

  /**
   * get a reference to the component with the given name
   */
  IAdobeNLPComponentReference getComponentWithName(String componentName);
}
