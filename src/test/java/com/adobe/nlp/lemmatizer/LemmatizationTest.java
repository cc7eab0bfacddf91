/*
 * Checks the English lemmatizer in two ways: through the singleton's default lemma, and through
 * the component service. The service input picks a workflow mode and says whether to keep the
 * input word and whether to use every rule. The service results go into a TreeSet, so the expected
 * strings are sorted and hold no duplicates.
 */
package com.adobe.nlp.lemmatizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.adobe.nlp.components.basic.lemmatizer.factory.LemmatizerReference;
import com.adobe.nlp.components.basic.lemmatizer.model.LemmatizerInput;
import com.adobe.nlp.components.basic.lemmatizer.model.LemmatizerInput.LemmatizerWorkflowMode;
import com.adobe.nlp.components.basic.lemmatizer.model.LemmatizerOutput;
import com.adobe.nlp.core.service.AdobeNLPComponentService;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;

public class LemmatizationTest {

    /**
     * Built from the lemmatizer's annotation; lemmas runs the component through it by its
     * published name.
     */
    private static final AdobeNLPComponentService SERVICE = AdobeNLPComponentService
            .createFromAnnotationAndConfigure(null, Lemmatization.class);

    private static String lemma(String word) throws Exception {
        // getInstance returns the shared lemmatizer; getLemmatize declares a checked exception,
        // hence the throws clauses.
        return Lemmatization.getInstance().getLemmatize(word);
    }

    private static String lemmas(String word, LemmatizerWorkflowMode mode, boolean includingInput, boolean usingAllRules) {
        LemmatizerOutput output = (LemmatizerOutput) SERVICE.runComponent(LemmatizerReference.COMPONENT_NAME, null,
                new LemmatizerInput(word, mode, includingInput, usingAllRules));
        // Sorting makes the check independent of the order in which mappings and rules add lemmas.
        return new TreeSet<String>(output.getLemmatizedWords()).toString();
    }

    @Test
    public void givesTheDefaultLemma() throws Exception {
        assertEquals("go", lemma("went"));
        assertEquals("child", lemma("children"));
        assertEquals("run", lemma("running"));
        assertEquals("study", lemma("studies"));
        assertEquals("cat", lemma("cats"));
        assertEquals("make", lemma("making"));
        assertEquals("tall", lemma("taller"));
        // a rule output that is no known word is dropped
        assertEquals("this", lemma("this"));
        assertEquals("walk", lemma("walk"));
    }

    @Test
    public void defaultLemmaFollowsPosOrder() throws Exception {
        // verb before adjective before adverb before noun
        assertEquals("leave", lemma("leaves"));
        // An irregular comparative maps to its base adjective.
        assertEquals("good", lemma("better"));
        assertEquals("see", lemma("saw"));
        // every tag only repeats the input: the first entry is taken without its tag
        LemmatizerOutput output = new LemmatizerOutput();
        output.setOriginalForm("walk");
        output.setLemmatizedWords(Arrays.asList("walk.n", "walker"));
        // The tag after the dot is dropped, giving walk rather than walk.n or walker.
        assertEquals("walk", output.getDefaultLemmatizedWord());
    }

    @Test
    public void workflowModes() {
        // mode1: mappings only
        assertEquals("[go, went]", lemmas("went", LemmatizerWorkflowMode.mode1, true, false));
        // A regular plural has no mapping, so only the kept input is left.
        assertEquals("[cats]", lemmas("cats", LemmatizerWorkflowMode.mode1, true, false));
        // mode2: rules only, the first known word unless all rules are used
        assertEquals("[went]", lemmas("went", LemmatizerWorkflowMode.mode2, true, false));
        assertEquals("[wolf]", lemmas("wolves", LemmatizerWorkflowMode.mode2, false, false));
        // With usingAllRules both known results are kept.
        assertEquals("[leaf, leave]", lemmas("leaves", LemmatizerWorkflowMode.mode2, false, true));
        // mode3: mappings, else rules
        assertEquals("[leaf, leave]", lemmas("leaves", LemmatizerWorkflowMode.mode3, false, false));
        // studies has no mapping, so the rules give study.
        assertEquals("[study]", lemmas("studies", LemmatizerWorkflowMode.mode3, false, false));
        // mode4: both
        assertEquals("[saw, see]", lemmas("saw", LemmatizerWorkflowMode.mode4, false, true));
        // Mappings, rules and the kept input word together give made and make.
        assertEquals("[made, make]", lemmas("made", LemmatizerWorkflowMode.mode4, true, false));
    }

    @Test
    public void emptyTextGivesNoOutput() {
        // Empty text gives null from the service rather than an output with no lemmas.
        assertNull(SERVICE.runComponent(LemmatizerReference.COMPONENT_NAME, null, new LemmatizerInput("")));
    }
}
