package com.adobe.nlp.components.basic.decompounderex;

import com.adobe.nlp.components.basic.common.model.DecompounderOutput;
import com.adobe.nlp.components.basic.common.model.TextModel;
import com.adobe.nlp.components.basic.decompounderex.decompounderx.DecompounderX;
import com.adobe.nlp.components.basic.decompounderex.decompounderx.DecompounderXBuilder;
import com.adobe.nlp.core.annotation.component.AdobeNLPComponent;
import com.adobe.nlp.core.annotation.component.AdobeNLPComponentProcessor;
import com.adobe.nlp.core.model.IAdobeNLPData;
import com.adobe.nlp.core.processor.IAdobeNLPComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registered under DECOMPOUNDEREX_NAME, which the processor annotations below refer to by
 * component name.
 */
@AdobeNLPComponent(name = DecompounderEx.DECOMPOUNDEREX_NAME)
public class DecompounderEx implements IAdobeNLPComponent {

	public static final String DECOMPOUNDEREX_NAME = "DecompounderEx";
	
	private static final Logger logger = LoggerFactory.getLogger(DecompounderEx.class.getName());
	
	private DecompounderX decompounderex = null;
	
	private final Locale locale;
	/**
	 * @return the locale
	 */
	public Locale getLocale() {
		return locale;
	}
	
	public DecompounderEx(Locale locale,DecompounderX decompounder) {
		
		this.locale = locale;
		decompounderex = decompounder;
	}
	
	/**
	 * process function for Decompounder Component for decompounding of compound words
	 * @param data : input data, TextModel instance
	 * @return DecompounderOutput with the found splits, or null if there are none
	 */
	@AdobeNLPComponentProcessor(name = "process", inputDataConverter = TextModel.class, outputDataConverter = DecompounderOutput.class)
	public IAdobeNLPData process(IAdobeNLPData data) {
		
		if(data == null) {
			String errorMsg = "nlp data context should NOT be NULL or contain NULL datas when do process.";
			logger.error(errorMsg);
			return null;
		}
		
		if(data instanceof TextModel)
		{
			TextModel tokenData = (TextModel)data;
			String word = tokenData.getText();
			
			// Whitespace-only text is rejected, but the untrimmed text is what gets decompounded.
			if(word != null && !word.trim().isEmpty())
			{
				
				List<List<String>> decompWordsList;
				// Any exception from decompounding, including index lookup failures, is logged
				// and handled like "no split found", so callers only ever see null.
				try {
					decompWordsList = decompounderex.decompound(word);
				} catch (Exception e) {
					logger.error("decompounding failed for word: " + word, e);
					decompWordsList = null;
				}
				
				DecompounderOutput result = new DecompounderOutput();
				// Failed lookups, words that are too short and words found whole in the dictionary
				// all return null, and callers cannot tell them apart.
				if (decompWordsList == null || decompWordsList.isEmpty()) {
					return null; // return no result (not an error)
				}
				result.setTerms(decompWordsList);
				
				return result;
			}
			else
			{
				String errorMsg = "input string should not be null or empty when get word.";
				logger.error(errorMsg);
				return null;
			}
		}
		else
		{
			String msg = "input data is not an instance of DecompounderInput.";
			logger.error(msg);
			return null;
		}
		
	}
	
	
	/**
	 * process string method for decompounding
	 * @param inputData: JSON Object
	 * @return DecompounderOutput Json format object
	 */
	@AdobeNLPComponentProcessor(name = "processAsString", inputDataConverter = TextModel.class, outputDataConverter = DecompounderOutput.class)
	public String process(String inputData)
	{
		// The cast assumes the converter yields a TextModel.
		TextModel input = (TextModel) new TextModel().toObject(inputData);
        IAdobeNLPData outputData = process(input);
        // A null from process fails this check, so every "no result" case ends up as a null
        // string.
        if(outputData instanceof DecompounderOutput)
      	{
      		DecompounderOutput data = (DecompounderOutput)outputData;
      		return data.toJson(data);
      	}
		return null;
	}
	
	/**
	     * A Builder to construct {@link com.adobe.nlp.components.basic.decompounderex.DecompounderEx} objects. The builder
	     * provides convenient API for setting the default locale for decompounder.
	     * The builder chain ends with build() method. 
	     * 
	     * <p>Example of building a decompounder:</p>
	     * <pre><code>
	     *             DecompounderEx decompounderex = new DecompounderExBuilder()
	     *             		.setLocale(Locale.GERMAN)
	     *             		.setParameteries(12, 5)
	     *             		.build();
	     * </code></pre>
	*/
	public static class DecompounderExBuilder {
		
		/**
		 * The language "de" is in the supported list, so build() works without calling setLocale.
		 */
		private Locale locale = Locale.GERMAN; //default::German
		//add your locale you want to support
		private static final List<Locale> supportedDefaultLocales = new ArrayList<Locale>(
				Arrays.asList(Locale.GERMAN,// German 
								Locale.forLanguageTag("da"),
								Locale.forLanguageTag("no") //Norwegian
							)
				);
		
		//parameters for subword length/subitem length;
		//de:12,5; da:12,5; no:12,5
		private DecompounderX decompounderx = null;
		private int minCompoundLen = 12;
		private int minDecompoundLen = 5;
		private String resourceDirectory = "profiles/decompounder"; //default directory
		
		public DecompounderExBuilder setLocale(Locale locale) {

			boolean isSupportedInDefaultSetting = false;
			for(int i = 0; i < supportedDefaultLocales.size(); i++){
				// Only the language part is compared, so a regional locale of a listed language
				// passes and is kept as given.
				if(supportedDefaultLocales.get(i).getLanguage().equalsIgnoreCase(locale.getLanguage())) {
					isSupportedInDefaultSetting = true;
				}
			}
			
			if (isSupportedInDefaultSetting) {
				this.locale = locale;
				return this;
			}
			
			// Unsupported languages fail here, when the locale is set, not later in build().
			throw new UnsupportedOperationException(
					"Invalid operation: input locale is not in the supported list. Please use setTokenizerInstance() for customized support.");
		}
		
		public DecompounderExBuilder setParameteries(int minCompoundLen, int minDecompoundLen)
		{
			this.minCompoundLen = minCompoundLen;
			this.minDecompoundLen = minDecompoundLen;
			return this;
		}
		
		/**
	     * Sets the directory of decompounding files. The default directory
	     * is profiles/decompounder
	     * 
	     * @param directory
	     *            Name of folder where decompounding files are stored.
	     * @return A DecompounderExBuilder
	    */
	    public DecompounderExBuilder setResourceDirectory(String directory) {
	        this.resourceDirectory = directory;
	        return this;
	    }
	    
		public DecompounderEx build() {
			
			// The decompounder is created on the first build() only. Later builds from the same
			// builder reuse it, even if settings changed in between.
			if(this.decompounderx == null) 
			{
				// Only the language code is passed on. Equal settings return the same cached
				// DecompounderX, shared by every DecompounderEx built with them.
				this.decompounderx = DecompounderXBuilder.create(this.locale.getLanguage())
	    				.setMinimumDecompoundedSubWordLength(this.minDecompoundLen)
	    				.setMinimumWordLength(this.minCompoundLen)
	    				.setResourceDirectory(this.resourceDirectory)
	    				.build();
			}
			
			return new DecompounderEx(this.locale,this.decompounderx);

			
		}
	}
	
	
    
}
