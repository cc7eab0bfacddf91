package com.adobe.nlp.core.model.workflow;

import com.adobe.nlp.core.model.constants.WorkflowNodeTypeEnum;
import com.adobe.nlp.core.model.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * WorkflowNode for document that is the root node
 * </p>
 *
 */
public class Document extends TreeNode{

	public Document() {
		super();
		setType(WorkflowNodeTypeEnum.DOCUMENT.name());
	}

	/**
	 * Get all sentences in this document
	 * 
	 * @return all sentences or null
	 */
	public List<Sentence> getSentences() {
		// Returns null, not an empty list, when there is no child list. Children that are not
		// Sentence instances are skipped, and sentences keep their child order.
		List<Sentence> result = null;
		List<TreeNode> children = this.getChildren();
		if( children != null ) {
			result = new ArrayList<Sentence>();
			for( TreeNode node : children ) {
				if( node instanceof Sentence ) {
					Sentence sentence = (Sentence) node;
					result.add(sentence);
				}
			}
		}
		return result;
	}

}
