/*
 * Default language code and length limits used when the filter factory receives no explicit
 * arguments.
 */
package com.adobe.solr.plugin.decompoundPlugin;

public class PluginConstants {

	public static final String LANGUAGE = "de";
	public static int MIN_COMPOUND_LEN = 5;
	public static int MIN_DECOMPOUND_LEN = 2;

	public static int PRE_SPELLCHECK_LEN = 15;

}
