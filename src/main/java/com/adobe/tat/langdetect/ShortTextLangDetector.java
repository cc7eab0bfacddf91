/*
 * Detects the language of a short text through an NLP component runner held in a static field. The
 * private constructor, reached through getInstance, creates that runner on first construction, and
 * later instances reuse it. run packs the text and any signals into a LanguageDetectorInput, sends
 * it as JSON to the detector component, and turns the reply into a trimmed language code or null.
 */
package com.adobe.tat.langdetect;

import com.adobe.nlp.components.basic.languageDetector.LanguageDetector;
import com.adobe.nlp.components.basic.languageDetector.LanguageDetectorReference;
import com.adobe.nlp.components.basic.languageDetector.data.LanguageData;
import com.adobe.nlp.components.basic.languageDetector.data.LanguageDetectorInput;
import com.adobe.nlp.core.annotation.component.AdobeNLPComponentFactories;
import com.adobe.nlp.core.service.AdobeNLPComponentService;
import com.adobe.nlp.core.service.IAdobeNLPComponentService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * short text language detector
 * 
 */
@AdobeNLPComponentFactories(factorys = LanguageDetectorReference.class)
public class ShortTextLangDetector {

    private static Logger LOGGER = LoggerFactory.getLogger(ShortTextLangDetector.class);
    private static IAdobeNLPComponentService adobeNLPRunner = null;

    private ShortTextLangDetector() {
        if (adobeNLPRunner == null)
            adobeNLPRunner = AdobeNLPComponentService.createFromAnnotationAndConfigure(null, LanguageDetector.class);
    }

    /**
     * run query language detection
     * 
     * @param text
     *            - query text
     * @throws Exception
     */
    public String run(String text, String[] signals) throws Exception {
        String lang_code = null;
        // Throws if the shared runner is still null after construction.
        if (adobeNLPRunner == null)
            throw new Exception("Cannot get language detection instance");
        // A null text is only logged; it is still sent to the detector.
        if (text == null)
            LOGGER.info("input query text is null");

        LanguageDetectorInput dataModel = new LanguageDetectorInput();
        dataModel.setText(text);
        // An empty signals array is treated the same as null, so no signals are set.
        if (signals != null && signals.length > 0) {
            LOGGER.info("There are signals for this language detector");
            dataModel.setSignals(signals);
        }

        // The input goes out as JSON and the reply comes back as a JSON string, which the next
        // line parses into LanguageData.
        String output = adobeNLPRunner.runComponent("Language Detector", null, dataModel.toJson(dataModel));
        LanguageData outputObject = (LanguageData) new LanguageData().toObject(output);

        // No result (an empty text) or a blank language leaves lang_code null, so callers get null
        // rather than an empty string.
        if (outputObject != null && !outputObject.getLanguage().trim().isEmpty())
            lang_code = outputObject.getLanguage().trim();


        return lang_code;
    }

    /**
     * Each call builds a new object.
     */
    public static ShortTextLangDetector getInstance() {
        return new ShortTextLangDetector();
    }

}
