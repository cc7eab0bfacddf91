/*
 * Reads classpath-resolved text resources line by line, skipping blank lines and lines whose first
 * character is '#'. One method splits each line into word tokens for the mapping and pattern
 * tables, and the other keeps whole trimmed lines.
 */
package com.adobe.nlp.components.basic.lemmatizer.lemmatizer;

import com.adobe.nlp.config.resource.ResourceFactory;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    /**
     * Returns null only for a null filename. On a read error the stack trace is printed and the
     * lines gathered so far are returned.
     */
    public static List<List<String>> readLinesWordsFromFile(String filename) {
        List<List<String>> lineList = null;
        if (filename != null) {
            lineList = new ArrayList<List<String>>();
            FileInputStream fstream = ResourceFactory
                    .getResourceWithClassLoaderForFileInputStream(FileUtils.class.getClassLoader(), filename);

            String line = null;

            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fstream))) {
                while ((line = bufferedReader.readLine()) != null) {
                    //Comments lines as: #xxxxx
                    if (!line.isEmpty() && line.charAt(0) == '#') continue;
                    if (!line.isEmpty()) {
                        String[] wordsArr = line.split("\t");
                        // Tab is the preferred separator. A line with no tab splits into one piece
                        // and is split again on single spaces, so "mice mouse" becomes [mice,
                        // mouse].
                        if (wordsArr.length <= 1) {
                            wordsArr = line.split(" ");
                        }
                        List<String> wordsList = new ArrayList<String>();
                        for (String word : wordsArr) {
                            // Consecutive separators yield empty pieces, which are dropped here:
                            // "a  b" gives [a, b] rather than [a, , b].
                            if(word == null || word.isEmpty()) continue;
                            wordsList.add(word);
                        }
                        if (!wordsList.isEmpty()) {
                            lineList.add(wordsList);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return lineList;
    }

    public static List<String> readLinesFromFiles(String filename) {
        List<String> lineList = null;
        if (filename != null) {
            lineList = new ArrayList<String>();
            FileInputStream fstream = ResourceFactory
                    .getResourceWithClassLoaderForFileInputStream(FileUtils.class.getClassLoader(), filename);

            String line = null;

            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fstream))) {
                while ((line = bufferedReader.readLine()) != null) {
                    //Comments lines as: #xxxxx
                    if (!line.isEmpty() && line.charAt(0) == '#') continue;
                    if (!line.isEmpty()) {
                        // A line of only spaces is not empty, so it is added as an empty string
                        // after trimming.
                        lineList.add(line.trim());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return lineList;
    }
}
