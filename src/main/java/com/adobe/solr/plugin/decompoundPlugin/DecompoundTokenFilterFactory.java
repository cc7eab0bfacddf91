/*
 * Builds decompounding token filters from analyzer arguments. Length limits are read once, falling
 * back to PluginConstants defaults, and each create call passes them to DecompoundTokenFilter
 * before wrapping the input stream.
 */
package com.adobe.solr.plugin.decompoundPlugin;

import java.util.Map;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.util.TokenFilterFactory;

public class DecompoundTokenFilterFactory extends TokenFilterFactory
{
	private final int minCompLen;
	private final int minDecompLen;
	private String language = PluginConstants.LANGUAGE;


	public DecompoundTokenFilterFactory(Map<String, String> args) {
		super(args);
		// At least one argument must be supplied, even though every parameter has a default.
		if (args.isEmpty()) {
			throw new IllegalArgumentException("you need to set some parameter here" + args);
		}
		minCompLen   = getInt(args, "minCompoundLen" , PluginConstants.MIN_COMPOUND_LEN);
		minDecompLen   = getInt(args, "minDecompLen" , PluginConstants.MIN_DECOMPOUND_LEN);
		language = get(args, "language", PluginConstants.LANGUAGE);

	}

	public TokenStream create(TokenStream input) {
		// These setters are invoked on the class rather than on the new filter, so the values are
		// in place before the filter is constructed.
		DecompoundTokenFilter.setMinCompoundLen(minCompLen);
		DecompoundTokenFilter.setMinDecompoundLen(minDecompLen);
		return new DecompoundTokenFilter(input);
	}



}
