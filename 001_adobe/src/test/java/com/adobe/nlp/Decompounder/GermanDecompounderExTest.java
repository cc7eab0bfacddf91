package com.adobe.nlp.Decompounder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.adobe.nlp.components.basic.common.model.DecompounderOutput;

import org.junit.Test;

public class GermanDecompounderExTest {

    private static String split(String word) throws Exception {
        DecompounderOutput output = GermanDecompounderEx.getInstance().runDecompounder(word);
        return output == null ? null : output.getTerms().toString();
    }

    @Test
    public void splitsCompoundsIntoDictionaryHalves() throws Exception {
        assertEquals("[[wasser, flasche]]", split("Wasserflasche"));
        assertEquals("[[schreibtisch, lampe]]", split("SCHREIBTISCHLAMPE"));
        assertEquals("[[autobahn, brücke]]", split("Autobahnbrücke"));
        assertEquals("[[kinder, zimmer]]", split("kinderzimmer"));
    }

    @Test
    public void lengthLimitsAndDictionaryWordsGiveNoSplit() throws Exception {
        // 11 letters: shorter than the 12 a compound needs, though winter and jacke are words
        assertNull(split("Winterjacke"));
        // a half must have 5 letters: haus|türschlüssel is not tried, haustür|schlüssel is
        assertEquals("[[haustür, schlüssel]]", split("Haustürschlüssel"));
        // a long word that is itself in the dictionary
        assertNull(split("Kindergarten"));
        // no split with both halves in the dictionary
        assertNull(split("Donaudampfschiff"));
        assertNull(split("Haus"));
        assertNull(split(""));
    }
}
