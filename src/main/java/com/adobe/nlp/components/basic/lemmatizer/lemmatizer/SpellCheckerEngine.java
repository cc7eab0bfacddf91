/*
 * Loads words from a resource file, one per line, into a set and answers membership checks;
 * PatternReplaceEngine keeps a rule output only when isWord accepts it.
 */
package com.adobe.nlp.components.basic.lemmatizer.lemmatizer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An exact, case-sensitive set of words. Lookups apply no normalisation; only the loader trims
 * lines.
 */
public class SpellCheckerEngine {
    private final Set<String> wordDictionary;

    public SpellCheckerEngine() {
        wordDictionary = new HashSet<>();
    }

    public void addWord(String word) {
        wordDictionary.add(word);
    }

    public boolean isWord(String word) {
        return wordDictionary.contains(word);
    }

    @Override
    public String toString() {
        String s = "";
        for (String word: wordDictionary) {
            // Words come out in HashSet iteration order, which is unspecified.
            s += word + "\n";
        }

        return s;
    }

    /**
     * Static method: return SpellCheckerEngine
     */
    public static SpellCheckerEngine fromPatternFile (String spelling_profile){
        // The list is null only when spelling_profile is null, so only then is the engine null.
        List<String> lineList = FileUtils.readLinesFromFiles(spelling_profile);
        SpellCheckerEngine spellCheckerEngine = null;
        if(lineList != null) {
            spellCheckerEngine = new SpellCheckerEngine();
            for (String word : lineList) {
                // A line of only spaces arrives here as "" and is stored, so isWord("") then
                // returns true.
                spellCheckerEngine.addWord(word);
            }
        }
       return spellCheckerEngine;
    }


}
