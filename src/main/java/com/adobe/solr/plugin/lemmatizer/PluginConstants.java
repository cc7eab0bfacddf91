/*
 * Holds an empty class that declares no constants or members.
 */
package com.adobe.solr.plugin.lemmatizer;

public class PluginConstants {
}
