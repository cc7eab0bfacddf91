/*
 * Runtime field marker; CustomExclusionStrategy makes Gson leave fields carrying it out of
 * serialisation and deserialisation.
 */
package com.adobe.nlp.core.json;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Inherited
public @interface Exclusion {

}
