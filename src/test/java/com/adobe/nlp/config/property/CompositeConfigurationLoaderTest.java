/*
 * Checks how the property loaders combine sources. A composite loader merges a stream with files
 * found under a base folder or on the class path, and a simpler loader and the parser read plain
 * streams. ResourceFactory.BaseFolder is a static field, so the @After hook clears it after each
 * test.
 */
package com.adobe.nlp.config.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.adobe.nlp.config.resource.ResourceFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CompositeConfigurationLoaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void resetBaseFolder() {
        // Clearing the static folder keeps a temporary path from reaching later tests that look
        // files up on the class path.
        ResourceFactory.BaseFolder = null;
    }

    private static ByteArrayInputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void mergesStreamAndFileFoundUnderBaseFolder() throws Exception {
        File file = folder.newFile("extra.properties");
        Files.write(file.toPath(), "colour=blue\nsize=large\n".getBytes(StandardCharsets.UTF_8));
        // addPropertiesConfiguration finds the file in this folder, so the folder is set before
        // that call.
        ResourceFactory.BaseFolder = folder.getRoot();

        CompositeConfigurationLoader loader = new CompositeConfigurationLoader();
        loader.load(stream("name=detector\nsize=small\n"));
        loader.addPropertiesConfiguration("extra.properties");
        // a key of both sources: lookup and listing take the first source's value
        assertEquals("small", loader.getString("size"));
        assertEquals("small", loader.listAll().get("size"));
        // setProperty overrides what listAll shows, in spite of the first-source rule.
        loader.setProperty("size", "medium");

        Map<String, String> all = loader.listAll();
        assertEquals("detector", all.get("name"));
        assertEquals("blue", all.get("colour"));
        assertEquals("medium", all.get("size"));
        assertEquals("blue", loader.getString("colour"));
    }

    @Test
    public void findsFileOnClassPathAndSkipsMissingOne() {
        CompositeConfigurationLoader loader = new CompositeConfigurationLoader();
        // The missing name is skipped and loading goes on with the next name, which is found on
        // the class path since BaseFolder is null.
        loader.addPropertiesConfigurations(new String[] { "no-such.properties", "config-test.properties" });

        assertEquals("classpath", loader.getString("source"));
        assertNull(loader.getString("missing"));
    }

    @Test
    public void simpleLoaderAndParserReadStreams() throws Exception {
        SimplePropertyFileConfigureLoader simple = new SimplePropertyFileConfigureLoader(stream("a=1\n"));
        // A later load into the same loader replaces a key's value: a goes from 1 to 3, and there
        // are still two keys.
        simple.load(stream("b=2\na=3\n"));
        assertEquals("3", simple.getString("a"));
        assertEquals(2, simple.listAll().size());

        Map<String, String> parsed = PropertyFileParser.getConfigures(PropertyFileParser.getConfigurationFrom(stream("list=x,y\n")));
        // A comma-separated value is parsed as a list, and the map holds that list's string form.
        assertEquals("[x, y]", parsed.get("list"));
    }
}
