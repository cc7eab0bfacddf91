package com.adobe.nlp.components.basic.languageDetector.shortlangdetect.detector;

import com.adobe.nlp.components.basic.languageDetector.LanguageDetectorReference;
import com.adobe.nlp.components.basic.languageDetector.data.LanguageData;
import com.adobe.nlp.components.basic.languageDetector.data.LanguageDetectorInput;
import com.adobe.nlp.components.basic.languageDetector.data.LanguageDetectorOutput;
import com.adobe.nlp.components.basic.languageDetector.shortlangdetect.lucene.utils.LanguageSearcher;
import com.adobe.nlp.components.basic.languageDetector.shortlangdetect.utils.GenericUtilities;
import com.adobe.nlp.components.basic.languageDetector.shortlangdetect.utils.LanguageRules;
import com.adobe.nlp.components.basic.languageDetector.shortlangdetect.utils.LanguageWeights;
import com.adobe.nlp.components.basic.languageDetector.shortlangdetect.utils.LanguageWorker;
import com.adobe.nlp.core.annotation.component.AdobeNLPComponent;
import com.adobe.nlp.core.annotation.component.AdobeNLPComponentFactories;
import com.adobe.nlp.core.annotation.component.AdobeNLPComponentProcessor;
import com.adobe.nlp.core.model.IAdobeNLPData;
import com.adobe.nlp.core.processor.IAdobeNLPComponent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Language Detector Implementation for short text.
 * 
 * 
 */

@AdobeNLPComponentFactories(factorys = LanguageDetectorReference.class)
@AdobeNLPComponent(name = ShortLanguageDetector.DETECTOR_NAME)
public class ShortLanguageDetector implements IAdobeNLPComponent {

	public static final String DETECTOR_NAME = "Short Language Detector";
	/**
	 * Logger
	 */
	private static Logger logger = LoggerFactory.getLogger(ShortLanguageDetector.class);
	/**
	 * Maximum number of tokens to analyse
	 */
	private int iterations = 30;

	/**
	 * Number of top langs to keep in the result
	 */
	private int sampleSize = 3;

	/**
	 * Strength of signal to give to UI signal
	 */
	private double signalStrength = 0.5;

	/**
	 * getter for signal strength
	 * 
	 * @return
	 */
	public double getSignalStrength() {
		return signalStrength;
	}

	/**
	 * setter method for signal strength
	 * 
	 * @param signalStrength
	 */
	public void setSignalStrength(double signalStrength) {
		// Values outside roughly 0.01 to 1.0 are ignored, and the previous strength is kept.
		if (signalStrength > 0.0099 && signalStrength < 1.001)
			this.signalStrength = signalStrength;
	}

	/**
	 * getter for sample size
	 * 
	 * @return sample size
	 */
	public int getSampleSize() {
		return sampleSize;
	}

	/**
	 * setter for samle size
	 * 
	 * @param sampleSize
	 */
	public void setSampleSize(int sampleSize) {
		this.sampleSize = sampleSize;
	}

	/**
	 * getter for iterations
	 * 
	 * @return
	 */
	public int getIterations() {
		return iterations;
	}

	/**
	 * setter for iterations
	 * 
	 * @param iterations
	 */
	public void setIterations(int iterations) {
		this.iterations = iterations;
	}

	/**
	 * Detect languages for given LanguageDetectorInput
	 * 
	 * @param data
	 *            IAdobeNLPData which is LanguageDetectorInput
	 * @return LanguageDetectorOutput which has detected languages with score
	 */

	@AdobeNLPComponentProcessor(name = "detectLanguages", inputDataConverter = LanguageDetectorInput.class, outputDataConverter = LanguageDetectorOutput.class)
	public IAdobeNLPData detectLanguages(IAdobeNLPData data) {

		// parameters check
		if (data == null) {
			String errorMsg = "nlp data context should NOT be NULL or contain NULL datas when do process.";
			logger.error(errorMsg);
			return null;
		}

		if (data instanceof LanguageDetectorInput) {
			LanguageDetectorInput datamodel = (LanguageDetectorInput) data;

			// text
			String text = datamodel.getText();
			if (text == null || text.isEmpty()) {
				String errorMsg = "input data should not be null or empty when detect languages.";
				logger.error(errorMsg);
				return null;
			}

			// signals
			String[] signals = datamodel.getSignals();
			LanguageDetectorOutput result = new LanguageDetectorOutput();
			// Signals may be null; applySignals skips them in that case.
			result.setLangs(detectLanguages(text, signals));
			return result;
		} else {
			String msg = "input data is not an instance of ShortLangDetectorInput.";
			logger.error(msg);
			return null;
		}

	}

