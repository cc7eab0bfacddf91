/*
 * Holds an immutable pairing of a language Locale and a probability. Pairs compare by language
 * code and exact probability, and one pair or a whole list can be printed to a stream for
 * debugging.
 */
package com.adobe.nlp.components.basic.languageDetector.charbased;

import java.io.PrintStream;
import java.util.List;
import java.util.Locale;

/**
 * Tree (or Vector) of this object would represent 'probability' when
 * this is looked at as a language determiner: 
 * {
 *   { Locale.AMERICAN, 0.4 },
 *   { Locale.CHINESE, 0.3 },
 *   { Locale.JAPANESE, 0.25 },
 *   { Locale.ITALIAN, 0.05 },
 * }
 * Or,
 * this can be just usual pair of two values:
 *   { Locale.AMERICAN, 0.4 },
 */
public class LanguageProbabilityPair {
  public final Locale language;
  public final double probability;

  public LanguageProbabilityPair(Locale language, double probability){
    this.language = language;
    this.probability = probability;
  }

  @Override
  public boolean equals(Object value){
    LanguageProbabilityPair value2;

    if(value == null){
      return false;
    }

    try{
      // A non-pair argument makes the cast throw, which is caught and reported as unequal.
      value2 = (LanguageProbabilityPair) value;
    }catch(Exception ex){
      return false;
    }

    if((this.language == null) && (value2.language != null)){
        return false;
    }
    if((this.language != null) && (value2.language == null)){
        return false;
    }

    // Distinct Locale objects still match when their language codes agree, so US and UK English
    // both compare as "en".
    if(this.language != value2.language){
      if(!this.language.getLanguage().equals(value2.language.getLanguage())){
        return false;
      }
    }

    // Probabilities must match exactly: 0.5 and 0.5000001 are unequal.
    if(this.probability != value2.probability){
      return false;
    }
    return true;
  }

  public void debug_dump(PrintStream stream){
    String languageName;

    if(this.language == null){
      languageName = "(null)";
    }else if(this.language == Locale.ROOT){
      languageName = "(ROOT)";
    }else{
      languageName = this.language.getLanguage();
    }
    // %f prints six decimals, so 0.5 shows as 0.500000.
    stream.format("{ language: %s, probability: %f }%n", languageName, this.probability);
  }

  public static void debug_dump(PrintStream stream, List<LanguageProbabilityPair> list){
    // A null list prints a single "(null)" line rather than nothing.
    if(list == null){
      stream.println("(null)");
      return;
    }

    for(LanguageProbabilityPair item : list){
      item.debug_dump(stream);
    }
  }
}
