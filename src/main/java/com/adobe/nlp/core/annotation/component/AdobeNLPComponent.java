/*
 * Marks a class, at runtime and for its subclasses, as an NLP component with an optional name,
 * description and vendors, with types defaulting to unknown and languages to ignore.
 */
package com.adobe.nlp.core.annotation.component;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface AdobeNLPComponent {

  String name() default "";

  String description() default "";

  String[] vendor() default {};

  String[] type() default { "unknown" };

  String[] language() default { "ignore" };
}
