/* Stand-in for the Restlet library, which no reachable registry serves: only the classes and members
 * that solr-core links against, empty of behaviour, so that a Solr core starts. Solr's REST schema
 * API is not served with it. */
package org.restlet;

import org.restlet.data.Method;
import org.restlet.data.Reference;

public class Request {
    public Method getMethod() {
        return null;
    }

    public Reference getOriginalRef() {
        return null;
    }

    public Reference getResourceRef() {
        return null;
    }

    public Reference getRootRef() {
        return null;
    }
}
