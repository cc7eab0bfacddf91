package com.adobe.nlp.components.basic.languageDetector;

import com.adobe.nlp.components.basic.languageDetector.charbased.CJKCharBasedDetector;
import com.adobe.nlp.components.basic.languageDetector.data.LanguageData;
import com.adobe.nlp.components.basic.languageDetector.data.LanguageDetectorInput;
import com.adobe.nlp.components.basic.languageDetector.data.LanguageDetectorOutput;
import com.adobe.nlp.components.basic.languageDetector.shortlangdetect.detector.ShortLanguageDetector;
import com.adobe.nlp.components.basic.languageDetector.shortlangdetect.utils.LanguageWorker;
import com.adobe.nlp.core.annotation.component.AdobeNLPComponent;
import com.adobe.nlp.core.annotation.component.AdobeNLPComponentFactories;
import com.adobe.nlp.core.annotation.component.AdobeNLPComponentProcessor;
import com.adobe.nlp.core.model.IAdobeNLPData;
import com.adobe.nlp.core.processor.IAdobeNLPComponent;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This Class Describes the functionality of NLP Component Language Detector. It
 * detects the language of the provided input text, delegating CJK text to the
 * character based detector and all other text to the short language detector.
 */
@AdobeNLPComponentFactories(factorys = LanguageDetectorReference.class)
@AdobeNLPComponent(name = LanguageDetector.DETECTOR_NAME)
public class LanguageDetector implements IAdobeNLPComponent {

	/** Represents the Detector Component Name */
	public static final String DETECTOR_NAME = "Language Detector";

	/** slf4j logging */
	private static Logger logger = LoggerFactory.getLogger(LanguageDetector.class);

	/** Short Language Detector Instance */
	private ShortLanguageDetector shortLang;

	/** CJK Character Based Detector Instance */
	private CJKCharBasedDetector cjk;

	/** Stores lock object to handle concurrency */
	private static Lock lock = new ReentrantLock();

	/**
	 * Default constructor. Initialzed the components
	 */
	public LanguageDetector() {
		logger.debug("Initialized Lang Detect....***********");
		init();
	}

	/**
	 * Runs from the constructor. A failure is logged and rethrown, so no detector is left without
	 * its parts. The lock is static, so init calls from every instance are serialized, and finally
	 * releases it even when a detector constructor throws.
	 */
	@Override
	public void init() {
		try {
			lock.lock();
			// Initialize Short Language Detector
			shortLang = new ShortLanguageDetector();
			// Initialize CJK based detector
			cjk = new CJKCharBasedDetector();
		} catch (Exception e) {
			logger.error("Error Occurred in instantiating language Detector", e);
			throw new IllegalStateException("Error Occurred in instantiating language Detector", e);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Detects the language of the input text. Accepts a NLP Context with
	 * provided text
	 * 
	 * 
	 * @param data
	 *            NLP Context with provided text
	 * @return LanguageData NLP Context with detected language
	 */
	@AdobeNLPComponentProcessor(name = "process", inputDataConverter = LanguageDetectorInput.class, outputDataConverter = LanguageData.class)
	@Override
	public IAdobeNLPData process(IAdobeNLPData data) {
		// Null input yields null rather than an exception, so callers must null-check the result.
		if (data == null) {
			String errorMsg = "nlp data context should NOT be NULL or contain NULL datas when do process.";
			logger.error(errorMsg);
			return null;
		}
		if (data instanceof LanguageDetectorInput) {
			LanguageDetectorInput datamodel = (LanguageDetectorInput) data;
			String text = datamodel.getText();
			// Null or empty text also yields null, before any cleanup or routing.
			if (text != null && !text.isEmpty()) {
				// Clean Up text
				text = LanguageWorker.cleanUpText(text, shortLang.getIterations());
				// The cleaned text is written back into the caller's input object, so the chosen
				// detector sees the same text that decided the routing.
				datamodel.setText(text);
				Character.UnicodeScript script = LanguageWorker
						.detectUnicodeScript(text);
				// Only a script that maps to "CJK" goes to the character detector. Every other
				// script goes to the short detector, including one for which getLanguage returns
				// null, since the constant is on the left of equals.
				if ("CJK".equals(LanguageWorker.getLanguage(script))) {
					// Call CJK based LangDetector
					return cjk.process(datamodel);
				} else {
					// Call Short Language detector
					return shortLang.process(datamodel);
				}
			} else {
				String errorMsg = "input data should not be null or empty when detect languages.";
				logger.error(errorMsg);
				return null;
			}
		} else {
			String msg = "input data is not an instance of ShortLangDetectorInput.";
			logger.error(msg);
			return null;
		}
	}

	/**
	 * Detects all possible languages of the input text. Accepts a NLP Context
	 * with provided text
	 * 
	 * 
	 * @param data
	 *            NLP Context with provided text
	 * @return LanguageDetectorOutput NLP Context Containing Set of Languages in
	 *         ordered fashion
	 */
	@AdobeNLPComponentProcessor(name = "detectLanguages", inputDataConverter = LanguageDetectorInput.class, outputDataConverter = LanguageDetectorOutput.class)
	public IAdobeNLPData detectLanguages(IAdobeNLPData data) {
		if (data == null) {
			String errorMsg = "nlp data context should NOT be NULL or contain NULL datas when do process.";
			logger.error(errorMsg);
			return null;
		}
		if (data instanceof LanguageDetectorInput) {
			LanguageDetectorInput datamodel = (LanguageDetectorInput) data;
			String text = datamodel.getText();
			if (text != null && !text.isEmpty()) {
				// Clean Up text
				text = LanguageWorker.cleanUpText(text, shortLang.getIterations());
				datamodel.setText(text);
				Character.UnicodeScript script = LanguageWorker
						.detectUnicodeScript(text);
				if ("CJK".equals(LanguageWorker.getLanguage(script))) {
					// Call CJK based LangDetector
					return cjk.detectLanguages(datamodel);
				} else {
					// Call Short Language detector
					return shortLang.detectLanguages(datamodel);
				}
			} else {
				String errorMsg = "input data should not be null or empty when detect languages.";
				logger.error(errorMsg);
				return null;
			}
		} else {
			String msg = "input data is not an instance of ShortLangDetectorInput.";
			logger.error(msg);
			return null;
		}
	}

	/**
	 * Detects the language of the input text. Accepts a String of NLP Context
	 * 
	 * @param inputData
	 *            A String Representing NLP Context
	 * @return String A String that Represents LanguageData NLP Context
	 */
	@AdobeNLPComponentProcessor(name = "processWithString", inputDataConverter = LanguageDetectorInput.class, outputDataConverter = LanguageData.class)
	@Override
	public String process(String inputData) {
		if (inputData == null) {
			String errorMsg = "nlp data context should NOT be NULL or contain NULL datas when do process.";
			logger.error(errorMsg);
			return null;
		}

		// The string is parsed by LanguageDetectorInput. If parsing does not yield a
		// LanguageDetectorInput, process returns null and so does this method.
		LanguageDetectorInput li = new LanguageDetectorInput();
		IAdobeNLPData inputObject = li.toObject(inputData);
		// The cast requires the delegate's process to return a LanguageData or null. Any other
		// type throws ClassCastException here.
		LanguageData ld = (LanguageData) process(inputObject);
		if (ld == null) {
			String errorMsg = "No Language Can be detected for the provided ouput!";
			logger.error(errorMsg);
			return null;
		}
		return ld.toJson(ld);
	}

}
