/* Stand-in for the Restlet library, which no reachable registry serves: only the classes and members
 * that solr-core links against, empty of behaviour, so that a Solr core starts. Solr's REST schema
 * API is not served with it. */
package org.restlet.resource;

import org.restlet.data.Status;

public class ResourceException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ResourceException(Throwable cause) {
        super(cause);
    }

    public ResourceException(Status status) {
    }

    public ResourceException(Status status, String description) {
        super(description);
    }

    public ResourceException(Status status, String description, Throwable cause) {
        super(description, cause);
    }
}
