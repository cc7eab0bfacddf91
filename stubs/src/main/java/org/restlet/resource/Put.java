/* Stand-in for the Restlet library, which no reachable registry serves: only the classes and members
 * that solr-core links against, empty of behaviour, so that a Solr core starts. Solr's REST schema
 * API is not served with it. */
package org.restlet.resource;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Put {
    String value() default "";
}
