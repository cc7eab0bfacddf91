package com.adobe.nlp.components.basic.languageDetector.charbased;

import java.lang.Character.UnicodeBlock;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * CharBasedLanguageDetector class. <br/>
 * <br/>
 * This class uses Unicode propertis of a character to identify what
 * language/locale the string may be written in.
 * 
 */
public class CharBasedLanguageDetector {
  //Defining Static Unicode Variables for later use..
  private static final UnicodeBlock[] cjkCommonBlocks = {
    UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS,
    UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A,
    UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B,
    UnicodeBlock.CJK_COMPATIBILITY_FORMS,
    UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS,
    UnicodeBlock.CJK_RADICALS_SUPPLEMENT,
    UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION,
    UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS,
    UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS,
  };

  private static final UnicodeBlock[] japaneseExclusiveBlocks = {
    UnicodeBlock.HIRAGANA,
    UnicodeBlock.KATAKANA,
    UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS,
  };

  private static final UnicodeBlock[] koreanExclusiveBlocks = {
    UnicodeBlock.HANGUL_COMPATIBILITY_JAMO,
    UnicodeBlock.HANGUL_JAMO,
    UnicodeBlock.HANGUL_JAMO_EXTENDED_A,
    UnicodeBlock.HANGUL_JAMO_EXTENDED_B,
    UnicodeBlock.HANGUL_SYLLABLES,
  };

  /**
   * Neutral ranges hold characters shared with non-CJK text: Latin and IPA up to U+02FF, the
   * ideographic space, fullwidth ASCII forms and fullwidth signs. Several fall inside the CJK
   * blocks above, so they are skipped before the block test. A string of only fullwidth
   * punctuation therefore does not count as CJK.
   */
  private static final char[] NEUTRAL_RANGE1 = { 0x0020, 0x02FF, };
  private static final char[] NEUTRAL_RANGE2 = { 0x3000, 0x3000, };
  private static final char[] NEUTRAL_RANGE3 = { 0xFF01, 0xFF60, };
  private static final char[] NEUTRAL_RANGE4 = { 0xFFE0, 0xFFEE, };

  private static final char[][] NEUTRAL_RANGES = {
    NEUTRAL_RANGE1,
    NEUTRAL_RANGE2,
    NEUTRAL_RANGE3,
    NEUTRAL_RANGE4,
  };

  // For UnicodeBlock CJK_UNIFIED_IDEOGRAPHS
  private static final char[] CJK_UNIFIED_IDEOGRAPHS_RANGE = {
    0x4E00, 0x9FFF,
  };

  // For UnicodeBlock CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
  private static final char[] CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A_RANGE = {
    0x3400, 0x4DBF,
  };

  // For UnicodeBlock CJK_COMPATIBILITY_FORMS
  private static final char[] CJK_COMPATIBILITY_FORMS_RANGE = {
    0xFE30, 0xFE4F,
  };

  // For UnicodeBlock CJK_COMPATIBILITY_IDEOGRAPHS
  private static final char[] CJK_COMPATIBILITY_IDEOGRAPHS_RANGE = {
    0xF900, 0xFAFF,
  };

  // For UnicodeBlock CJK_RADICALS_SUPPLEMENT
  private static final char[] CJK_RADICALS_SUPPLEMENT_RANGE = {
    0x2E80, 0x2EFF,
  };

  // For UnicodeBlock CJK_SYMBOLS_AND_PUNCTUATION
  private static final char[] CJK_SYMBOLS_AND_PUNCTUATION_RANGE = {
    0x3000, 0x303F,
  };

  // For UnicodeBlock ENCLOSED_CJK_LETTERS_AND_MONTHS
  private static final char[] ENCLOSED_CJK_LETTERS_AND_MONTHS_RANGE = {
    0x3200, 0x32FF,
  };

  // For UnicodeBlock HALFWIDTH_AND_FULLWIDTH_FORMS
  private static final char[] HALFWIDTH_AND_FULLWIDTH_FORMS_RANGE = {
    0xFF00, 0xFFEF,
  };

