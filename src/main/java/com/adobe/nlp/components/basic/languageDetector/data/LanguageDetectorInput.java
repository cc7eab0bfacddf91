package com.adobe.nlp.components.basic.languageDetector.data;

import com.adobe.nlp.core.model.AbstractAdobeNLPData;

/**
 * The text to detect and the signals (user, browser, page language) that may tip the result.
 */
public class LanguageDetectorInput extends AbstractAdobeNLPData {

	private String text;

	private String[] signals;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String[] getSignals() {
		return signals;
	}

	public void setSignals(String[] signals) {
		this.signals = signals;
	}
}
