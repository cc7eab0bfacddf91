/* Stand-in for the Restlet library, which no reachable registry serves: only the classes and members
 * that solr-core links against, empty of behaviour, so that a Solr core starts. Solr's REST schema
 * API is not served with it. */
package org.restlet.routing;

import org.restlet.Context;
import org.restlet.Restlet;

public class Router extends Restlet {
    public Router(Context context) {
    }

    public TemplateRoute attach(String pathTemplate, Class<?> targetClass) {
        return null;
    }

    public TemplateRoute attachDefault(Class<?> defaultTargetClass) {
        return null;
    }

    public void stop() throws Exception {
    }
}
