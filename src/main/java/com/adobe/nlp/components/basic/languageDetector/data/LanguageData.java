/*
 * Holds one language guess with its score and the name of the detector behind it, and defines a
 * sort order so the strongest guesses come first.
 */
package com.adobe.nlp.components.basic.languageDetector.data;

import com.adobe.nlp.core.model.AbstractAdobeNLPData;

/**
 * One detected language, its score and the detector that gave it. Ordered by score, highest
 * first, then by language.
 */
public class LanguageData extends AbstractAdobeNLPData implements Comparable<LanguageData> {

	private String language;

	private double score;

	private String detectorName;

	public LanguageData() {
	}

	public LanguageData(String language, double score, String detectorName) {
		this.language = language;
		this.score = score;
		this.detectorName = detectorName;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	@Override
	public int compareTo(LanguageData other) {
		// The arguments are swapped so higher scores sort first: with this at 0.9 and other at
		// 0.4, Double.compare(0.4, 0.9) gives -1 and this entry goes ahead.
		int result = Double.compare(other.score, score);
		if (result == 0) {
			// String.valueOf turns a null language into the text "null", so a tie involving a
			// missing language compares as text instead of throwing.
			result = String.valueOf(language).compareTo(String.valueOf(other.language));
		}
		return result;
	}

	@Override
	public String toString() {
		return "LanguageData [language=" + language + ", score=" + score + ", detectorName=" + detectorName + "]";
	}
}
