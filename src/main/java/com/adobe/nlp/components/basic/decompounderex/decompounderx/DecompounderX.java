package com.adobe.nlp.components.basic.decompounderex.decompounderx;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * DecompounderX class to get decompository of compound words. Works for German,
 * Norwegian and Danish languages. Use DecompounderXBuilder for instance creation.
 *
 */
public class DecompounderX {
	
	private int minWordLength=12;
	private int minDecompLength=5;
	private String language;
	private String resourceDirectory = DecompoundIndexSearcher.INDEX_DIRECTORY;
	
	private static Logger logger = Logger.getLogger(DecompounderX.class);

	DecompounderX() {
		//To prevent direct initialization;
	}
	
	
	public int getMinWordLength() {
		return minWordLength;
	}

	public void setMinWordLength(int minWordLength) {
		this.minWordLength = minWordLength;
	}

	public int getMinDecompLength() {
		return minDecompLength;
	}

	public void setMinDecompLength(int minDecompLength) {
		this.minDecompLength = minDecompLength;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setResourceDirectory(String resourceDirectory) {
		this.resourceDirectory = resourceDirectory;
	}

	/**
	 * Returns every two-part split in which both halves are in the index. The list is empty if the
	 * word is short, is itself in the index, or has no such split.
	 */
	public List<List<String>> decompound(String text) throws Exception {
		List<List<String>> result = new ArrayList<List<String>>();
		
		if(text==null||text.length()<minWordLength) {
			//Compound words are always long. small words, not eligible for decompounding
			return result;
		}
		String word1 = null;
		String word2 = null;
		
		// Lowercased with the language's own locale rules, because index lookups are exact term
		// matches.
		text = text.toLowerCase(Locale.forLanguageTag(language));
		
		//if word is found in dictionary, does not need to be decompounded. 
		if(DecompoundIndexSearcher.isValidWord(text,language,resourceDirectory)) {
			return result;
		}
		
		// Each half keeps at least minDecompLength characters. For length 12 and minDecompLength
		// 5, i runs 0 to 2 and splits at 5, 6 and 7. Words shorter than 2*minDecompLength get no
		// iterations.
		for(int i=0;i<text.length()-2*minDecompLength+1;i++) {
			word1 = text.substring(0,minDecompLength+i);
			word2 = text.substring(minDecompLength+i);
			
			if( DecompoundIndexSearcher.isValidWord(word1,language,resourceDirectory) && 
					DecompoundIndexSearcher.isValidWord(word2,language,resourceDirectory))
			{
				logger.info("Decompounder result: " + word1 + " , " + word2);
				List<String> words=new ArrayList<String>();
				words.add(word1);
				words.add(word2);
				result.add(words);
			}
		}
		
		return result;
	}
}
