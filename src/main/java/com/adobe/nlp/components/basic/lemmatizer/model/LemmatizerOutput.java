package com.adobe.nlp.components.basic.lemmatizer.model;

import com.adobe.nlp.core.model.AbstractAdobeNLPData;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 
 * Model class for lemmatizer output
 *
 */
public class LemmatizerOutput extends AbstractAdobeNLPData {
    String[] words = null;
    String originalForm = null;
    
    boolean includingInput = true;

    /**
     * Each pattern matches a whole entry shaped as a word, a dot and one tag letter. Stripping the
     * last two characters removes the tag, so "run.v" gives "run". The leading \w+ keeps the
     * remainder non-empty.
     */
    final static Pattern verbPattern = Pattern.compile("^\\w+\\.[v]$");
    final static Pattern adjPattern = Pattern.compile("^\\w+\\.[a]$");
    final static Pattern adverbPattern = Pattern.compile("^\\w+\\.[r]$");
    final static Pattern nounPattern = Pattern.compile("^\\w+\\.[n]$");

    // Combine all the above regexes.
    final static Pattern posPatterns = Pattern.compile("^\\w+\\.[vnar]$");
    
    /**
     * return all lemmatized words based on the flag of including input word.
     * 
     * @return Collection<String>
     */
    public Collection<String> getLemmatizedWords() {
        // Duplicates collapse and order is lost, so "run.v" and "run.n" yield one "run".
        Set<String> result = new HashSet<String>();

        // With no words, the original form is returned whatever includingInput says. If it was
        // never set, the set holds null.
        if (words == null || words.length == 0) {
            result.add(originalForm);
        } else {
            for(int i = 0; i < words.length; i++) {

                // Entries without a tag are kept unchanged.
                if (posPatterns.matcher(words[i]).find()) {
                    String resultword = words[i].substring(0, words[i].length() - 2);
                    result.add(resultword);
                } else {
                    result.add(words[i]);
                }
            }

            if (includingInput) {
                result.add(originalForm);
            }
        }

        return result;
    }
    /**
     * Set the including input flag
     * The default value is true
     * @param value
     */
    public void setIncludingInput(boolean value){
        includingInput = value;
    }
    /**
     * Get the including input flag
     * The default value is true
     * @return boolean
     */
    public boolean getIncludingInput(){
        return includingInput;
    }
    /**
     * Set the original input
     * @param original
     */
    public void setOriginalForm(String original) {
        originalForm = original;

    }
    /**
     * Get the original input
     * @return String
     */
    public String getOriginalForm() {
        return originalForm;
    }

    /**
     * Set lemmatized words
     * @param lemmatizedWords
     */
    public void setLemmatizedWords(Collection<String> lemmatizedWords) {
        // The words are copied into an array, so later changes to the collection are not seen
        // here. A null collection throws NullPointerException.
        this.words = lemmatizedWords.toArray(new String[lemmatizedWords
            .size()]);
    }

    /**
     * get the lemmatized word by a POS tag, which indicate the POS of original
     * input.
     * 
     * @param pos
     *            a part of speech tag: n, v, a, r The return value will be null
     *            if no lemmatized word with specified POS tag.
     * 
     * @return String
     */
    public String getLemmatizedWordByPOS(String pos) {
        if (words == null || words.length == 0 || pos == null) {
            return null;
        } else {
            Pattern targetPattern = null;
            // The tag is matched ignoring case, but the patterns only accept lowercase tags in the
            // stored words.
            if (pos.equalsIgnoreCase("v")) {
                targetPattern = verbPattern;
            } else if (pos.equalsIgnoreCase("a")) {
                targetPattern = adjPattern;
            } else if (pos.equalsIgnoreCase("r")) {
                targetPattern = adverbPattern;
            } else if (pos.equalsIgnoreCase("n")) {
                targetPattern = nounPattern;
            }

            if (targetPattern == null) {
                return null;
            } else {
                // The first matching entry in stored order wins. Later entries with the same tag
                // are ignored.
                for (int i = 0; i < words.length; i++) {
                    if (targetPattern.matcher(words[i]).find()) {
                        return words[i].substring(0, words[i].length() - 2);
                    }
                }
                return null;
            }
        }
    }

    /**
     * Get default lemmatized word. In order to determine the default one, we
     * either return the first lemmatized word with verb POS or second adjective
     * word. If failed, we choose adverb word and noun word consecutively. if
     * fail again, we choose the first original modified word. If failed in
     * each step, we return original input.
     * 
     * @return String
     */
    public String getDefaultLemmatizedWord() {
        if (words == null || words.length == 0) {
            return originalForm;
        } else {
            String resultWord = null;
            // Tags are tried in the order v, a, r, n, then words[0]. The search moves on only
            // while the candidate is null or equals the input ignoring case. For input "running"
            // with ["running.n", "run.v"], the verb "run" differs from the input and is returned.
            if (words.length > 1) {
                String candidateWord = getLemmatizedWordByPOS("v");
                if (candidateWord == null
                        || candidateWord.equalsIgnoreCase(originalForm)) {
                    // A candidate that only repeats the input is kept as a fallback while the next
                    // tag is tried.
                    resultWord = (candidateWord != null) ? candidateWord
                            : resultWord;

                    candidateWord = getLemmatizedWordByPOS("a");
                }

                if (candidateWord == null
                        || candidateWord.equalsIgnoreCase(originalForm)) {
                    resultWord = (candidateWord != null) ? candidateWord
                            : resultWord;

                    candidateWord = getLemmatizedWordByPOS("r");
                }

                if (candidateWord == null
                        || candidateWord.equalsIgnoreCase(originalForm)) {
                    resultWord = (candidateWord != null) ? candidateWord
                            : resultWord;

                    candidateWord = getLemmatizedWordByPOS("n");
                }

                if (candidateWord == null
                        || candidateWord.equalsIgnoreCase(originalForm)) {
                    resultWord = (candidateWord != null) ? candidateWord
                            : resultWord;

                    // As in the one-word branch below, words[0] loses its POS portion.
                    candidateWord = posPatterns.matcher(words[0]).find()
                            ? words[0].substring(0, words[0].length() - 2) : words[0];
                }
                
                // When all four tags failed, the candidate is words[0] without its tag.
                resultWord = (candidateWord != null ? candidateWord
                        : resultWord);
            } else {
                // if it is only one word, it should be remove the POS portion.
                if (posPatterns.matcher(words[0]).find()) {
                    resultWord = words[0].substring(0, words[0].length() - 2);
                } else {
                    resultWord = words[0];
                }
            }

            // An empty or null pick falls back to the original input.
            if (resultWord == null || resultWord.length() == 0) {
                resultWord = originalForm;
            }
            return resultWord;
        }
    }
}
