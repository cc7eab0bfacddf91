/*
 * Checks that the lemmatizer filter replaces each token by its lemma and leaves tokens flagged as
 * keywords unchanged.
 */
package com.adobe.solr.plugin.lemmatizer;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.core.WhitespaceTokenizer;
import org.apache.lucene.analysis.miscellaneous.SetKeywordMarkerFilter;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.analysis.util.CharArraySet;
import org.junit.Test;

public class LemmatizerFilterFactoryTest {

    @Test
    public void replacesEachNonKeywordTokenByItsLemma() throws Exception {
        WhitespaceTokenizer tokenizer = new WhitespaceTokenizer();
        tokenizer.setReader(new StringReader("the children were running with the wolves"));
        // Marks wolves as a keyword, matched case-sensitively, so the filter below passes it
        // through unchanged.
        TokenStream marked = new SetKeywordMarkerFilter(tokenizer, new CharArraySet(Arrays.asList("wolves"), false));
        List<String> tokens = new ArrayList<String>();
        // This factory accepts an empty argument map.
        try (TokenStream stream = new LemmatizerFilterFactory(new HashMap<String, String>()).create(marked)) {
            CharTermAttribute term = stream.addAttribute(CharTermAttribute.class);
            stream.reset();
            while (stream.incrementToken()) {
                tokens.add(term.toString());
            }
            stream.end();
        }
        // Irregular forms map too, so were becomes be, while wolves stays as it is because it is a
        // keyword.
        assertEquals("[the, child, be, run, with, the, wolves]", tokens.toString());
    }
}
