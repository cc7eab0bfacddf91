package com.adobe.nlp.components.basic.languageDetector.data;

import com.adobe.nlp.core.model.AbstractAdobeNLPData;

import java.util.Set;

/**
 * Holds the detected languages. ShortLanguageDetector.process returns the first element of this
 * set as the top language.
 */
public class LanguageDetectorOutput extends AbstractAdobeNLPData {


	private Set<LanguageData> langs;

	/**
	 * @return the langs
	 */
	public Set<LanguageData> getLangs() {
		return langs;
	}

	/**
	 * @param langs the langs to set
	 */
	public void setLangs(Set<LanguageData> langs) {
		this.langs = langs;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "LanguageDetectorOutput [langs=" + langs + "]";
	}
	
	
	
}
