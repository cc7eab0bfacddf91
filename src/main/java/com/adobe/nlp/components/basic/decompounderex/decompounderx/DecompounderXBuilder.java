package com.adobe.nlp.components.basic.decompounderex.decompounderx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Builder for getting Decompounder instance for given parameters. Decompounder 
 * instances are cached for reuse.
 *
 */
public class DecompounderXBuilder  {

	/**
	 * Cached instances are handed out to every caller with the same key. Calling setters on one
	 * changes it for all of them.
	 */
	private static Map<String,DecompounderX> decompCache = new HashMap<String,DecompounderX> ();
	private static Logger logger = Logger.getLogger(DecompounderXBuilder.class);
	
	private int minWordLength=12;
	private int minDecompLength=5;
	private String language;
	private String resourceDirectory;
	
	private static final List<String> supportedLanguages = new ArrayList<String>() {
		private static final long serialVersionUID = 2192994016975351782L;
		{
			//Add Supported Languages
			add("de");
			add("da");
			add("no"); 
		}
	};
	
	/**
	 * The language can only be set here, so every builder starts from a language code.
	 */
	public static DecompounderXBuilder create(String language) {
		return new DecompounderXBuilder().setLanguage(language);
	}
	
	private DecompounderXBuilder setLanguage(String language) {
		this.language = language;
		return this;
	}
	

	public DecompounderXBuilder setResourceDirectory(String directory) {
		this.resourceDirectory = directory;
		return this;
	}

	/**
	 * Setter for minimum length of compound word.
	 * @param minWordLength Minimum length for a compound word
	 * @return this builder
	 */
	public DecompounderXBuilder setMinimumWordLength(int minWordLength) {
		this.minWordLength = minWordLength;
		return this;
	}

	/**
	 * Setter for minimum length of a decompounded word.
	 * @param minSubWordLength Minimum length for a word forming part of compound 
	 * @return this builder
	 */
	public DecompounderXBuilder setMinimumDecompoundedSubWordLength(int minSubWordLength) {
		this.minDecompLength = minSubWordLength;
		return this;
	}

	
	
	/**
	 * Get an instance of DecompounderX. 
	 * If an instance satisfying conditions is built earlier, a reference to it is returned.
	 * @return An instance satisfying conditions requested
	 */
	public DecompounderX build() {
		
		// Invalid input yields null rather than an exception, so callers must check the result.
		if(language==null) {
			logger.error("Null Language passed. Decompounder cannot be created!");
			return null;
		}
		
		// An exact, case-sensitive match against the codes below, so "DE" or "de-AT" are rejected.
		if(!supportedLanguages.contains(language)) {
			logger.error("The Language is not supported by decompounder. \n" + 
					"Supported Languages are: " + supportedLanguages);
			logger.error("Decompounder cannot be created!");
			return null;
		}
		
		// The key covers all four settings, e.g. "de#5#12#profiles/decompounder". An unset
		// directory appears as "null" and is keyed separately from any named one.
		StringBuilder key = new StringBuilder(language).append("#")
										.append(minDecompLength).append("#")
										.append(minWordLength).append("#")
										.append(resourceDirectory);
		
		synchronized (decompCache) {
			DecompounderX decompounderX = decompCache.get(key.toString());
			
			if(decompounderX==null) {
				decompounderX = new DecompounderX();
				decompounderX.setLanguage(language);
				decompounderX.setMinDecompLength(minDecompLength);
				decompounderX.setMinWordLength(minWordLength);
				if(resourceDirectory!=null) {
					decompounderX.setResourceDirectory(resourceDirectory);
				}
			
				decompCache.put(key.toString(),decompounderX);
			}
			
			return decompounderX;
		}
	}

}
