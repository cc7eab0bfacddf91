/*
 * Drives the component service from outside. It finds detectors by name, picks a processor by
 * name, and passes either a JSON string or a data object. JSON input comes back as JSON and is
 * parsed with toObject, while data-object input comes back as the result object and is cast. The
 * last test builds its own service from a properties stream that lists factory classes. It checks
 * which component names get registered, that name lookups give the same reference the shared
 * repository holds, and that unknown names or processors give null.
 */
package com.adobe.nlp.components.basic.languageDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adobe.nlp.components.basic.languageDetector.data.LanguageData;
import com.adobe.nlp.components.basic.languageDetector.data.LanguageDetectorInput;
import com.adobe.nlp.components.basic.languageDetector.data.LanguageDetectorOutput;
import com.adobe.nlp.core.factory.IAdobeNLPComponentReference;
import com.adobe.nlp.core.model.component.AdobeNLPComponentMetaInfo;
import com.adobe.nlp.core.model.component.IAdobeNLPComponentMetaInfo;
import com.adobe.nlp.core.repository.AdobeNLPComponentsRepository;
import com.adobe.nlp.core.service.AdobeNLPComponentService;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class LanguageDetectorServiceTest {

    private static final AdobeNLPComponentService SERVICE = AdobeNLPComponentService
            .createFromAnnotationAndConfigure(null, LanguageDetector.class);

    private static LanguageDetectorInput input(String text, String... signals) {
        LanguageDetectorInput input = new LanguageDetectorInput();
        input.setText(text);
        input.setSignals(signals);
        return input;
    }

    private static String json(String text, String... signals) {
        LanguageDetectorInput input = input(text, signals);
        // toJson is an instance method that takes the object to serialize, so the input is passed
        // to itself.
        return input.toJson(input);
    }

    private static LanguageData language(String json) {
        // Parses the JSON the service returns; a fresh LanguageData exists only to call toObject
        // on.
        return (LanguageData) new LanguageData().toObject(json);
    }

    private static List<String> ranked(LanguageDetectorOutput output) {
        List<String> languages = new ArrayList<String>();
        for (LanguageData data : output.getLangs()) {
            languages.add(data.getLanguage());
        }
        return languages;
    }

    @Test
    public void runsDetectorsByNameAndProcessor() {
        // A null processor name and the names processWithString and process each give the single
        // top language here.
        assertEquals("fr", language(SERVICE.runComponent("Language Detector", null, json("la maison est grande"))).getLanguage());
        assertEquals("fr", language(SERVICE.runComponent("Language Detector", "processWithString", json("la maison est grande"))).getLanguage());
        assertEquals("ko", language(SERVICE.runComponent("Language Detector", "process", json("저는 학생입니다"))).getLanguage());

        LanguageDetectorOutput output = (LanguageDetectorOutput) new LanguageDetectorOutput()
                .toObject(SERVICE.runComponent("Short Language Detector", "detectLanguages", json("het huis is mooi")));
        assertEquals("nl", ranked(output).get(0));
        assertTrue(ranked(output).size() > 1);

        assertEquals("zh", language(SERVICE.runComponent("Char based language detector", "isChinese", json("我们今天去学校"))).getLanguage());
        // For text that is not Chinese, isChinese still returns an object, but its language is
        // null.
        assertNull(language(SERVICE.runComponent("Char based language detector", "isChinese", json("私は学生です"))).getLanguage());
    }

    @Test
    public void runsDetectorsWithDataObjects() {
        // With a data object as input the service returns the result object itself, so it is cast
        // instead of parsed.
        assertEquals("de", ((LanguageData) SERVICE.runComponent("Language Detector", null, input("das Haus ist groß"))).getLanguage());
        LanguageDetectorOutput output = (LanguageDetectorOutput) SERVICE.runComponent("Language Detector", "detectLanguages",
                input("это очень хорошо"));
        assertEquals("ru", ranked(output).get(0));
        assertEquals("zh", ((LanguageData) SERVICE.runComponent("Char based language detector", "isChinese", input("我们今天去学校"))).getLanguage());
    }

    @Test
    public void serviceFromPropertiesRegistersComponentsOnce() {
        // Two factory classes are listed under the factories key; the detector reference alone
        // accounts for three of the registered names.
        String properties = "factories=com.adobe.nlp.components.basic.languageDetector.LanguageDetectorReference,"
                + "com.adobe.nlp.components.basic.decompounderex.factory.DecompounderExReference";
        AdobeNLPComponentService service = AdobeNLPComponentService.createFromAnnotationAndConfigure(
                new ByteArrayInputStream(properties.getBytes(StandardCharsets.UTF_8)), null);

        HashSet<String> names = new HashSet<String>();
        for (IAdobeNLPComponentMetaInfo info : service.getAllComponentsInfo()) {
            names.add(info.getName());
        }
        // Compared as sets: exactly these four names must be present, in any order.
        assertEquals(new HashSet<String>(Arrays.asList("Language Detector", "Short Language Detector",
                "Char based language detector", "DecompounderEx")), names);

        IAdobeNLPComponentReference reference = service.getComponentWithName("Short Language Detector");
        // The service hands out the same reference object the repository singleton holds, and a
        // second lookup returns it again.
        assertSame(reference, AdobeNLPComponentsRepository.getInstance().getReference("Short Language Detector"));
        assertSame(reference, service.getComponentWithName("Short Language Detector"));
        assertNull(service.getComponentWithName("No Such Detector"));
        // An unknown component gives null for both JSON and object input, as does an unknown
        // processor on a known component.
        assertNull(service.runComponent("No Such Detector", null, json("the house is big")));
        assertNull(service.runComponent("No Such Detector", null, input("the house is big")));
        assertNull(service.runComponent("Short Language Detector", "noSuchProcessor", json("the house is big")));
        assertNull(service.runComponent("Short Language Detector", "noSuchProcessor", input("the house is big")));
        // A newly built meta-info reports itself empty.
        assertTrue(new AdobeNLPComponentMetaInfo().isEmpty());
        // A null processor on the short detector gives one LanguageData as JSON, like the full
        // detector.
        assertEquals("en", language(service.runComponent("Short Language Detector", null, json("the house is big"))).getLanguage());
    }
}
