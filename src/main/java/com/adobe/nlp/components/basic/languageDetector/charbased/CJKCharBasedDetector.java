package com.adobe.nlp.components.basic.languageDetector.charbased;

import com.adobe.nlp.components.basic.languageDetector.LanguageDetectorReference;
import com.adobe.nlp.components.basic.languageDetector.data.LanguageData;
import com.adobe.nlp.components.basic.languageDetector.data.LanguageDetectorInput;
import com.adobe.nlp.components.basic.languageDetector.data.LanguageDetectorOutput;
import com.adobe.nlp.core.annotation.component.AdobeNLPComponent;
import com.adobe.nlp.core.annotation.component.AdobeNLPComponentFactories;
import com.adobe.nlp.core.annotation.component.AdobeNLPComponentProcessor;
import com.adobe.nlp.core.model.IAdobeNLPData;
import com.adobe.nlp.core.processor.IAdobeNLPComponent;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This Class Describes the functionality of NLP Component Character Language
 * Detector. It detects the language of the provided input text based on the
 * unicodes of each char of the input text.
 */
@AdobeNLPComponentFactories(factorys = LanguageDetectorReference.class)
@AdobeNLPComponent(name = CJKCharBasedDetector.COMPONENT_NAME)
public class CJKCharBasedDetector implements IAdobeNLPComponent {

    /** Represents the Detector Component Name */
    public static final String COMPONENT_NAME = "Char based language detector";

    private static final Logger logger = LoggerFactory.getLogger(CJKCharBasedDetector.class
            .getName());

    /** Character Based Language Detector Instance */
    private CharBasedLanguageDetector cbld;

    /**
     * Default constructor. Initializes the Character Based Detector.
     */
    public CJKCharBasedDetector() {
        init();
    }

    /**
     * Initializes the CharBasedLanguageDetector
     */
    @Override
    public void init() {
        // Calling init again replaces the current CharBasedLanguageDetector with a new one.
        cbld = new CharBasedLanguageDetector();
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
        if (data == null) {
            String errorMsg = "nlp data context should NOT be NULL or contain NULL datas when do process.";
            logger.error(errorMsg);
            return null;
        }
        if (data instanceof LanguageDetectorInput) {
            // Delegates to detectLanguages, so the same null, type and empty-text rules apply.
            // That method returns a LanguageDetectorOutput or null, which is what this cast relies
            // on.
            LanguageDetectorOutput ldo = (LanguageDetectorOutput) detectLanguages(data);
            if (ldo == null) {
                logger.error("No Languages can be detetcted using cjk detector!");
                return null;
            } else {
                Set<LanguageData> set = ldo.getLangs();
                // The set is null when the detector returned no pair list, because the output's
                // langs are then never set. Both null and empty mean no detection.
                if (set != null && !set.isEmpty()) {
                    // Takes the first element of the TreeSet as the best language. This depends on
                    // LanguageData's natural ordering putting the top result first.
                    return set.iterator().next();
                } else {
                    logger.error("No Languages can be detetcted using cjk detector!");
                    return null;
                }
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
        LanguageDetectorInput li = new LanguageDetectorInput();
        IAdobeNLPData inputObject = li.toObject(inputData);
        LanguageData ld = (LanguageData) process(inputObject);
        if (ld == null) {
            String errorMsg = "No Language Can be detected for the provided ouput!";
            logger.error(errorMsg);
            return null;
        }
        return ld.toJson(ld);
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
                List<LanguageProbabilityPair> languageProbabilityPairs = cbld.detect(text);
                // The input's signals are passed along so that signalled languages can be raised
                // to full score.
                return convertToLanguageDetectorOutput(languageProbabilityPairs,
                		datamodel.getSignals());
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
     * Detects if provided text is Chinese or not. Accepts a NLP Context with
     * provided text
     * 
     * 
     * @param data
     *            NLP Context with provided text
     * @return LanguageData; If true then contains data with language locale of
     *         Chinese else empty.
     */
    @AdobeNLPComponentProcessor(name = "isChinese", inputDataConverter = LanguageDetectorInput.class, outputDataConverter = LanguageData.class)
    public IAdobeNLPData isChinese(IAdobeNLPData data) {
        if (data == null) {
            String errorMsg = "nlp data context should NOT be NULL or contain NULL datas when do process.";
            logger.error(errorMsg);
            return null;
        }
        if (data instanceof LanguageDetectorInput) {
            LanguageDetectorInput datamodel = (LanguageDetectorInput) data;
            String text = datamodel.getText();
            if (text != null && !text.isEmpty()) {
                Boolean flag = cbld.isChinese(text);
                // A non-Chinese result is returned as an empty LanguageData, not null. Null is
                // reserved for invalid input, so callers must test for a missing language.
                LanguageData languageData = new LanguageData();
                if (flag) {
                    // Locale.CHINESE.getLanguage() gives "zh", a code with no region.
                    languageData.setLanguage(Locale.CHINESE.getLanguage());
                    languageData.setScore(1.0);
                }
                return languageData;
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
     * A language listed in signals gets score 1 whatever its probability. The match against the
     * locale's language code is exact and case-sensitive. Example: with signals {"ja"}, the pair
     * (ja, 0.4) scores 1.0 while (zh, 0.6) keeps 0.6.
     */
    private LanguageData convertLangProbabilityPairToLanguageData(LanguageProbabilityPair lpp, String[] signals) {
        if (lpp == null) {
            return null;
        }
        boolean sig = false;
        if (signals != null) {
            for (int i = 0; i < signals.length; i++) {
                if (lpp.language.getLanguage().equals(signals[i])) {
                    sig = true;
                    break;
                }
            }
        }
        double score = 0;
        if (sig) {
            score = 1;
        } else {
            score = lpp.probability;
        }
        // The source recorded on each result is the simple class name, "CJKCharBasedDetector".
        return new LanguageData(lpp.language.getLanguage(), score, this.getClass()
                .getSimpleName());
    }

    private LanguageDetectorOutput convertToLanguageDetectorOutput(
            List<LanguageProbabilityPair> lpp, String[] signals) {
        LanguageDetectorOutput ldo = new LanguageDetectorOutput();
        // A null list gives an output whose langs were never set, which process treats as no
        // detection.
        if (lpp == null) {
            return ldo;
        }
        // The TreeSet orders entries by LanguageData's compareTo and keeps only the first of any
        // entries that compare equal.
        Set<LanguageData> langs = new TreeSet<LanguageData>();
        for (LanguageProbabilityPair probPair : lpp) {
            langs.add(convertLangProbabilityPairToLanguageData(probPair, signals));
        }
        ldo.setLangs(langs);
        logger.debug("Converted Languages: " + ldo);
        return ldo;
    }

}
