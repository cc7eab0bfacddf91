/*
 * Prepares short text for language detection and maps Unicode scripts to candidate language codes.
 * cleanUpText trims the text, cuts it to at most ten characters per token, strips URLs, then calls
 * normalize (symbols and numbers become spaces, lowercasing) and normalizeICU (NFKC).
 * detectUnicodeScript counts code points per script, and getLanguagesForScript and getLanguage
 * turn a script into language codes through scriptToLanguage. In that map LATIN, COMMON and
 * CYRILLIC map to space-separated lists of codes rather than a single code.
 */
package com.adobe.nlp.components.basic.languageDetector.shortlangdetect.utils;

import com.ibm.icu.text.Normalizer2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class containing language related extensive library methods.
 *
 */
public class LanguageWorker {

    /**
     * Used only by cleanUpText, at debug level.
     */
    private static Logger logger = LoggerFactory.getLogger(LanguageWorker.class);
    private static final String URL_REGEX = "((https?|ftp|gopher|telnet|file|Unsure|http):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";
    //currently used symbols regex
    private static final String SYM_REGEX = "[\\+\\.\\^\\?\\!\\@\\#\\$\\%\\&\\*\\(\\)\\{\\}\\[\\]\\\"\\/\\\\<\\>\\,\\.\\n\\t\\r_:,\\-]|(\\d+(\\.\\d+)?)"; 

    private static final Pattern PATTERN_URL 	= Pattern.compile(URL_REGEX,Pattern.CASE_INSENSITIVE);
    /**
     * Each match is either one punctuation or whitespace character, or a whole number with an
     * optional decimal part, so "3.14" is a single match.
     */
    private static final Pattern PATTERN_SYM 	= Pattern.compile(SYM_REGEX);

    private static Normalizer2 NFKC_NORMALIZER = Normalizer2.getNFKCInstance();

    /**
     * 
     * @param text
     * @return String
     */
    public static String normalize(String text){
        // Null gives an empty string here, while tokenizeText and cleanUpText return null for it.
        if(text == null){
            return "";
        }

        text = text.trim();

        // String.trim removes only characters up to U+0020, so a leading byte order mark survives
        // it and is cut here; a text made of the mark alone is kept as is.
        if ( text.length() > 1 && text.charAt(0) == 0xFEFF ) { //0xFEFF is the byte order mark
            text = text.substring(1);
        }

        // The straight apostrophe is not in SYM_REGEX, so after this "don’t" keeps its apostrophe
        // as "don't".
        text 	= text.replaceAll("’", "'");
        // Each symbol or number becomes one space, so runs of spaces can remain: "Hi, v2.5!"
        // becomes "Hi  v  " and then "hi  v" after the next line.
        text    = PATTERN_SYM.matcher(text).replaceAll(" ");
        text 	= text.trim().toLowerCase();
        return text;
    }

    public static String normalizeICU(String text){
        if(text == null){
            return "";
        }
        // NFKC folds compatibility forms, such as the ligature "ﬁ" into "fi".
        return NFKC_NORMALIZER.normalize(text);
    }

    private static String removeUrl(String text){
        // Matches are removed without a space in their place, so words on both sides of a URL join
        // unless whitespace already separates them.
        Matcher mt = PATTERN_URL.matcher(text);
        return mt.replaceAll("");

    }

    /**
     * 
     * @param text
     * @return String[]
     */
    public static String[] tokenizeText(String text){
        // Callers must handle null. Leading whitespace gives an empty first token: "  a b" splits
        // into "", "a", "b".
        if(text == null || text.isEmpty()){
            return null;
        }
        return text.split("\\s+");
    }

