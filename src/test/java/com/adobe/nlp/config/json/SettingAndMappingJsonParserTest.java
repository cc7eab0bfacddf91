/*
 * Feeds small settings and mappings JSON documents to the configuration parser and the Settings
 * reader and checks what they expose. The settings define three analyzers, one tokenizer and two
 * filters. The mappings bind two document types to analyzers and list which input fields feed
 * which analyzer fields. The parser joins the two, so a field path such as title resolves to
 * analyzer.field names. A null mappings stream makes the parser load nothing.
 */
package com.adobe.nlp.config.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adobe.nlp.config.json.component.IComponent;
import com.adobe.nlp.config.json.mapping.MappingSuggestion;
import com.adobe.nlp.config.json.setting.Analyzer;
import com.adobe.nlp.config.json.setting.Settings;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SettingAndMappingJsonParserTest {

    /**
     * Two analyzers share the entity type, and lang nests a detector object with its own
     * properties instead of naming a shared component.
     */
    private static final String SETTINGS = "{\"analysis\": {"
            + "\"analyzer\": {"
            + "  \"ner\": {\"type\": \"entity\", \"tokenizer\": \"std\", \"filter\": [\"lower\", \"stop\"], \"postagger\": \"pos\"},"
            + "  \"lang\": {\"type\": \"language\", \"detector\": {\"type\": \"short\", \"iterations\": 30}},"
            + "  \"people\": {\"type\": \"entity\", \"tokenizer\": \"std\"}},"
            + "\"tokenizer\": {\"std\": {\"type\": \"standard\", \"max_token_length\": 255}},"
            + "\"filter\": {\"lower\": {\"type\": \"lowercase\"}, \"stop\": {\"type\": \"stop\", \"words\": [\"a\", \"the\"]}}"
            + "}}";

    /**
     * input_field_name appears as an array in article and a single string in query, and both forms
     * are read; only article has an output mapping.
     */
    private static final String MAPPINGS = "{\"mappings\": {"
            + "\"article\": {\"analyzer\": \"ner\","
            + "  \"input_field_mapping\": {\"fields\": [{\"analyzer_field_name\": \"text\", \"input_field_name\": [\"body.content\", \"title\"]}]},"
            + "  \"output_field_mapping\": {\"fields\": [{\"analyzer_field_name\": \"entities\", \"external_names\": \"tags\"}]}},"
            + "\"query\": {\"analyzer\": \"lang\","
            + "  \"input_field_mapping\": {\"fields\": [{\"analyzer_field_name\": \"query\", \"input_field_name\": \"title\"}]}}"
            + "}}";

    private static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void readsAnalyzersMappingsAndFieldPaths() {
        SettingAndMappingJsonParser parser = new SettingAndMappingJsonParser(stream(SETTINGS), stream(MAPPINGS));

        // The key order matches the order of the analyzers in the JSON.
        assertEquals(Arrays.asList("ner", "lang", "people"), Arrays.asList(parser.getSettingItemMap().keySet().toArray()));
        // Gives every analyzer of the type in JSON order; a type with no analyzer gives null, not
        // an empty list.
        assertEquals(Arrays.asList("ner", "people"), parser.getAnalyzerNameForType("entity"));
        assertNull(parser.getAnalyzerNameForType("stemmer"));

        List<MappingSuggestion> suggestions = parser.getMappingSuggestionListForAnalyzer("ner");
        assertEquals(1, suggestions.size());
        assertEquals("article", suggestions.get(0).getName());
        // people is defined but no mapping names it, which gives an empty list rather than null.
        assertTrue(parser.getMappingSuggestionListForAnalyzer("people").isEmpty());

        assertTrue(parser.isMapped("title"));
        // title feeds article's text field through ner and query's query field through lang; each
        // entry is the analyzer name, a dot and the analyzer field name.
        assertEquals(Arrays.asList("ner.text", "lang.query"), parser.mapTo("title"));
        // checking the same field again records no duplicates
        assertTrue(parser.isMapped("title"));
        assertEquals(Arrays.asList("ner.text", "lang.query"), parser.mapTo("title"));
        assertTrue(parser.isMapped("body.content"));
        assertEquals(Arrays.asList("ner.text"), parser.mapTo("body.content"));
        assertFalse(parser.isMapped("author"));
        // An unmapped field gives null from mapTo and false from isMapped.
        assertNull(parser.mapTo("author"));
    }

    @Test
    public void readsComponentSectionsAndAnalyzerParts() {
        Settings settings = new Settings(stream(SETTINGS));

        IComponent tokenizer = settings.getComponentList("tokenizer").getItemList().get(0);
        assertEquals("std", tokenizer.getName());
        assertEquals("standard", tokenizer.getType());
        // Property values come back as strings, so the number 255 reads as "255".
        assertEquals("255", tokenizer.getProperties().get("max_token_length"));
        // An array property is kept as its compact JSON text; the filter list follows JSON order,
        // so index 1 is stop.
        assertEquals("[\"a\",\"the\"]", settings.getComponentList("filter").getItemList().get(1).getProperties().get("words"));
        // There is no top-level detector section, so the lookup gives null.
        assertNull(settings.getComponentList("detector"));

        Analyzer ner = (Analyzer) settings.getAnalyzerList().getAnalyzerMap().get("ner");
        assertEquals("std", ner.getPart("tokenizer").getName());
        // getPart handles a single name (tokenizer) and a list (filter); getNameList keeps the
        // listed order.
        assertEquals(Arrays.asList("lower", "stop"), ner.getPart("filter").getNameList());
        assertNull(ner.getPart("detector"));
        Analyzer lang = (Analyzer) settings.getAnalyzerList().getAnalyzerMap().get("lang");
        // An inline part carries its type and properties directly instead of a name.
        assertEquals("short", lang.getPart("detector").getType());
        assertEquals("30", lang.getPart("detector").getProperties().get("iterations"));
    }

    @Test
    public void missingStreamLoadsNothing() {
        SettingAndMappingJsonParser parser = new SettingAndMappingJsonParser(stream(SETTINGS), null);
        // Even with a valid settings stream, a missing mappings stream leaves the setting map null
        // and nothing mapped.
        assertNull(parser.getSettingItemMap());
        assertFalse(parser.isMapped("title"));
    }
}
