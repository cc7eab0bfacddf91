package com.adobe.nlp.core.annotation.component;

import com.adobe.nlp.core.json.IAdobeNLPDataConverter;
import com.adobe.nlp.core.model.AbstractAdobeNLPData;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a component method as a named processor. Java inherits only class annotations, so an
 * overriding method must carry this itself. Both converters default to AbstractAdobeNLPData.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
@Inherited
public @interface AdobeNLPComponentProcessor {

  /**
   * the name of the processor in the component
   */
  String name() default "process";

  /**
   * the converter used to convert raw input data to AdobeNLPData one
   */
  Class<? extends IAdobeNLPDataConverter> inputDataConverter() default AbstractAdobeNLPData.class;

  /**
   * the converter used to convert output AdobeNLPData to another raw one
   */
  Class<? extends IAdobeNLPDataConverter> outputDataConverter() default AbstractAdobeNLPData.class;
}