	/**
	 * Process the text and return top matching language with score. Please note,
	 * Input Data should be LanguageDetectorInput Class type for process function.
	 * It needs to return LanguageData object.
	 * 
	 * @param data
	 * 
	 */
	@AdobeNLPComponentProcessor(name = "process", inputDataConverter = LanguageDetectorInput.class, outputDataConverter = LanguageData.class)
	public IAdobeNLPData process(IAdobeNLPData data) {
		try {
			// parameters check
			if (data == null) {
				String errorMsg = "nlp data context should NOT be NULL or contain NULL datas when do process.";
				logger.error(errorMsg);
				return null;
			}

			if (data instanceof LanguageDetectorInput) {

				// Any exception during detection, including a null output, ends in the "en"
				// fallback below.
				LanguageDetectorOutput output = (LanguageDetectorOutput) detectLanguages(data);
				logger.debug("Returned Langs: "+output);
				// LinkedHashSet keeps the rank map's order, so this is the first language in that
				// order.
				return output.getLangs().iterator().next();
			} else {
				String msg = "input data is not an instance of ShortLangDetectorInput.";
				logger.error(msg);
				return null;
			}
		} catch (Exception e) {
			logger.error("Error Occured in language detection! " + e.getMessage(), e);
			// The tiny 1E-5 score marks this as a fallback rather than a detection.
			return new LanguageData("en", 1E-5D, this.getClass().getSimpleName());
		}
	}

	/**
	 * Process the text given as serialized LanguageDetectorInput and return the
	 * top matching language with score as JSON.
	 * 
	 * @param inputData
	 * 
	 */
	@AdobeNLPComponentProcessor(name = "processWithString", inputDataConverter = LanguageDetectorInput.class, outputDataConverter = LanguageData.class)
	public String process(String inputData) {
		// parameters check
		if (inputData == null) {
			String errorMsg = "nlp data context should NOT be NULL or contain NULL datas when do process.";
			logger.error(errorMsg);
			return null;
		}

		LanguageDetectorInput  li = new LanguageDetectorInput();
		IAdobeNLPData inputObject = li.toObject(inputData);
		// The call above returns null only for a null input or a non-LanguageDetectorInput input.
		LanguageData ld = (LanguageData) process(inputObject);
		if (ld == null) {
			String errorMsg = "No Language Can be detected for the provided ouput!";
			logger.error(errorMsg);
			return null;
		}
		return ld.toJson(ld);

	}

	
	
