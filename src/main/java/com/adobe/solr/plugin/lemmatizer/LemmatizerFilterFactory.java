/*
 * Factory that passes its configuration args to the base class and wraps each given token stream
 * in a new LemmatizerFilter.
 */
package com.adobe.solr.plugin.lemmatizer;

import java.util.Map;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.util.TokenFilterFactory;

public class LemmatizerFilterFactory extends TokenFilterFactory {
	public LemmatizerFilterFactory(Map<String,String> args) {
	    super(args);
	}
	@Override
	public TokenStream create(TokenStream tokenstream) {
		return new LemmatizerFilter(tokenstream);
	}
}