    /**
     * 
     * @param text
     * @return String
     */
    public static String cleanUpText(String text,int tokenSize){
        if(text == null || text.isEmpty()){
            return null;
        }

        text = text.trim();
        // Caps the text at 10 characters per token: with tokenSize 5 and a 120-character text,
        // only the first 50 are kept. A negative tokenSize makes substring throw.
        int minWordLength = (text.length() < 10*tokenSize) ? text.length() : 10*tokenSize; 
        text =  text.substring(0, minWordLength);
        // URLs are removed before normalize, which would turn their ":" and "/" into spaces so the
        // pattern could no longer match them.
        text = removeUrl(text);

        text = normalize(text);
        // NFKC runs last, so characters it turns into digits or punctuation, such as fullwidth
        // forms, stay in the result.
        text = normalizeICU(text);

        logger.debug("Normalized Text: " + text);
        return text;
    }

    /*********************** Language Identifier code starts here ********************************/
    //Will try to detect Language Support languages only, and avoid others

    public static final Map<String,Character.UnicodeScript> languageToScript = new HashMap<String,Character.UnicodeScript>() {
        // Needed because HashMap is Serializable. The map gives each language code the script it
        // is written in; "nb", "nn" and "no" all map to LATIN.
        private static final long serialVersionUID = 1L;

        {
            //Arabic
            put("ar", Character.UnicodeScript.ARABIC);
            //Bulgarian
            put("bg", Character.UnicodeScript.CYRILLIC);
            //Bengali (Bengali-Assamese)
            put("bn", Character.UnicodeScript.BENGALI);
            //Catalan
            put("ca", Character.UnicodeScript.LATIN);
            //Czech
            put("cs", Character.UnicodeScript.LATIN);
            //Danish
            put("da", Character.UnicodeScript.LATIN);
            //German
            put("de", Character.UnicodeScript.LATIN);
            //Greek
            put("el", Character.UnicodeScript.GREEK);
            //English
            put("en", Character.UnicodeScript.LATIN);
            //Spanish
            put("es", Character.UnicodeScript.LATIN);
            //Estonian
            put("et",Character.UnicodeScript.LATIN);
            //French
            put("fr", Character.UnicodeScript.LATIN);
            //Finnish
            put("fi", Character.UnicodeScript.LATIN);	
            //Thai
            put("th", Character.UnicodeScript.THAI);
            //Gujarati
            put("gu", Character.UnicodeScript.GUJARATI);
            //Hebrew
            put("he", Character.UnicodeScript.HEBREW);
            //Hindi
            put("hi", Character.UnicodeScript.DEVANAGARI);
            //Croatian
            put("hr",Character.UnicodeScript.LATIN);
            //Hungarian
            put("hu", Character.UnicodeScript.LATIN);
            //Italian
            put("it", Character.UnicodeScript.LATIN);
            //Kannada
            put("kn", Character.UnicodeScript.KANNADA);
            //Lithuanian
            put("lt", Character.UnicodeScript.LATIN);
            //Latvian
            put("lv", Character.UnicodeScript.LATIN);
            //Malayalam
            put("ml", Character.UnicodeScript.MALAYALAM);
            //Marathi
            put("mr", Character.UnicodeScript.DEVANAGARI);
            //Norwegian (Bokmål)
            put("nb", Character.UnicodeScript.LATIN);
            //Dutch
            put("nl", Character.UnicodeScript.LATIN);
            //Norwegian
            put("no", Character.UnicodeScript.LATIN);
            //Norwegian (Nynorsk)
            put("nn", Character.UnicodeScript.LATIN);
            //Oriya
            put("or", Character.UnicodeScript.ORIYA);
            //Punjabi (Gurmukhi) panjabi
            put("pa", Character.UnicodeScript.GURMUKHI);
            //Polish
            put("pl", Character.UnicodeScript.LATIN);
            //Portuguese
            put("pt", Character.UnicodeScript.LATIN);
            //Romanian
            put("ro", Character.UnicodeScript.LATIN);
            //Russian
            put("ru", Character.UnicodeScript.CYRILLIC);
            //Slovak
            put("sk", Character.UnicodeScript.LATIN);
            //Slovenian
            put("sl", Character.UnicodeScript.LATIN);
            //Serbian
            put("sr", Character.UnicodeScript.LATIN);
            //Swedish
            put("sv", Character.UnicodeScript.LATIN);
            //Vietnamese
            put("vi", Character.UnicodeScript.LATIN );

            //Telugu
            put("te", Character.UnicodeScript.TELUGU);
            //Tamil
            put("ta", Character.UnicodeScript.TAMIL);
            //Turkish
            put("tr", Character.UnicodeScript.LATIN);
            //Ukranian
            put("uk", Character.UnicodeScript.CYRILLIC);
            //Georgian
            put("ka", Character.UnicodeScript.GEORGIAN);

        }
    };

