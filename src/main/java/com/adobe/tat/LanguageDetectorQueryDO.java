/*
 * Holds the state of one rewrite step: the query it started from, the rewritten query, the text
 * given to the detector and the detected language.
 */
package com.adobe.tat;

public class LanguageDetectorQueryDO{
	/**
	 * Set only by the constructor, so it stays fixed while the other three change.
	 */
	private String querystr = null;
	private String langDetectorStr = null;
	private String detectedLang = null;
	private String newQueryStr = null;
	
	public LanguageDetectorQueryDO(String query){
		this.querystr = query;
	}
	
	public String getQueryStr(){
		return this.querystr;
	}
	public String getLangDetectorStr() {
		return langDetectorStr;
	}
	public void setLangDetectorStr(String langDetectorStr) {
		this.langDetectorStr = langDetectorStr;
	}
	public String getDetectedLang() {
		return detectedLang;
	}
	public void setDetectedLang(String detectedLang) {
		this.detectedLang = detectedLang;
	}
	
	public String getNewQueryStr() {
		return newQueryStr;
	}
	public void setNewQueryStr(String newQueryStr) {
		this.newQueryStr = newQueryStr;
	}

}