  /**
   * Mirrors cjkCommonBlocks except Extension B, whose code points lie above U+FFFF and cannot fit
   * in a char.
   */
  private static final char[][] CJK_COMMON_RANGES = {
    CJK_UNIFIED_IDEOGRAPHS_RANGE,
    CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A_RANGE,
    CJK_COMPATIBILITY_FORMS_RANGE,
    CJK_COMPATIBILITY_IDEOGRAPHS_RANGE,
    CJK_RADICALS_SUPPLEMENT_RANGE,
    CJK_SYMBOLS_AND_PUNCTUATION_RANGE,
    ENCLOSED_CJK_LETTERS_AND_MONTHS_RANGE,
    HALFWIDTH_AND_FULLWIDTH_FORMS_RANGE,
  };

  // For UnicodeBlock HIRAGANA
  private static final char[] HIRAGANA_RANGE = {
    0x3040, 0x309F,
  };

  // For UnicodeBlock KATAKANA
  private static final char[] KATAKANA_RANGE = {
    0x30A0, 0x30FF,
  };

  // For UnicodeBlock KATAKANA_PHONETIC_EXTENSIONS
  private static final char[] KATAKANA_PHONETIC_EXTENSIONS_RANGE = {
    0x31F0, 0x31FF,
  };

  private static final char[][] LOCALE_JA_EXCLUSIVE_RANGES = {
    HIRAGANA_RANGE,
    KATAKANA_RANGE,
    KATAKANA_PHONETIC_EXTENSIONS_RANGE,
  };

  // For UnicodeBlock HANGUL_COMPATIBILITY_JAMO
  private static final char[] HANGUL_COMPATIBILITY_JAMO_RANGE = {
    0x3130, 0x318F,
  };

  // For UnicodeBlock HANGUL_JAMO
  private static final char[] HANGUL_JAMO_RANGE = {
    0x1100, 0x11FF,
  };

  // For UnicodeBlock HANGUL_JAMO_EXTENDED_A
  private static final char[] HANGUL_JAMO_EXTENDED_A_RANGE = {
    0xA960, 0xA97F,
  };

  // For UnicodeBlock HANGUL_JAMO_EXTENDED_B
  private static final char[] HANGUL_JAMO_EXTENDED_B_RANGE = {
    0xD7B0, 0xD7FF,
  };

  // For UnicodeBlock HANGUL_SYLLABLES
  private static final char[] HANGUL_SYLLABLES_RANGE = {
    0xAC00, 0xD7AF,
  };

  private static final char[][] LOCALE_KO_EXCLUSIVE_RANGES = {
    HANGUL_COMPATIBILITY_JAMO_RANGE,
    HANGUL_JAMO_RANGE,
    HANGUL_JAMO_EXTENDED_A_RANGE,
    HANGUL_JAMO_EXTENDED_B_RANGE,
    HANGUL_SYLLABLES_RANGE,
  };
  
  // For HalfwidthAndFullwidthFormsCharType U+FF61..U+FF64
  private static final char[] HALFWIDTH_CJK_PUNCTUATIONS = { 
    0xFF61, 0xFF64,
  };

  // For HalfwidthAndFullwidthFormsCharType U+FF65..U+FF9F
  private static final char[] HALFWIDTH_KATAKANA_VARIANTS =  {
    0xFF65, 0xFF9F,
  };

  // For HalfwidthAndFullwidthFormsCharType U+FFA0..U+FFDC 
  private static final char[] HALFWIDTH_HANGUL_VARIANTS = {
    0xFFA0, 0xFFDC,
  };

  // Ambiguous character of UnicodeBlock HALFWIDTH_AND_FULLWIDTH_FORMS
  // for Chinese
  private static final char[][] HALFWIDTH_AND_FULLWIDTH_FORMS_zh =  {
    HALFWIDTH_CJK_PUNCTUATIONS,
  };

  // Ambiguous character of UnicodeBlock HALFWIDTH_AND_FULLWIDTH_FORMS
  // for Japanese: halfwidth forms can also be Katakana.
  private static final char[][] HALFWIDTH_AND_FULLWIDTH_FORMS_ja =  {
    HALFWIDTH_CJK_PUNCTUATIONS,
    HALFWIDTH_KATAKANA_VARIANTS,
  };

  // Ambiguous character of UnicodeBlock HALFWIDTH_AND_FULLWIDTH_FORMS
  // for Korean: halfwidth forms can also be Hangul.
  private static final char[][] HALFWIDTH_AND_FULLWIDTH_FORMS_ko =  {
    HALFWIDTH_CJK_PUNCTUATIONS,
    HALFWIDTH_HANGUL_VARIANTS,
  };


