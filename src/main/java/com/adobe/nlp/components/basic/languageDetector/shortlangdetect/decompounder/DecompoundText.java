package com.adobe.nlp.components.basic.languageDetector.shortlangdetect.decompounder;

import com.adobe.nlp.components.basic.languageDetector.shortlangdetect.lucene.utils.LanguageSearcher;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An  utility class to Decompound a text. 
 * 
 *
 */
public class DecompoundText{

	/**
	 * Trimmed texts shorter than this are not split at all. Each half of a split must be at least
	 * minDecompLength characters.
	 */
	private int minWordLength = 8; // word smaller than that will pass without
	// decompounding.
	private int minDecompLength = 3; // a part of decompounded word needs to be bigger than that.
	private static Logger logger = LoggerFactory.getLogger(DecompoundText.class);

	/**
	 * getter
	 * @return
	 */
	public int getMinWordLength() {
		return minWordLength;
	}
	
	/**
	 * setter
	 * @param minWordLength
	 */
	public void setMinWordLength(int minWordLength) {
		this.minWordLength = minWordLength;
	}
	
	/**
	 * getter
	 * @return
	 */
	public int getMinDecompLength() {
		return minDecompLength;
	}
	
	/**
	 * setter
	 * @param minDecompLength
	 */
	public void setMinDecompLength(int minDecompLength) {
		this.minDecompLength = minDecompLength;
	}

	
	/**
	 * Decompounds a Text for a Language. this will return the first decompounded text.
	 * @param text
	 * @param lang
	 * @return
	 * @throws Exception
	 */
	public  String decompound(String text, String lang) throws Exception {

		// The length check uses the trimmed text, but the splitting below uses the text as given.
		if (text== null || text.trim().length() < minWordLength)
			return "";

		String word1 = null;
		String word2 = null;

		// Each split leaves at least minDecompLength characters on both sides. With length 10 and
		// minimum 3, the split points are 3 to 7.
		for (int i = 0; i < text.length() - 2 * minDecompLength + 1; i++) {
			word1 = text.substring(0, minDecompLength + i);
			word2 = text.substring(minDecompLength + i);

			if (LanguageSearcher.searchWordInLang(word1, lang) && LanguageSearcher.searchWordInLang(word2, lang)) {
				logger.debug("Decompounder result: " + word1 + " , " + word2);
				// The first matching split wins, so the shortest valid first part is preferred.
				return word1 + "," + word2;
			}
		}

		return "";
	}
	
	/**
	 * Decompounds a Text and returns a set of languages for which the following rule gets applied successfully. decompounded word must occur in same language. It returns all languages for which the rule applies.
	 * @param text
	 * @return
	 * @throws Exception
	 */
	public  String[] decompound(String text) throws Exception {

		// Returns null for short input, but an empty array when no split matches.
		if (text==null || text.trim().length() < minWordLength)
			return null;

		Set<String> langs = new HashSet<String>();
		logger.debug("Text for decompounder: " + text);
		String word1 = null;
		String word2 = null;
		String[] languagesArray1 = null;
		String[] languagesArray2 = null;
		String lang1 = null;
		String lang2 = null;

		for (int i = 0; i < text.length() - 2 * minDecompLength + 1; i++) {

			word1 =text.substring(0, minDecompLength + i);
			languagesArray1 = LanguageSearcher.getLanguagesFromIndex(word1);
			word2 = text.substring(minDecompLength + i);
			languagesArray2 = LanguageSearcher.getLanguagesFromIndex(word2);

			// Splits where either part is not in the index are skipped.
			if (languagesArray1 != null && languagesArray2 != null) {
				lang1 = null;
				lang2 = null;

				for (int j = 0; j < languagesArray2.length; j++) {
					// Index entries have the form "lang=score", and only the language before '='
					// is compared.
					lang2 = languagesArray2[j].split("=")[0];
					for (int j2 = 0; j2 < languagesArray1.length; j2++) {
						lang1 = languagesArray1[j2].split("=")[0];
						if (lang1.equals(lang2)) {
							langs.add(lang1);
							// Languages are collected over every split point. The set drops
							// duplicates, and the array order is unspecified.
							break;
						}						
					}
				}
			}
		}
		String[] arr = new String[langs.size()];
		return langs.toArray(arr);
	}
}