    /**
     * getLanguagesForScript splits these lists on a single space, so codes must be separated by
     * exactly one space.
     */
    public static final String LATIN_LANGUAGES		= "ca cs da de en es et fr fi nb nl nn pl pt ro sk sl sv tr hr hu it lt lv vi";
    public static final String CYRILLIC_LANGUAGES	= "bg ru uk";
    public static final String DEVNAGARI_LANGUAGES	= "hi mr";
    public static final String CJK_LANGUAGES		= "ja ko zh_CN zh_TW"; 

    public static final Map<Character.UnicodeScript,String> scriptToLanguage = new HashMap<Character.UnicodeScript,String>(){
        // Maps a script to one code or to one of the list constants above.
        private static final long serialVersionUID = 316512115215415215L;

        {
            put(Character.UnicodeScript.ARABIC, "ar");
            put(Character.UnicodeScript.CYRILLIC, CYRILLIC_LANGUAGES);
            put(Character.UnicodeScript.BENGALI, "bn");
            put(Character.UnicodeScript.LATIN, LATIN_LANGUAGES);
            // COMMON shares the Latin list, though detectUnicodeScript never returns COMMON
            // because it skips those characters.
            put(Character.UnicodeScript.COMMON, LATIN_LANGUAGES);
            put(Character.UnicodeScript.GREEK, "el");
            put(Character.UnicodeScript.GUJARATI, "gu");
            put(Character.UnicodeScript.HEBREW, "he");
            // DEVANAGARI gives "hi" alone, not DEVNAGARI_LANGUAGES, so getLanguagesForScript
            // returns {hi} for it.
            put(Character.UnicodeScript.DEVANAGARI, "hi");
            put(Character.UnicodeScript.KANNADA, "kn");
            put(Character.UnicodeScript.MALAYALAM, "ml");
            put(Character.UnicodeScript.GURMUKHI, "pa");
            put(Character.UnicodeScript.THAI, "th");
            put(Character.UnicodeScript.TELUGU, "te");
            put(Character.UnicodeScript.TAMIL, "ta");

            //CJK scripts all map to the shared CJK language list
            put(Character.UnicodeScript.HIRAGANA, CJK_LANGUAGES); //Ja is hiragana + katakana (not a good idea to mix we will see)
            put(Character.UnicodeScript.KATAKANA, CJK_LANGUAGES);
            put(Character.UnicodeScript.HANGUL,	CJK_LANGUAGES); //Korean is Hangul and Chinese is Hanzi
            put(Character.UnicodeScript.YI, CJK_LANGUAGES);
            // Every CJK script holds the same CJK_LANGUAGES constant, which is what the equals
            // test in getLanguage relies on.
            put(Character.UnicodeScript.HAN, CJK_LANGUAGES);
            put(Character.UnicodeScript.BOPOMOFO, CJK_LANGUAGES);
            put(Character.UnicodeScript.PHAGS_PA, CJK_LANGUAGES);

            //More Indic Languages
            put(Character.UnicodeScript.ORIYA, "or");
            //Contingent
            put(Character.UnicodeScript.ARMENIAN, "hy");
            put(Character.UnicodeScript.KHMER,"km");
            put(Character.UnicodeScript.LAO, "lo");
            put(Character.UnicodeScript.MYANMAR, "my");
            put(Character.UnicodeScript.GEORGIAN, "ka");
            
        }
    };

