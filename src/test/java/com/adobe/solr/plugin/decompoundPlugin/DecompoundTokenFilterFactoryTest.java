/*
 * Runs the decompounding token filter after a whitespace tokenizer and records each token as
 * term/position increment/start-end offsets. Compound parts come right after their compound with
 * increment 0 and the compound's own offsets, so they share its position. The factory arguments
 * set the language and the minimum compound and part lengths.
 */
package com.adobe.solr.plugin.decompoundPlugin;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.core.WhitespaceTokenizer;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.analysis.tokenattributes.OffsetAttribute;
import org.apache.lucene.analysis.tokenattributes.PositionIncrementAttribute;
import org.junit.Test;

public class DecompoundTokenFilterFactoryTest {

    private static List<String> analyze(String text, String... args) throws Exception {
        Map<String, String> map = new HashMap<String, String>();
        // Arguments are read as key, value pairs into the factory's map.
        for (int i = 0; i < args.length; i += 2) {
            map.put(args[i], args[i + 1]);
        }
        WhitespaceTokenizer tokenizer = new WhitespaceTokenizer();
        tokenizer.setReader(new StringReader(text));
        List<String> tokens = new ArrayList<String>();
        try (TokenStream stream = new DecompoundTokenFilterFactory(map).create(tokenizer)) {
            CharTermAttribute term = stream.addAttribute(CharTermAttribute.class);
            PositionIncrementAttribute increment = stream.addAttribute(PositionIncrementAttribute.class);
            OffsetAttribute offset = stream.addAttribute(OffsetAttribute.class);
            // The TokenStream contract needs reset before the first incrementToken and end after
            // the last; try-with-resources then closes the stream.
            stream.reset();
            while (stream.incrementToken()) {
                tokens.add(term + "/" + increment.getPositionIncrement() + "/" + offset.startOffset() + "-" + offset.endOffset());
            }
            stream.end();
        }
        return tokens;
    }

    @Test
    public void addsPartsOfCompoundsAtTheSamePosition() throws Exception {
        assertEquals("[die/1/0-3, wasserflasche/1/4-17, wasser/0/4-17, flasche/0/4-17, ist/1/18-21, "
                + "im/1/22-24, kinderzimmer/1/25-37, kinder/0/25-37, zimmer/0/25-37]",
                analyze("die wasserflasche ist im kinderzimmer", "language", "de").toString());
    }

    @Test
    public void lengthLimitsOfTheFilter() throws Exception {
        // The compound has 13 characters, below the minimum of 14, so it stays whole.
        assertEquals("[wasserflasche/1/0-13]", analyze("wasserflasche", "minCompoundLen", "14").toString());
        // With minDecompLen 7, wasser (6 characters) is dropped and flasche (7) is kept.
        assertEquals("[wasserflasche/1/0-13, flasche/0/0-13]", analyze("wasserflasche", "minDecompLen", "7").toString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesAnEmptyArgumentMap() {
        // An empty argument map makes the constructor throw IllegalArgumentException.
        new DecompoundTokenFilterFactory(new HashMap<String, String>());
    }
}