	/**
	 * Detects langs for given text applying indexed dictionary
	 * 
	 * @param text
	 * @param signal
	 * 
	 * @return
	 */
	private Set<LanguageData> detectLanguages(String text, String[] signal) {

		Map<String, Double> hmRank = new HashMap<String, Double>();
		try {

			if (text == null || text.isEmpty()) {
				logger.debug("Null Text.. Applying Default results");
				// With no script, the default falls to "en" at 0.01 unless a signal added a
				// language.
				applyDefaults(text, hmRank, signal, null);
				return getLanguageDatafromMap(hmRank);
			}

			logger.debug("Initial Text: " + text);

			// Check for Exceptional Rules.. Chinese v/s Japanese etc..
			String exclang = LanguageRules.getExceptionalLanguage(text);
			// An exceptional-rule match skips signals, weights and sampling. A score of 250
			// normalises to exactly 1.0.
			if (exclang != null && !exclang.isEmpty()) {
				hmRank.put(exclang, 250D);
				return getLanguageDatafromMap(hmRank);
			}

			// Get the unicode script for the initial text
			Character.UnicodeScript scr = LanguageWorker.detectUnicodeScript(text);
			// Signals and defaults are applied before weights, so the signal boost is scaled too.
			// Only sampleSize languages are kept, and only after weighting.
			analyzeText(text, hmRank, scr);
			applyDefaults(text, hmRank, signal, scr);
			applyWeights(hmRank);
			hmRank = GenericUtilities.sortByComparator(hmRank, sampleSize);
			logger.debug("Sorted langs Map: " + hmRank);

		} catch (Exception e) {
			// On failure, whatever hmRank holds so far is returned, possibly unweighted and
			// unsorted.
			logger.error("Error Occured in language detection! " + e.getMessage(), e);
		}

		return getLanguageDatafromMap(hmRank);
	}
	
	
	/**
	 * This method checks if the unicode script is supported or not, if supported
	 * and does not contains any textual feature then returns the default language
	 * for that unicode script. else it splits the text into words and tries to find
	 * that word in our word base. the words can be stop words or any other feature
	 * words.
	 * 
	 * @param text
	 * @param hmRank
	 * @param scr
	 */
	private void analyzeText(String text, Map<String, Double> hmRank, Character.UnicodeScript scr) throws Exception {
		logger.debug("Unicode: " + scr);
		String lang = LanguageWorker.getLanguage(scr);
		// An unsupported script leaves the map empty, so applyDefaults supplies the script
		// fallback.
		if (lang == null || lang.isEmpty() || "unknown".equals(lang)) {
			logger.warn("Either The provided Unicode script is not supported or Text does not contains any textual Features! ");
		} else if (!"many".equals(lang)) {

			// A script tied to one language gets a fixed 250 rank with no token lookup.
			GenericUtilities.updateRankMap(lang, 250D, hmRank);
			logger.debug("Map: " + hmRank);
			return;

		} else {

			String[] tarr = LanguageWorker.tokenizeText(text);
			logger.debug("Processing Text: " + Arrays.toString(tarr));

			// At most `iterations` tokens are looked up. l also acts as the per-hit bonus in
			// analyzeLanguages.
			int l = tarr.length > iterations ? iterations : tarr.length;

			for (int i = 0; i < l; i++) {
				updateLanguagesFromIndex(tarr[i], l, hmRank, scr);
			}
		}
		logger.debug("Languages Map: " + hmRank);
	}

	/**
	 * This method takes a word and search it to the languages in hmRank
	 * dictionaries, if found then UnicodeScript cross checks for the word
	 * 
	 * @param norm   , normal form of the word
	 * @param l      , number of tokens being analysed
	 * @param hmRank , provides the languages
	 * @param scr    , Unicode script of the word
	 */
	private void updateLanguagesFromIndex(String norm, int l, Map<String, Double> hmRank,
			Character.UnicodeScript scr) throws Exception {

		hmRank = LanguageRules.applySpecialRules(norm, hmRank);
		String[] possibleLangs = LanguageSearcher.getLanguagesFromIndex(norm);
		boolean applyRules = true; // parameter if you need to apply more rules..

		// Only Latin words missing from the index try decompounding for de, da and no. Elision
		// rules run only if that fails.
		if (possibleLangs == null && applyRules && scr == Character.UnicodeScript.LATIN) {
			if (LanguageRules.applyDecompounder(norm, hmRank, "de", "da", "no")) {
				return;
			} else {
				LanguageRules.applyEllisionRules(norm, hmRank);
			}
		}
		if (possibleLangs != null) {
			analyzeLanguages(possibleLangs, hmRank, l, scr);
		}
	}

	/**
	 * Apply defaults and if no langs found. We will apply fallbacks.
	 * 
	 * @param text
	 * @param hmRank
	 * @param signal
	 * @param scr
	 */
	private void applyDefaults(String text, Map<String, Double> hmRank, String[] signal, Character.UnicodeScript scr) {
		applySignals(hmRank, signal);
		if (hmRank.size() == 0) {
			logger.debug("Nothing Found.. Applying Default results");
			applyDefaultResult(text, hmRank, scr);
		}
	}