  /**
   * Each row is an inclusive {low, high} pair. A null table matches nothing, which is how callers
   * pass "no exceptions".
   */
  private static boolean isInRange(char[][] unicodeRange, char c){
    if(unicodeRange == null){
      return false;
    }
    for(int i=0; i<unicodeRange.length; i++){
      if((unicodeRange[i][0] <= c) && (c <= unicodeRange[i][1])){
        return true;
      }
    }
    return false;
  }

  private static boolean isInUnicodeBlock(UnicodeBlock[] unicodeBlocks, int codePoint){
    UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(codePoint);
    for(int i=0; i<unicodeBlocks.length; i++){
      if(unicodeBlocks[i].equals(unicodeBlock)){
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true at the first character that lies in one of the blocks and is not an exception.
   * Null or empty text, or a null block list, gives false.
   */
  private static boolean containsUnicodeBlockChars(UnicodeBlock[] unicodeBlocks, String text, char[][] exceptions){
    if((unicodeBlocks == null) || (text == null) || text.isEmpty()){
      return false;
    }

    int len = text.length();
    for(int i=0; i<len; i++){
      char c = text.charAt(i);

      // Skip exceptions
      boolean isExceptionChar = isInRange(exceptions, c);
      if(isExceptionChar){
        // fall through
        continue;
      }

      // See exists the character of the Unicode block; a surrogate pair is taken whole
      boolean isCJK = isInUnicodeBlock(unicodeBlocks, text.codePointAt(i));
      if(isCJK){
        return true;
      }
    }
    return false;
  }

  /**
   * Predicate whether the given String contains provisional CJK characters
   * or not
   * 
   * @param text the String to be checked
   * @return true if the String contain provisional CJK characters, false
   *         otherwise
   */
  public boolean isCJKLanguage(String text){
    if(!isDictionaryLoaded){
      throw new NullPointerException("Dictionary has not been loaded.");
    }

    // null or empty string is never be a CJK language.
    if((text == null) || text.isEmpty()){
      return false;
    }

    // Contains one of CJK language characters or not.
    boolean containsCJKCommons          = containsUnicodeBlockChars(cjkCommonBlocks, text, NEUTRAL_RANGES);
    // The exclusive sets pass no exceptions, since no neutral character lies in the kana or Hangul
    // blocks.
    boolean containsJapaneseExclusives  = containsUnicodeBlockChars(japaneseExclusiveBlocks, text, null);
    boolean containsKoreanExclusives    = containsUnicodeBlockChars(koreanExclusiveBlocks, text, null);

    // We are in trouble when some CJK common character, or some neutral
    // symbols that may be widely used in CJK.
    // Checking with UnihanReadingExistenceChecker is needed for some of
    // CJK common characters. However we ignore here..
    boolean result = (containsCJKCommons || containsJapaneseExclusives || containsKoreanExclusives);

    return result;
  }

    /**
   * Predicate whether the given String contains Chinese characters or not
   * 
   * @param text the String to be checked
   * @return true if the String contain Chinese characters, false otherwise
   */
  public boolean isChinese(String text){
    if(!isDictionaryLoaded){
      throw new NullPointerException("Dictionary has not been loaded.");
    }

    // null or empty string is never be a CJK language.
    if((text == null) || text.isEmpty()){
      return false;
    }

    // Contains one of CJK language characters or not.
    boolean containsCJKCommons          = containsUnicodeBlockChars(cjkCommonBlocks, text, NEUTRAL_RANGES);
    boolean containsJapaneseExclusives  = containsUnicodeBlockChars(japaneseExclusiveBlocks, text, null);
    boolean containsKoreanExclusives    = containsUnicodeBlockChars(koreanExclusiveBlocks, text, null);

    // Chinese may not coexist with Japanese or Korean exclusive characters
    boolean result = (containsCJKCommons  && !(containsJapaneseExclusives | containsKoreanExclusives));

    // Some characters may be written only in Chinese, only in Japanese,
    // only in Korean or may coexist in two or three of languages.
    // Therefore, get the most likely language for checking.
    if(containsCJKCommons && !containsJapaneseExclusives && !containsKoreanExclusives){
      // A null result from the reading checker (a tie or a lookup failure) counts as "possibly
      // Chinese". So pure Han text with tied reading counts also passes isJapanese and isKorean.
      Locale language = readingChecker.getMostLikelyLanguage(text);
      // Locales are compared by identity, so only the Locale.CHINESE constant itself matches.
      boolean isReallyPossiblyChinese =  (language == null) || (Locale.CHINESE == language);
      return isReallyPossiblyChinese;
    }

    // Reached only when kana or Hangul is present or no common CJK character is, so the result is
    // false here.
    return result;
  }

  
  /**
   * Predicate whether the given String contains Japanese characters or not
   * 
   * @param text the String to be checked
   * @return true if the String contain Japanese characters, false otherwise
   */
  public boolean isJapanese(String text){
    if(!isDictionaryLoaded){
      throw new NullPointerException("Dictionary has not been loaded.");
    }

    // null or empty string is never be a CJK language.
    if((text == null) || text.isEmpty()){
      return false;
    }

    // Contains one of CJK language characters or not.
    boolean containsCJKCommons          = containsUnicodeBlockChars(cjkCommonBlocks, text, NEUTRAL_RANGES);
    boolean containsJapaneseExclusives  = containsUnicodeBlockChars(japaneseExclusiveBlocks, text, null);
    boolean containsKoreanExclusives    = containsUnicodeBlockChars(koreanExclusiveBlocks, text, null);

    // Japanese may coexist with Chinese, but may not coexist with Korean. 
    boolean result = (containsJapaneseExclusives || (containsCJKCommons && !containsKoreanExclusives));

    // Some characters may be written only in Chinese, only in Japanese,
    // only in Korean or may coexist in two or three of languages.
    // Therefore, get the most likely language for checking.
    if(containsCJKCommons && !containsJapaneseExclusives && !containsKoreanExclusives){
      Locale language = readingChecker.getMostLikelyLanguage(text);
      boolean isReallyPossiblyJapanese =  (language == null) || (Locale.JAPANESE == language);
      return isReallyPossiblyJapanese;
    }
    // Reached only when the branch above is skipped. The result is then true exactly when kana are
    // present, even if Hangul is present too.
    return result;
  }

  /**
   * Unlike isJapanese, this uses fixed code-point ranges rather than Character.UnicodeBlock. It
   * returns true at the first kana without consulting the reading checker. Without kana, it needs
   * a common CJK character, no Hangul, and a reading check that picks Japanese or ties.
   */
  public boolean containsJapanese(String text){
    if(!isDictionaryLoaded){
      throw new NullPointerException("Dictionary has not been loaded.");
    }

    // null or empty string is never be a CJK language.
    if((text == null) || text.isEmpty()){
      return false;
    }
    boolean hasKoreanExclusiveChars = false;
    boolean hasCJKCommonChars = false;
    
    int len = text.length();
    for(int i=0; i<len; i++){
      char c = text.charAt(i);

      // Skip exceptions
      boolean isNeutralChar = isInRange(NEUTRAL_RANGES, c);
      if(isNeutralChar){
        continue;
      }
      
      // Checking Japanese exclusive character exists or not.
      boolean isJapaneseExclusiveChar = isInRange(LOCALE_JA_EXCLUSIVE_RANGES, c);
      // Returning here means Hangul anywhere in the text is ignored once any kana is found.
      if(isJapaneseExclusiveChar){
        return true;
      }
      
      // Checking Korean exclusive character exists or not.
      // Hiragana and Katakana are Japanese exclusive characters.
      // Korean exclusive wide chars are Hangul only.
      // Then Hiragana and Katakana and Hangul are mutual exclusive.
      // We need to check them after checking Japanese exclusive chars.
      // To obtain a boolean expression of whether the word is Japanese,
      // we must determine if there are any Korean-specific characters first.
      boolean isKoreanExclusiveChar = isInRange(LOCALE_KO_EXCLUSIVE_RANGES, c);
      hasKoreanExclusiveChars |= isKoreanExclusiveChar;
      
      // Checking common CJK character exists or not.
      boolean isCJKCommonChar = isInRange(CJK_COMMON_RANGES, c);
      // CJK_COMMON_RANGES spans all of U+FF00..U+FFEF, so halfwidth Katakana (U+FF65..U+FF9F) and
      // halfwidth Hangul count here as common, not exclusive. A lone U+FF71 goes on to the reading
      // checker.
      hasCJKCommonChars |= isCJKCommonChar;
    }
    
    // Japanese may coexist with Chinese, but may not coexist with Korean. 
    boolean isPossiblyJapanese = (hasCJKCommonChars && !hasKoreanExclusiveChars);
    
    // Some characters may be written only in Chinese, only in Japanese,
    // only in Korean or may coexist in two or three of languages.
    // Therefore, get the most likely language for checking.
    if(isPossiblyJapanese){
      Locale language = readingChecker.getMostLikelyLanguage(text);
      boolean isReallyPossiblyJapanese =  (language == null) || (Locale.JAPANESE == language);
      return isReallyPossiblyJapanese;
    }
    return false;  
  }
  
  /**
   * Predicate whether the given String contains Korean characters or not
   * 
   * @param text the String to be checked
   * @return true if the String contain Korean characters, false otherwise
   */
  public boolean isKorean(String text){
    if(!isDictionaryLoaded){
      throw new NullPointerException("Dictionary has not been loaded.");
    }

    // null or empty string is never be a CJK language.
    if((text == null) || text.isEmpty()){
      return false;
    }

    // Contains one of CJK language characters or not.
    boolean containsCJKCommons          = containsUnicodeBlockChars(cjkCommonBlocks, text, NEUTRAL_RANGES);
    boolean containsJapaneseExclusives  = containsUnicodeBlockChars(japaneseExclusiveBlocks, text, null);
    boolean containsKoreanExclusives    = containsUnicodeBlockChars(koreanExclusiveBlocks, text, null);

    // Korean may coexist with Chinese, but may not coexist with Japanese. 
    boolean result = (containsKoreanExclusives || (containsCJKCommons && !containsJapaneseExclusives));

    // Some characters may be written only in Chinese, only in Japanese,
    // only in Korean or may coexist in two or three of languages.
    // Therefore, get the most likely language for checking.
    if(containsCJKCommons && !containsJapaneseExclusives && !containsKoreanExclusives){
      Locale language = readingChecker.getMostLikelyLanguage(text);
      boolean isReallyPossiblyKorean =  (language == null) || (Locale.KOREAN == language);
      return isReallyPossiblyKorean;
    }

    // Reached only when the branch above is skipped. The result is then true exactly when Hangul
    // is present, even if kana are present too.
    return result;
  }

  private static final List<LanguageProbabilityPair> emptyLocaleVector = new Vector<LanguageProbabilityPair>();
  private static final double dummyProbability = 0.5;

  /**
   * Identifies languages of the given String and returns language
   * information in the descending order of probabilities.
   * 
   * @param text the String to be identified
   * @return a List of language information in the descending order of
   *         probabilities
   */
  public List<LanguageProbabilityPair> detect(String text){
    if(!isDictionaryLoaded){
      throw new NullPointerException("Dictionary has not been loaded.");
    }

    // null or empty string will not be any language
    if((text == null) || text.isEmpty()){
      return emptyLocaleVector;
    }

    // Language detection is ambuguous with Chinese/Japanese detection.
    // In order to detect it correctly, existence of Chinese-, Japanese-,
    // and Korean-specific characters must be verified.
    List<LanguageProbabilityPair> locales = new Vector<LanguageProbabilityPair>();
    // Each of these may query the reading checker for the same text, so pure Han text costs up to
    // three lookups per character.
    boolean isChinese = isChinese(text);
    boolean isJapanese = isJapanese(text);
    boolean isKorean = isKorean(text);

    // Add Locales in a fixed order: Japanese, Chinese, Korean.
    // Since there is no information on the probability of language detection,
    // fill it with dummy values.
    if(isJapanese){
      locales.add(new LanguageProbabilityPair(Locale.JAPANESE, dummyProbability));
    }

    if(isChinese){
      locales.add(new LanguageProbabilityPair(Locale.CHINESE, dummyProbability));
    }

    if(isKorean){
      locales.add(new LanguageProbabilityPair(Locale.KOREAN, dummyProbability));
    }

    // Text with no CJK result, such as plain Latin, yields a single ROOT entry, so non-empty text
    // never gets an empty list.
    if(locales.isEmpty()){
      locales.add(new LanguageProbabilityPair(Locale.ROOT, dummyProbability));
    }

    return locales;
  }

  private boolean isDictionaryLoaded;
  private UnihanReadingExistenceChecker readingChecker;

  /**
   * Constructor that prepares the detector for performing
   * language detection. After constructing, isDictionaryLoaded flag
   * is on, readingChecker instantiated, ready to use the predicates
   * and detect.
   * 
   */
  public CharBasedLanguageDetector(){
    // readingChecker is created before the flag is set, so every method that passes the flag check
    // can call it.
    readingChecker = new UnihanReadingExistenceChecker();
    isDictionaryLoaded = true;
  }
}
