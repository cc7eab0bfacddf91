/*
 * Checks the workflow tree model. A document collects its sentences and a sentence its words from
 * among their children, skipping children of other types. A word keeps its stop-word flag as an
 * extended property.
 */
package com.adobe.nlp.core.model.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adobe.nlp.core.model.tree.TreeNode;

import org.junit.Test;

public class DocumentTest {

    private static Word word(String token, boolean stopWord) {
        Word word = new Word();
        word.setToken(token);
        word.setIsStopWord(stopWord);
        return word;
    }

    @Test
    public void holdsSentencesAndWordsInOrder() {
        Document document = new Document();
        // Before any child is added the list is null, not empty.
        assertNull(document.getSentences());

        Sentence first = new Sentence();
        first.addChild(word("the", true));
        // A plain node between the words is not counted by getWords, so the sentence reports two
        // words.
        first.addChild(new TreeNode());
        first.addChild(word("house", false));
        Sentence second = new Sentence();
        document.addChild(first);
        document.addChild(new Word());
        document.addChild(second);

        // The Word added directly to the document is skipped, so second sits at index 1.
        assertEquals(2, document.getSentences().size());
        assertEquals(second, document.getSentences().get(1));
        assertEquals(2, first.getWords().size());
        // getText returns the value given to setToken.
        assertEquals("house", first.getWords().get(1).getText());
        assertTrue(first.getWords().get(0).isStopWord());
        assertFalse(first.getWords().get(1).isStopWord());
        // A sentence with no words gives null.
        assertNull(second.getWords());
        assertEquals("DOCUMENT", document.getType());
    }

    @Test
    public void stopWordFlagIsReadIgnoringCase() {
        Word word = new Word();
        assertFalse(word.isStopWord());
        // The flag is stored as a string, and "TRUE" in upper case still reads as true.
        word.addExtendedProperty(Word.STOPWORD_KEY, "TRUE");
        assertTrue(word.isStopWord());
    }
}
