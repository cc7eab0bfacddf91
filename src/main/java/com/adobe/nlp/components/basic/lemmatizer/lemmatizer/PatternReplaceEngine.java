/*
 * Produces candidate lemmas by running an ordered list of regex replacement rules against a word
 * and keeping the results the spell checker accepts. fromPatternFile loads rules from a classpath
 * resource and readFile loads them from a file system path. Both feed addRule, and run applies the
 * rules in insertion order.
 */
package com.adobe.nlp.components.basic.lemmatizer.lemmatizer;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;

public class PatternReplaceEngine {
    private final ArrayList<PatternReplaceRule> rules;
    private final SpellCheckerEngine spellCheckerEngine;

    public PatternReplaceEngine(SpellCheckerEngine spellCheckerEngine) {
        this.spellCheckerEngine = spellCheckerEngine;
        this.rules = new ArrayList<PatternReplaceRule>();
    }

    public void addRule(String pattern, String replacement) {
        // A rule whose replacement text equals its pattern text is discarded. The regex is
        // compiled in the PatternReplaceRule constructor, so an invalid pattern throws here.
        if (!pattern.equals(replacement)) {
            PatternReplaceRule rule = new PatternReplaceRule(pattern, replacement);
            rules.add(rule);
        }
    }

    public void readFile(String filename) throws FileNotFoundException {
        String separator = "\\s+";

        File file = new File(filename);
        try (Scanner scanner = new Scanner(file)) {

            while (scanner.hasNext()) {
                String line = scanner.nextLine();

                String[] stripComments = line.split("#");
                if (stripComments.length > 0) {
                    String ruleLine = stripComments[0].trim();
                    String[] splits = ruleLine.split(separator);
                    // A lone pattern becomes a deletion rule with an empty replacement. A line
                    // with several replacements adds one rule per replacement.
                    if (splits.length == 1) {
                        String pattern = splits[0].trim();
                        addRule(pattern, "");
                    }

                    if (splits.length > 1) {
                        String pattern = splits[0].trim();
                        for(int i = 1; i < splits.length; i++) {
                            String replacement = splits[i].trim();
                            addRule(pattern, replacement);
                        }
                    }
                }
            }
        }
    }


    public HashSet<String> run(String string, boolean usingAllRules) {
        HashSet<String> new_strings = new HashSet<String>();
        // Each rule is applied to the original input, not to the output of an earlier rule, so
        // rules never chain.
        for (PatternReplaceRule rule: rules) {
            String new_string = rule.apply(string);
            if (new_string != null) {
                // Quick and dirty check that the regex replacement resulted in a real word
                if (spellCheckerEngine == null || spellCheckerEngine.isWord(new_string)) {
                    new_strings.add(new_string);

                    if (!usingAllRules) {
                        return new_strings;
                    }
                }
            }
        }

        // The set is empty when no rule changed the word or when none of the changes passed the
        // spell check.
        return new_strings;
    }

    @Override
    public String toString() {
        String s = "";
        for (PatternReplaceRule rule: rules) {
            s += rule.toString() + "\n";
        }

        return s;
    }

    /**
     * Static method: return PatternReplaceEngine
     */
    public static PatternReplaceEngine fromPatternFile (String pattern_profile, SpellCheckerEngine spellCheckerEngine){
        List<List<String>> lineList = FileUtils.readLinesWordsFromFile(pattern_profile);
        PatternReplaceEngine  patternReplaceEngine = null;
        if(lineList != null) {
            patternReplaceEngine = new PatternReplaceEngine(spellCheckerEngine);
            for (List<String> wordsList : lineList) {
                // Lines with more than two tokens are ignored here, unlike readFile, which adds
                // one rule per extra token.
                if (wordsList.size() == 2) {
                    patternReplaceEngine.addRule(wordsList.get(0), wordsList.get(1));
                } else if (wordsList.size() == 1) {
                    patternReplaceEngine.addRule(wordsList.get(0), "");
                }
            }
        }
        return patternReplaceEngine;
    }
}
