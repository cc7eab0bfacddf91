/*
 * Runtime type annotation listing, in factorys, the IAdobeNLPComponentFactory classes tied to the
 * annotated type; the element has no default, so every use must supply it.
 */
package com.adobe.nlp.core.annotation.component;

import com.adobe.nlp.core.factory.IAdobeNLPComponentFactory;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AdobeNLPComponentFactories {

  Class<? extends IAdobeNLPComponentFactory>[] factorys();
}