    /**
     * For a script that is not a key, langs is null and split throws a NullPointerException. LATIN
     * gives a set of 25 codes.
     */
    public static Set<String> getLanguagesForScript(Character.UnicodeScript script){
        if(script == null)
            return null;
        String langs = scriptToLanguage.get(script);
        Set<String> languages = new HashSet<String>();
        // The HashSet drops duplicates and does not keep the list's order.
        String[] languageArray = langs.split(" ");
        for(String language: languageArray)
            languages.add(language);
        return languages;
    }

    /**
     * Returns "unknown", "many", "CJK", a single code, or null for a script missing from the map;
     * ARMENIAN gives "hy".
     */
    public static String getLanguage(Character.UnicodeScript script){
        if(script == null) {
            return "unknown";
        }
        String lang = null;
        // COMMON is answered before the map lookup, so its Latin list is never returned from here.
        if(script == Character.UnicodeScript.COMMON) {
            return "many";
        }
        // The whole string is compared, so a CJK script matches only because it maps to that exact
        // list.
        if(LanguageWorker.CJK_LANGUAGES.equals(scriptToLanguage.get(script))) {
            return "CJK";
        }

        if(script == Character.UnicodeScript.UNKNOWN) {
            return "unknown";
        }

        // Latin and Cyrillic each have several candidate languages, so they give "many" and not
        // their list strings.
        if(script == Character.UnicodeScript.LATIN || script == Character.UnicodeScript.CYRILLIC) {
            lang = "many";
        } else {
            if(scriptToLanguage.containsKey(script)) {
                lang = scriptToLanguage.get(script);
            }
        }
        return lang;
    }

    /**
     * 
     * Counts the characters of each script in the text and returns the most frequent one;
     * if that is Latin, the second most frequent script is returned instead.
     * @param text
     * @return Unicode Script
     */	
    public static Character.UnicodeScript detectUnicodeScript(String text){
        if(text == null){
            return Character.UnicodeScript.UNKNOWN;
        }
        // Scripts are counted per code point. For "abγ" the map ends as LATIN=2, GREEK=1.
        Map<Character.UnicodeScript, Integer> scriptCounts = new HashMap<Character.UnicodeScript,Integer>(4);
        int weight = 0;
        int[] chars = text.codePoints().toArray();
        for(int i = 0; i < chars.length; i++){
            // Characters are taken one code point at a time, so a supplementary character such as
            // one of Extension B counts with its own script.
            Character.UnicodeScript script =  Character.UnicodeScript.of(chars[i]);
            //More then one character script may fail
            if(script == Character.UnicodeScript.COMMON || script == Character.UnicodeScript.INHERITED || script == Character.UnicodeScript.UNKNOWN){
                // Skipping COMMON (digits, punctuation, spaces), INHERITED (combining marks) and
                // UNKNOWN means "123 !!" counts nothing and gives UNKNOWN below.
                continue;
            }
            weight = 0;
            if (scriptCounts.get(script) != null){
                weight = scriptCounts.get(script);
            }
            weight = weight+1;
            scriptCounts.put(script, weight);
        }

        //sorting with values
        if(scriptCounts.size() == 0){
            return Character.UnicodeScript.UNKNOWN;
        }
        if(scriptCounts.size() == 1){
            // A single script is returned even when it is LATIN, so all-Latin text gives LATIN.
            return scriptCounts.keySet().iterator().next();
        }
        // The map is replaced by the one sortByComparator returns, and the result depends on that
        // map's iteration order.
        scriptCounts = GenericUtilities.sortByComparator(scriptCounts);

        Iterator<Character.UnicodeScript> iter = scriptCounts.keySet().iterator();
        // The first two keys in that order are taken; two or more scripts were counted to reach
        // this point.
        Character.UnicodeScript res = iter.next();
        Character.UnicodeScript newRes = iter.next();

        // When exactly two scripts are counted and one is LATIN, the result is the other one
        // whichever comes first. With three or more, it depends on the order.
        if(res == Character.UnicodeScript.LATIN){
            return newRes;
        } 
        return res;
    }
}
