package com.adobe.nlp.core.model.tree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A typed node of the workflow tree: its text, its extended properties and its children in the
 * order they were added.
 */
public class TreeNode {

    private String type;

    private String text;

    /**
     * Null until the first child is added.
     */
    private List<TreeNode> children;

    private Map<String, String> extendedProperties = new HashMap<String, String>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public void addChild(TreeNode child) {
        if (children == null) {
            children = new ArrayList<TreeNode>();
        }
        children.add(child);
    }

    /**
     * Null when the key was never added.
     */
    public String getExtendedPropertyFor(String key) {
        return extendedProperties.get(key);
    }

    public void addExtendedProperty(String key, String value) {
        extendedProperties.put(key, value);
    }
}
