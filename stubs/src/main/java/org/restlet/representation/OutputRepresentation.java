/* Stand-in for the Restlet library, which no reachable registry serves: only the classes and members
 * that solr-core links against, empty of behaviour, so that a Solr core starts. Solr's REST schema
 * API is not served with it. */
package org.restlet.representation;

import java.io.IOException;
import java.io.OutputStream;

import org.restlet.data.MediaType;

public abstract class OutputRepresentation extends Representation {
    public OutputRepresentation(MediaType mediaType) {
        setMediaType(mediaType);
    }

    public abstract void write(OutputStream outputStream) throws IOException;
}
