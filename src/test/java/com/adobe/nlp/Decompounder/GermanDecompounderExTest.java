/*
 * Checks that GermanDecompounderEx splits known compounds and leaves alone words it must not
 * split. It then checks that a decompounder built with a resource directory resolves that
 * directory under ResourceFactory.BaseFolder, finding words in an index built there and failing on
 * a folder that holds no index.
 */
package com.adobe.nlp.Decompounder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.adobe.nlp.components.basic.common.model.DecompounderOutput;
import com.adobe.nlp.components.basic.decompounderex.decompounderx.DecompounderXBuilder;
import com.adobe.nlp.resource.ResourceFactory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.lucene.index.IndexNotFoundException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tools.IndexBuilder;

public class GermanDecompounderExTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Returns the printed term lists, or null when the decompounder gives no output, so each
     * assertion compares a single string.
     */
    private static String split(String word) throws Exception {
        DecompounderOutput output = GermanDecompounderEx.getInstance().runDecompounder(word);
        return output == null ? null : output.getTerms().toString();
    }

    @Test
    public void splitsCompoundsIntoDictionaryHalves() throws Exception {
        // Results are lowercase whatever the case of the input, as the all-caps SCHREIBTISCHLAMPE
        // shows.
        assertEquals("[[wasser, flasche]]", split("Wasserflasche"));
        assertEquals("[[schreibtisch, lampe]]", split("SCHREIBTISCHLAMPE"));
        assertEquals("[[autobahn, brücke]]", split("Autobahnbrücke"));
        assertEquals("[[kinder, zimmer]]", split("kinderzimmer"));
    }

    @Test
    public void lengthLimitsAndDictionaryWordsGiveNoSplit() throws Exception {
        // 11 letters: shorter than the 12 a compound needs, though winter and jacke are words
        assertNull(split("Winterjacke"));
        // a half must have 5 letters: haus|türschlüssel is not tried, haustür|schlüssel is
        assertEquals("[[haustür, schlüssel]]", split("Haustürschlüssel"));
        // a long word that is itself in the dictionary
        assertNull(split("Kindergarten"));
        // no split with both halves in the dictionary
        assertNull(split("Donaudampfschiff"));
        assertNull(split("Haus"));
        // The empty word must give null output rather than throw.
        assertNull(split(""));
    }

    @Test
    public void searchesTheIndexFolderItIsBuiltWith() throws Exception {
        File words = folder.newFile("words.tsv");
        // Two tab-separated rows, each with a word and its language, matching the word,lang field
        // list passed to IndexBuilder.
        Files.write(words.toPath(), "tomaten\tde\nsuppe\tde\n".getBytes(StandardCharsets.UTF_8));
        // Builds the index into a folder named custom under the temporary root, which becomes
        // BaseFolder below.
        IndexBuilder.main(new String[] { words.getPath(), new File(folder.getRoot(), "custom").getPath(), "word,lang" });
        // An existing folder with no index, used for the failing lookup.
        folder.newFolder("empty");
        // BaseFolder is global, so it is set only inside the try block and cleared in finally,
        // which keeps other tests on class-loader lookup.
        ResourceFactory.BaseFolder = folder.getRoot();
        try {
            assertEquals("[[tomaten, suppe]]",
                    DecompounderXBuilder.create("de").setResourceDirectory("custom").build().decompound("Tomatensuppe").toString());
            try {
                DecompounderXBuilder.create("de").setResourceDirectory("empty").build().decompound("Tomatensuppe");
                fail("a folder that holds no index must fail the lookup");
            } catch (IndexNotFoundException expected) {
                // the lookup fails instead of finding no word
            }
        } finally {
            ResourceFactory.BaseFolder = null;
        }
    }
}
