package com.adobe.nlp.components.basic.lemmatizer.model;

import com.adobe.nlp.core.model.AbstractAdobeNLPData;

/**
 * Model class for Lemmatizer input
 * 
 * 
 */
public class LemmatizerInput extends AbstractAdobeNLPData {

	/**
	 * The constants are used as they stand; this class only stores the chosen one and defaults to
	 * mode1.
	 */
	public enum LemmatizerWorkflowMode {mode1, mode2, mode3, mode4};
	
	protected String text;
	
	protected boolean usingAllRules;
    protected boolean includingInput;
    protected LemmatizerWorkflowMode currentMode;
	
	/**
	 * Set the flag for using all rules.
	 * The default value is false.
	 * @param value
	 */
	public void setUsingAllRules(boolean value){
		usingAllRules = value;
	}
    /**
     * Get the flag for using all rules.
     * The default value is false.
     * @return boolean
     */
	public boolean getUsingAllRules(){
		return usingAllRules;
	}
	
    /**
     * Set the flag for including input in returned lemmatized words.
     * The default value is true.
     * @param value
     */
    public void setIncludingInput(boolean value){
        includingInput = value;
    }
    /**
     * Get the flag for including input in returned lemmatized words.
     * The default value is true.
     * @return boolean
     */
    public boolean getIncludingInput(){
        return includingInput;
    }
    
    /**
     * Set the the lemmatization workflow mode.
     * The default value is mode1.
     * @param mode
     */
    public void setWorkflowMode(LemmatizerWorkflowMode mode){
        currentMode = mode;
    }
    
    /**
     * get the the lemmatization workflow mode.
     * The default value is mode1.
     * @return LemmatizerWorkflowMode
     */
    public LemmatizerWorkflowMode getWorkflowMode(){
        return currentMode;
    }
    
    
    /**
     * The defaults in the accessor docs are set here, and only the no-argument and text-only
     * constructors call this method.
     */
    private void initDefaultValues(){
        currentMode = LemmatizerWorkflowMode.mode1;
        includingInput = true;
        usingAllRules = false;
    }
    
    public LemmatizerInput(){
        initDefaultValues();
    }
    /**
     * Construct an input model.
     * @param text
     */
	public LemmatizerInput(String text){
	    initDefaultValues();
	    this.text = text;
	}
    /**
     * Construct an input model.
     */
	public LemmatizerInput(String text, LemmatizerWorkflowMode mode, boolean includingInput, boolean usingAllRules){
	    this.text = text;
	    this.currentMode = mode;
	    this.includingInput = includingInput;
	    this.usingAllRules = usingAllRules; 
	}
    
	/**
	 * Get the input String
	 * @return String
	 */
	public String getText() {
		return text;
	}

	/**
	 * Set the input String
	 * @param text
	 */
	public void setText(String text) {
		this.text = text;
	}

}
