/*
 * Wraps one compiled regex and its replacement string and rewrites a word with them.
 */
package com.adobe.nlp.components.basic.lemmatizer.lemmatizer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PatternReplaceRule {
    private final Pattern pattern;
    private final String replacement;

    public PatternReplaceRule(String pattern, String replacement) {
        this.pattern = Pattern.compile(pattern);
        this.replacement = replacement;
    }

    public String apply(String string) {
        Matcher m = pattern.matcher(string);
        String new_string = null;
        if (m.find()) {
            // Every match is replaced. The replacement uses Matcher syntax, so "$1" inserts a
            // captured group, and a literal '$' or backslash must be escaped.
            String s = m.replaceAll(this.replacement);
            // an unchanged string yields null
            if (!string.equals(s)) {
                new_string = s;
            }
        }
        return new_string;
    }

    @Override
    public String toString() {
        return "/" + pattern.toString() + "/ ---> /" + replacement + "/";
    }
}
