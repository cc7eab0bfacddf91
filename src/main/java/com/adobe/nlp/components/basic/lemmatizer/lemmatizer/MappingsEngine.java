/*
 * Holds a lexicon that maps a word to a set of alternative forms and answers lookups from it.
 * Entries come in through addMapping. fromMappingFile reads a classpath resource through
 * FileUtils, and readFile reads a file system path directly. run then returns the forms stored for
 * an exact key.
 */
package com.adobe.nlp.components.basic.lemmatizer.lemmatizer;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

public class MappingsEngine {
    /**
     * Maps each source word to its distinct targets; the HashSet drops duplicate targets and keeps
     * no order.
     */
    private final HashMap<String, HashSet<String>> mappings;

    public MappingsEngine() {
        this.mappings = new HashMap<String, HashSet<String>>();
    }

    public void addMapping(String source, String target) {
        if (!mappings.containsKey(source)) {
            HashSet<String> targets = new HashSet<String>();
            mappings.put(source, targets);
        }

        HashSet<String> targets = mappings.get(source);
        // A comma-separated target is stored as separate entries: "be,am" adds "be" and "am",
        // while a target without a comma is added whole.
        List<String> wordPosList = Arrays.asList(target.split(","));
        if(wordPosList.size() >= 2) {
            for(int i = 0; i < wordPosList.size(); i++) {
                targets.add(wordPosList.get(i));
            }
        } else {
            targets.add(target);
        }
    }

    public void readFile(String filename) throws FileNotFoundException {
        String separator = "\\s+";

        File file = new File(filename);
        try (Scanner scanner = new Scanner(file)) {

            while (scanner.hasNext()) {
                String line = scanner.nextLine();

                // Text after the first '#' is dropped. A line holding just "#" splits to an empty
                // array, which is why the length is checked.
                String[] stripComments = line.split("#");
                if (stripComments.length > 0) {
                    String ruleLine = stripComments[0].trim();
                    String[] splits = ruleLine.split(separator);

                    // Unlike fromMappingFile, this method turns every token after the first into
                    // another target for the same source. Lines with a single token are ignored.
                    if (splits.length > 1) {
                        String source = splits[0].trim();
                        for(int i = 1; i < splits.length; i++) {
                            String target = splits[i].trim();
                            addMapping(source, target);
                        }
                    }
                }
            }
        }
    }

    public Boolean contains(String string) {
        return mappings.containsKey(string);
    }

    public HashSet<String> run(String string) {
        // Returns a fresh set, so a caller may add to it without altering the stored mappings. An
        // unknown word gives an empty set.
        HashSet<String> new_strings = new HashSet<String>();
        if (mappings.containsKey(string)) {
            HashSet<String> targets = mappings.get(string);
            for (String target: targets) {
                new_strings.add(target);
            }
        }

        return new_strings;
    }

    @Override
    public String toString() {
        String s = "";

        for (Iterator<String> it = mappings.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            HashSet<String> targets = mappings.get(key);
            for (String target: targets) {
                s += key + " ---> " + target + "\n";
            }
        }

        return s;
    }

    /**
     * Static method: return MappingsEngine
     */
    public static MappingsEngine fromMappingFile (String mapping_profile){
        List<List<String>> lineList = FileUtils.readLinesWordsFromFile(mapping_profile);
        MappingsEngine mappingsEngine = null;
        if(lineList != null) {
            mappingsEngine = new MappingsEngine();
            for (List<String> wordsList : lineList) {
                // Lines with one token or with more than two tokens are skipped here.
                if (wordsList.size() == 2) {
                    mappingsEngine.addMapping(wordsList.get(0), wordsList.get(1));
                }
            }
        }
        return mappingsEngine;
    }


}
