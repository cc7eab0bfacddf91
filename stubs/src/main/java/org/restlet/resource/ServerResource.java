/* Stand-in for the Restlet library, which no reachable registry serves: only the classes and members
 * that solr-core links against, empty of behaviour, so that a Solr core starts. Solr's REST schema
 * API is not served with it. */
package org.restlet.resource;

import org.restlet.Request;
import org.restlet.data.Method;
import org.restlet.data.Status;

public abstract class ServerResource {
    public void doInit() throws ResourceException {
    }

    public Request getRequest() {
        return null;
    }

    public Method getMethod() {
        return null;
    }

    public void setStatus(Status status) {
    }
}
