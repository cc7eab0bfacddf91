package com.adobe.nlp.core.model.workflow;

import com.adobe.nlp.core.model.constants.WorkflowNodeTypeEnum;
import com.adobe.nlp.core.model.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * WorkflowNode for sentence which used to hold all words
 * </p>
 * 
 *
 */
public class Sentence extends TreeNode {

    public Sentence() {
        setType(WorkflowNodeTypeEnum.SENTENCE.name());
    }

    /**
     * Get all the words in this sentence
     * 
     * @return all the words in this sentence or null
     */
    public List<Word> getWords() {
        // Returns null, not an empty list, when there is no child list. Children that are not Word
        // instances are skipped, and words keep their child order, so the list can be shorter than
        // the children.
        List<Word> result = null;
        List<TreeNode> children = this.getChildren();
        if (children != null) {
            result = new ArrayList<Word>();
            for (TreeNode node : children) {
                if (node instanceof Word) {
                    Word word = (Word) node;
                    result.add(word);
                }
            }
        }
        return result;
    }

}