	/**
	 * This method will transfer the langs from Map
	 * 
	 * @param hmRank
	 * @return
	 */
	private Set<LanguageData> getLanguageDatafromMap(Map<String, Double> hmRank) {

		Set<LanguageData> langDataSet = new LinkedHashSet<LanguageData>();
		// Each score is divided by the ceiling of the largest score seen so far, so results depend
		// on map order. For scores 0.3 then 600, the results are 0.3 and 1.0. For 600 then 0.3,
		// they are 1.0 and 0.0005.
		double maxScore = 1E-18D;
		double score = 0;
		for (String lang : hmRank.keySet()) {
			score = hmRank.get(lang);
			// A zero score is treated as 1.0 before normalising.
			if (score == 0.0) {
				score = 1.0;
			}
			if (score > maxScore) {
				// Rounding up keeps the normalised top score at or below 1, e.g. 250.4/251 ≈
				// 0.998.
				maxScore = Math.ceil(score);
			}
			langDataSet.add(new LanguageData(lang, score / maxScore, this.getClass().getSimpleName()));
		}

		return langDataSet;
	}

	private void applyDefaultResult(String text, Map<String, Double> hmRank, Character.UnicodeScript scr) {

		if (scr == Character.UnicodeScript.HAN) {
			// The fallback language depends on the text's script. Its 0.01 score stays below any
			// index-based rank.
			GenericUtilities.updateRankMap("zh_CN", 0.01D, hmRank);
		} else if (scr == Character.UnicodeScript.CYRILLIC) {
			GenericUtilities.updateRankMap("ru", 0.01D, hmRank);
		} else {
			GenericUtilities.updateRankMap("en", 0.01D, hmRank);
		}
	}

	/**
	 * Takes a word and use its UnicodeScript for setting Rank to each lang
	 * 
	 * @param langs
	 * @param hmRank
	 * @param l
	 * @param scr
	 */
	private static void analyzeLanguages(String[] langs, Map<String, Double> hmRank, int l,
			Character.UnicodeScript scr) {
		String string = null;
		String lng = null;
		double score = 0;
		double buffer = 1E-6;
		for (int k = 0; k < langs.length; k++) {

			string = langs[k];
			lng = string.substring(0, string.indexOf('='));
			score = Double.parseDouble(string.substring(1 + string.indexOf('=')));
			// Words found in many languages are penalised. A word in 5 languages with l = 10 adds
			// score + 10 - 2.
			buffer = -(langs.length * l / 25D);
			// Languages whose script differs from the text's script get no rank from this word.
			if (LanguageWorker.languageToScript.get(lng) == scr) {
				GenericUtilities.updateRankMap(lng, score + l + buffer, hmRank);
			}
		}
	}

	/**
	 * Applies pre-defined language weight.
	 * 
	 * @param hmRanks
	 */
	private void applyWeights(Map<String, Double> hmRanks) {
		Map<String, Double> weight = getLanguageWeights();
		Double wt = null;
		for (String string : hmRanks.keySet()) {
			wt = weight.get(string);
			if (wt == null) {
				// A language with no predefined weight gets 250 + iterations + 50, which is 330
				// with the default of 30.
				wt = LanguageWeights.BASE_WEIGHT + iterations + 50D;
			}

			// Replacing the value of an existing key does not change the HashMap's structure, so
			// this does not break the keySet iteration.
			hmRanks.put(string, wt * hmRanks.get(string));
		}
	}

	/**
	 * Applies the signals.
	 * 
	 * @param hmRanks
	 * @param signals
	 */
	private void applySignals(Map<String, Double> hmRanks, String signals[]) {

		if (signals == null) {
			return;
		}
		String signal = null;

		// Only the first non-empty signal that is a key of the weight map is used. Later signals
		// are ignored.
		for (int i = 0; i < signals.length; i++) {
			if(signals[i]==null || signals[i].isEmpty()) {
				continue;
			}
			if (getLanguageWeights().containsKey(signals[i].trim())) {
				signal = signals[i].trim();
				break;
			}
		}

		logger.debug("Rank Map: " + hmRanks + " Signal: " + signal);
		if (signal == null || signal.isEmpty()) {
			return;
		}
		double val = 0D;
		if (hmRanks.get(signal) != null)
			val = hmRanks.get(signal);

		// A signal already ranked 12 with strength 0.5 passes 0.01 + 1.5 × 12 = 18.01. An unranked
		// signal passes 0.01, which keeps the map non-empty so the defaults are skipped.
		GenericUtilities.updateRankMap(signal, 0.01D + (1D + signalStrength) * val, hmRanks);
	}

	private Map<String, Double> getLanguageWeights() {
		return LanguageWeights.getWeightageMap();
	}

}
