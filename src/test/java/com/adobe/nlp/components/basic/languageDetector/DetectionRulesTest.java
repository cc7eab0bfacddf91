/*
 * Checks single rules of the language detectors. Each named detector runs through one shared
 * component service, and the test compares the ranked languages it returns. The helper detect
 * builds an input from text and optional signals and calls the detectLanguages processor. The
 * helper ranked turns the output into language=score strings with scores rounded to two decimals,
 * so the expected strings match exactly. The cases cover deciding by one character, the CJK split
 * by script and reading, scoring words missing from the index, the script-to-language table and
 * refusing empty text.
 */
package com.adobe.nlp.components.basic.languageDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adobe.nlp.components.basic.languageDetector.data.LanguageData;
import com.adobe.nlp.components.basic.languageDetector.data.LanguageDetectorInput;
import com.adobe.nlp.components.basic.languageDetector.data.LanguageDetectorOutput;
import com.adobe.nlp.components.basic.languageDetector.shortlangdetect.utils.LanguageWorker;
import com.adobe.nlp.core.service.AdobeNLPComponentService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class DetectionRulesTest {

    /**
     * Built once for the class from the detector's annotation with a null properties stream, and
     * shared by every test in it.
     */
    private static final AdobeNLPComponentService SERVICE = AdobeNLPComponentService
            .createFromAnnotationAndConfigure(null, LanguageDetector.class);

    private static LanguageDetectorOutput detect(String component, String text, String... signals) {
        LanguageDetectorInput input = new LanguageDetectorInput();
        input.setText(text);
        input.setSignals(signals);
        // The input is a data object, so the service returns an output object and the cast
        // applies.
        return (LanguageDetectorOutput) SERVICE.runComponent(component, "detectLanguages", input);
    }

    private static List<String> ranked(LanguageDetectorOutput output) {
        List<String> languages = new ArrayList<String>();
        for (LanguageData data : output.getLangs()) {
            // Math.round(score * 100) / 100.0 keeps two decimals: a score of 0.4999 gives
            // round(49.99) = 50 and then 0.5, which matches the literals below.
            languages.add(data.getLanguage() + "=" + Math.round(data.getScore() * 100) / 100.0);
        }
        return languages;
    }

    @Test
    public void exceptionalCharacterDecidesAlone() {
        // One character that only one language uses makes that language the sole result with full
        // score, even among English or French words.
        assertEquals("[pl=1.0]", ranked(detect("Short Language Detector", "the łódź house")).toString());
        assertEquals("[tr=1.0]", ranked(detect("Short Language Detector", "la ğ maison")).toString());
        assertEquals("[es=1.0]", ranked(detect("Short Language Detector", "¿the house?")).toString());
    }

    @Test
    public void cjkSplitFollowsScriptsAndReadings() {
        // kana and hangul are exclusive; simplified characters have a Chinese reading only
        assertEquals("[ja=0.5]", ranked(detect("Char based language detector", "ひらがな")).toString());
        assertEquals("[ko=0.5]", ranked(detect("Char based language detector", "학생")).toString());
        assertEquals("[zh=0.5]", ranked(detect("Char based language detector", "们这说")).toString());
        // characters read in all three languages leave a tie; a signal raises its language to the top
        assertEquals("[ja=0.5, ko=0.5, zh=0.5]", ranked(detect("Char based language detector", "日本")).toString());
        // With the zh signal the Chinese score goes from 0.5 to 1.0 and it ranks first, while the
        // other two keep 0.5.
        assertEquals("[zh=1.0, ja=0.5, ko=0.5]", ranked(detect("Char based language detector", "日本", "zh")).toString());
    }

    @Test
    public void decompounderAndElisionRulesRankUnknownWords() {
        // "sommerferie" is not in the word index; its halves are in Danish and Norwegian
        Set<String> compound = new TreeSet<String>();
        // A TreeSet makes the check ignore the ranking order of the two compound languages.
        for (LanguageData data : detect("Short Language Detector", "sommerferie").getLangs()) {
            compound.add(data.getLanguage());
        }
        assertEquals("[da, no]", compound.toString());
        // Only the top-ranked language is checked for the elided form.
        assertEquals("fr", detect("Short Language Detector", "qu'elle").getLangs().iterator().next().getLanguage());
    }

    @Test
    public void vietnameseIsALatinScriptCandidate() {
        // The Latin-script candidates include Vietnamese, while the Han candidates do not.
        assertTrue(LanguageWorker.getLanguagesForScript(Character.UnicodeScript.LATIN).contains("vi"));
        assertFalse(LanguageWorker.getLanguagesForScript(Character.UnicodeScript.HAN).contains("vi"));
    }

    @Test
    public void emptyTextIsRefused() {
        // All three detectors return null, not an empty output, for empty text.
        assertNull(detect("Language Detector", ""));
        assertNull(detect("Short Language Detector", ""));
        assertNull(detect("Char based language detector", ""));
    }
}
