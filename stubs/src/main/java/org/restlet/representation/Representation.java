/* Stand-in for the Restlet library, which no reachable registry serves: only the classes and members
 * that solr-core links against, empty of behaviour, so that a Solr core starts. Solr's REST schema
 * API is not served with it. */
package org.restlet.representation;

import java.io.IOException;

import org.restlet.data.MediaType;

public abstract class Representation {
    private MediaType mediaType;

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public String getText() throws IOException {
        return null;
    }
}
