/*
 * Tests ShortTextLangDetector through its shared instance: a helper passes text and optional
 * signal codes to run, and the tests check one short phrase in each of fifteen languages, how
 * signals change a close call, and that empty text yields null.
 */
package com.adobe.tat.langdetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ShortTextLangDetectorTest {

    /**
     * With no signals given, Java passes an empty array, so the detector sees the text alone.
     */
    private static String detect(String text, String... signals) throws Exception {
        return ShortTextLangDetector.getInstance().run(text, signals);
    }

    @Test
    public void detectsShortTextsOfManyLanguages() throws Exception {
        assertEquals("en", detect("the house is big"));
        assertEquals("fr", detect("la maison est grande"));
        assertEquals("de", detect("das Haus ist groß"));
        assertEquals("es", detect("el perro come"));
        assertEquals("it", detect("il cane è molto grande"));
        assertEquals("pt", detect("obrigado, o livro é muito bom"));
        assertEquals("nl", detect("het huis is mooi"));
        assertEquals("sv", detect("jag och du har en bil"));
        assertEquals("da", detect("jeg har en kat og en lille hund"));
        // These Danish and Norwegian phrases differ only in kat/katt and lille/liten, so the pair
        // checks that the two stay apart.
        assertEquals("no", detect("jeg har en katt og en liten hund"));
        assertEquals("pl", detect("to jest bardzo dobry pies"));
        assertEquals("ru", detect("это очень хорошо"));
        assertEquals("zh", detect("我们今天去学校"));
        assertEquals("ja", detect("私は学生です"));
        assertEquals("ko", detect("저는 학생입니다"));
    }

    @Test
    public void signalOfKnownLanguageTipsCloseResult() throws Exception {
        assertEquals("es", detect("de la casa"));
        // The text is the same as above and only the signal differs, so the signal alone moves the
        // result from es to pt.
        assertEquals("pt", detect("de la casa", "pt"));
        // a signal counts only for a language listed in weightage.properties
        assertEquals("es", detect("de la casa", "xx"));
        // the first known signal wins, empty ones are skipped
        assertEquals("fr", detect("de la casa", "", "fr", "pt"));
    }

    @Test
    public void emptyTextGivesNoLanguage() throws Exception {
        assertNull(detect(""));
    }
}
