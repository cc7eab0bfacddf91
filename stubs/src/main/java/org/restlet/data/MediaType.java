/* Stand-in for the Restlet library, which no reachable registry serves: only the classes and members
 * that solr-core links against, empty of behaviour, so that a Solr core starts. Solr's REST schema
 * API is not served with it. */
package org.restlet.data;

public class MediaType {
    public static final MediaType APPLICATION_JSON = new MediaType("application/json");

    private final String name;

    public MediaType(String name) {
        this.name = name;
    }

    public static MediaType valueOf(String name) {
        return new MediaType(name);
    }

    public boolean equals(Object object, boolean ignoreParameters) {
        return object instanceof MediaType && name.equals(((MediaType) object).name);
    }

    @Override
    public String toString() {
        return name;
    }
}
