package com.adobe.nlp.components.basic.languageDetector.charbased;

import java.io.PrintStream;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * UnihanReadingExistenceChecker class will check the existence of reading
 * of each CJK characters of the given string. <br/>
 * <br/>
 * This class uses Unihan database provided by Unicode.org. See follows for
 * the details.<br/>
 * <a href="http://www.unicode.org/charts/unihan.html">
 * http://www.unicode.org/charts/unihan.html</a>
 * <br/>
 * 
 */
public final class UnihanReadingExistenceChecker {
  private static final int MAX_UNICODE_VALUE = 0x10FFFF;

  private boolean isDictionaryLoaded = false;
  
  private static Logger logger = Logger.getLogger(UnihanReadingExistenceChecker.class);

  public static class ReadingCounts {
    public final int readingCount_zh;
    public final int readingCount_ja;
    public final int readingCount_ko;

    private ReadingCounts(int readingCount_zh, int readingCount_ja, int readingCount_ko){
      this.readingCount_zh = readingCount_zh;
      this.readingCount_ja = readingCount_ja;
      this.readingCount_ko = readingCount_ko;
    }

    public void debug_dump(PrintStream stream){
      stream.print("{ ");
      stream.format("readingCount_zh: %d ", readingCount_zh);
      stream.format("readingCount_ja: %d ", readingCount_ja);
      stream.format("readingCount_ko: %d ", readingCount_ko);
      stream.println("}");
    }
    
    @Override
	public String toString() {
		return "ReadingCounts [readingCount_zh=" + readingCount_zh
				+ ", readingCount_ja=" + readingCount_ja
				+ ", readingCount_ko=" + readingCount_ko + "]";
	}
  }
  
  public UnihanReadingExistenceChecker(){
    isDictionaryLoaded = true;
  }

  /**
   * Checks that the CJK character has reading in the specified language in
   * this Unihan data file.
   * 
   * @param code the character code to which checks
   * @return the counts of reading existence in the specified language
   *         counted from each language
   * @throws Exception 
   */
  public ReadingCounts hasReadings(int code) throws Exception{
    if(!isDictionaryLoaded){
      throw new NullPointerException("Dicitonary has not been loaded.");
    }

    // Avoid waste of time
    if(((code < 0) || (MAX_UNICODE_VALUE <= code))){
      return null;
    }
   
    // The key is the decimal code point, so U+4E00 is looked up as "19968".
    String resultLangs=CJKIndexSearcher.getResults(String.valueOf(code));

    // No entry means no reading in any language, and getNumCharsWithReading skips the character.
    if(resultLangs == null || resultLangs.isEmpty()){
      return null;
    }

    int readingCount_zh=0;
    int readingCount_ja=0;
    int readingCount_ko=0;

    // Each language letter found sets that count to 1, so one character adds at most one per
    // language, however many readings it has.
    if(resultLangs.contains("J")){
      readingCount_ja=1;
    }
    if(resultLangs.contains("C")){
      readingCount_zh=1;
    }
    if(resultLangs.contains("K")){
      readingCount_ko=1;
    }

    return new ReadingCounts(readingCount_zh, readingCount_ja, readingCount_ko);

  }

  /**
   * Checks that CJK character has reading in the specified language in this
   * Unihan data file.
   * 
   * @param text the String whose characters are checked
   * @return the counts of reading existence in the specified language
   *         counted from the characters of text
   * @throws Exception 
   */
  public ReadingCounts getNumCharsWithReading(String text) throws Exception{
    if(!isDictionaryLoaded){
      throw new NullPointerException("Dicitonary has not been loaded.");
    }

    if(text == null){
      throw new NullPointerException();
    }

    int totalReadingCount_zh = 0;
    int totalReadingCount_ja = 0;
    int totalReadingCount_ko = 0;

    // Iterates code points, so a supplementary character such as one of Extension B is looked up
    // whole rather than as two surrogate values.
    for(int code: text.codePoints().toArray()){
      ReadingCounts readingFlags = hasReadings(code);
      if(readingFlags != null){
        totalReadingCount_zh += readingFlags.readingCount_zh;
        totalReadingCount_ja += readingFlags.readingCount_ja;
        totalReadingCount_ko += readingFlags.readingCount_ko;
      }
    }

    return new ReadingCounts(totalReadingCount_zh, totalReadingCount_ja, totalReadingCount_ko);
  }
    
  public Locale getMostLikelyLanguage(String text) {
	 try{
    if(!isDictionaryLoaded){
      throw new NullPointerException("Dicitonary has not been loaded.");
    }

    if(text == null){
      throw new NullPointerException();
    }

    ReadingCounts counts = getNumCharsWithReading(text);
    // Returns the language with the strictly largest count, and any tie for the top yields null.
    // For zh=3, ja=1, ko=3 the result is null; for zh=0, ja=2, ko=1 it is Japanese.
    if(counts.readingCount_zh < counts.readingCount_ja){
      if(counts.readingCount_ja < counts.readingCount_ko){
        return Locale.KOREAN;
      }else if(counts.readingCount_ja > counts.readingCount_ko){
        return Locale.JAPANESE;
      }else{
        return null;
      }
    }else if(counts.readingCount_zh > counts.readingCount_ja){
      if(counts.readingCount_zh < counts.readingCount_ko){
        return Locale.KOREAN;
      }else if(counts.readingCount_zh > counts.readingCount_ko){
        return Locale.CHINESE;
      }else{
        return null;
      }
    }else{
      // The same number in zh and ja.
      if(counts.readingCount_ja < counts.readingCount_ko)
        return Locale.KOREAN;
      else if(counts.readingCount_ja > counts.readingCount_ko)
        // zh and ja tie ahead of ko.
        return null;
      else
        return null;
    }
	 }catch(Exception e){
		 // Any failure, including a lookup exception, is logged and turned into null, which
		 // CharBasedLanguageDetector treats as a match for every language.
		 logger.error("Error Occured in Unihan Reading..",e);
	 }
	 return null;
  }
}
