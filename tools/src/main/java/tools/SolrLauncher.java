/*
 * Runs an embedded Solr for local use, with its home, data folder and port each taken from a
 * system property when one is set.
 */
package tools;

import org.apache.solr.client.solrj.embedded.JettySolrRunner;

/**
 * Starts Solr with the plugins' Solr home on 127.0.0.1, port from -Dsolr.port (8983), until stopped.
 */
public class SolrLauncher {

    public static void main(String[] args) throws Exception {
        System.setProperty("jetty.testMode", "true");
        // A solr.data.dir set by the caller is kept; otherwise index data goes under
        // target/solr-data.
        System.setProperty("solr.data.dir", System.getProperty("solr.data.dir", "target/solr-data"));
        JettySolrRunner solr = new JettySolrRunner(System.getProperty("solr.home", "src/main/solr"), "/solr",
                Integer.getInteger("solr.port", 8983));
        solr.start();
        System.out.println("Solr is up at " + solr.getBaseUrl());
        // Joining the current thread never returns, which keeps the JVM alive while Jetty serves
        // requests.
        Thread.currentThread().join();
    }
}
