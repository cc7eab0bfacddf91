/*
 * Lucene token filter that replaces each non-keyword term with its lemma, using one lemmatizer
 * held in a static field and shared by all filters. Keyword-marked tokens pass through unchanged,
 * and the filter ends when its input stream ends.
 */
package com.adobe.solr.plugin.lemmatizer;

import com.adobe.nlp.lemmatizer.Lemmatization;

import java.io.IOException;

import org.apache.lucene.analysis.TokenFilter;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.analysis.tokenattributes.KeywordAttribute;

public class LemmatizerFilter extends TokenFilter {
	private static Lemmatization lemma_instance = null;
	private final CharTermAttribute termAtt = addAttribute(CharTermAttribute.class);
	private final KeywordAttribute keywordAttr = addAttribute(KeywordAttribute.class);
	
	protected LemmatizerFilter(TokenStream input) {
        super(input);        
        if (lemma_instance == null)
        	lemma_instance = Lemmatization.getInstance();
        
    }
	
	@Override
	public boolean incrementToken() throws IOException {
		if (input.incrementToken()) {
			if (!keywordAttr.isKeyword()) {
				// Only the first length() chars of the buffer belong to the term, and the rest may
				// hold stale data.
				String term = new String(termAtt.buffer(), 0, termAtt.length());
				String lemmaword = lemma_instance.getLemmatize(term);
				// Overwrites the term in place so later filters see the lemma; an IOException from
				// the lemmatizer propagates out of incrementToken.
				termAtt.setEmpty().append(lemmaword);
				termAtt.setLength(lemmaword.length());
			}
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public final void reset() throws IOException {
       super.reset();
    }

    @Override
    public final void end() throws IOException {
       super.end();
    }

    @Override
    public final void close() throws IOException {
    	super.close();
    }
}
