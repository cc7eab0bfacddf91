/*
 * Scores candidate languages for short texts by adding weights into a caller-supplied rank map
 * through GenericUtilities.updateRankMap. applySpecialRules scans every character, splits a weight
 * across the languages that use it via updateLanguageHints, and then passes the map to
 * applyLanguageSpecificRules for small substring bonuses. getExceptionalLanguage instead returns
 * one language as soon as it finds a character tied to a single language. applyEllisionRules and
 * applyDecompounder give larger boosts from an apostrophe prefix or from decompounder output, and
 * analyzeLanguages turns index lookup results into scores. The only shared state is static: a
 * decompounder, a logger and the prefix table.
 */
package com.adobe.nlp.components.basic.languageDetector.shortlangdetect.utils;

import com.adobe.nlp.components.basic.languageDetector.shortlangdetect.decompounder.DecompoundText;
import com.adobe.nlp.components.basic.languageDetector.shortlangdetect.lucene.utils.LanguageSearcher;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class LanguageRules {
	/**
	 * One instance shared by every call to applyDecompounder.
	 */
	private static DecompoundText dt = new DecompoundText();
	private static Logger logger = Logger.getLogger(LanguageRules.class);
	/**
	 * Maps the exact text before the first apostrophe of an elided word to a single language;
	 * lookup is case-sensitive, so "Qu" finds nothing. The double-brace initializer makes an
	 * anonymous HashMap subclass, which is why it declares a serialVersionUID.
	 */
	private final static Map<String, String> ELLISION_PREFIXES = new HashMap<String, String>() {

		private static final long serialVersionUID = 6259385840840158070L;

		{
			put("jusqu", "fr");
			put("lorsqu", "fr");
			put("puisqu", "fr");
			put("qu", "fr");
			put("quoiqu", "fr");

			put("agl", "it");
			put("all", "it");
			put("coll", "it");
			put("dagl", "it");
			put("degl", "it");
			put("dell", "it");
			put("gl", "it");
			put("negl", "it");
			put("nell", "it");
			put("pell", "it");
			put("sugl", "it");
			put("sull", "it");
			put("un", "it");
			
			put("j", "fr");
			put("v", "it");
		}
	};

	/**
	 * Every occurrence counts, so repeated letters add up: "ää" gives de, fi, sv, sk and et 0.2
	 * twice each, 0.4 in total. Returns the same map object after the substring rules run.
	 */
	public static Map<String, Double> applySpecialRules(String text, Map<String, Double> hmRank) {
		if(text == null || text.isEmpty()) return hmRank;
		char[] arr = text.toCharArray();

		for (int i = 0; i < arr.length; i++) {
			switch (arr[i]) {
			case 'ä':
				updateLanguageHints(1, hmRank, "de", "fi", "sv", "sk", "et");
				break;
			case 'ö':
				updateLanguageHints(1, hmRank, "de", "fi", "sv", "et", "tr", "hu");
				break;
			case 'ü':
				updateLanguageHints(1, hmRank, "de", "tr", "hu", "ca", "pt", "es");
				break;
			case 'ş':
				updateLanguageHints(1, hmRank, "tr", "ro");
				break;
			case 'ș':
				updateLanguageHints(1, hmRank, "ro", "tr");
				break;
			case 'č':
				updateLanguageHints(1, hmRank, "cs", "sk");
				break;
			case 'ǣ':
				updateLanguageHints(1, hmRank, "da", "no");
				break;
			case 'æ':
				updateLanguageHints(1, hmRank, "da", "no");
				break;
			case 'ø':
				updateLanguageHints(1, hmRank, "da", "no");
				break;
			case 'ǽ':
				updateLanguageHints(1, hmRank, "da", "no");
				break;
			case 'å':
				updateLanguageHints(1, hmRank, "da", "no", "sv", "fi");
				break;
			case 'ă':
				updateLanguageHints(1, hmRank, "ro", "vi");
				break;
			case 'ț':
				updateLanguageHints(1, hmRank, "ro");
				break;
			case 'š':
				updateLanguageHints(1, hmRank, "lv", "cs", "lt", "sk", "hr");
				break;
			case 'ž':
				updateLanguageHints(1, hmRank, "lv", "lt", "cs", "sk");
				// ž gives lv, lt, cs and sk 0.25 each, plus 0.1 each to hr and sr.
				updateLanguageHints(0.2, hmRank, "hr", "sr");
				break;
			case 'â':
				updateLanguageHints(1, hmRank, "fr", "ro", "pt");
				break;
			case 'î':
				updateLanguageHints(1, hmRank, "ro", "fr");
				break;
			case 'û':
				updateLanguageHints(1, hmRank, "fr");
				break;
			case 'ê':
				updateLanguageHints(1, hmRank, "fr", "pt");
				break;
			case 'ô':
				updateLanguageHints(1, hmRank, "fr", "pt", "sk");
				break;
			case 'à':
				updateLanguageHints(1, hmRank, "fr", "it", "ca", "pt");
				break;
			case 'è':
				updateLanguageHints(1, hmRank, "it", "ca", "fr");
				break;
			case 'ù':
				updateLanguageHints(1, hmRank, "it");
				break;
			case 'ò':
				updateLanguageHints(1, hmRank, "it", "ca");
				break;
			case 'ç':
				updateLanguageHints(1, hmRank, "fr", "tr", "ca", "pt");
				break;
			case 'ï':
				// ï gives ca the full 0.5, while nl and fr get 0.25 each.
				updateLanguageHints(0.5, hmRank, "ca");
				updateLanguageHints(0.5, hmRank, "nl", "fr");
				break;
			case 'í':
				updateLanguageHints(1, hmRank, "hu", "ca", "pt", "es", "sk");
				break;
			case 'ó':
				updateLanguageHints(1, hmRank, "es", "pt", "ca", "pl");
				break;
			case 'ú':
				updateLanguageHints(1, hmRank, "pt", "es", "hu", "ca");
				break;
			case 'ą':
				updateLanguageHints(1, hmRank, "lt", "pl");
				break;
			case 'ę':
				updateLanguageHints(1, hmRank, "lt", "pl");
				break;
			case 'ć':
				updateLanguageHints(1, hmRank, "pl", "hr", "sr");
				break;
			case 'á':
				updateLanguageHints(1, hmRank, "hu", "cs", "pt", "es", "sk");
				break;
			case 'ã':
				updateLanguageHints(1, hmRank, "pt");
				break;
			case 'é':
				updateLanguageHints(1, hmRank, "hu", "ca", "fr", "es", "it", "cs", "sk");
				break;
			case 'ì':
				updateLanguageHints(1, hmRank, "it");
				break;
			case 'õ':
				updateLanguageHints(1, hmRank, "et", "pt");
				break;
			case 'ū':
				updateLanguageHints(1, hmRank, "lt", "lv");
				break;
			case 'đ':
				updateLanguageHints(1, hmRank, "hr");
				break;

			}
		}
		return applyLanguageSpecificRules(text, hmRank);
	}

	/**
	 * Divides val by the number of languages, so one call adds val in total: 1 over five languages
	 * gives 0.2 each. With no languages the loop does not run and nothing is divided.
	 */
	private static void updateLanguageHints(double val, Map<String, Double> hmRank, String... langs) {
		for (int i = 0; i < langs.length; i++) {
			GenericUtilities.updateRankMap(langs[i], (val / langs.length), hmRank);
		}
	}

	/**
	 * Each rule is a case-sensitive substring test that adds a fixed 0.01 at most once, however
	 * many times or ways it matches; the German rule fires once even if "ich" and "tsch" both
	 * appear.
	 */
	public static Map<String, Double> applyLanguageSpecificRules(String text, Map<String, Double> hmRank) {
		if(text == null || text.isEmpty()) return hmRank;
		if (text.contains("ich") || text.contains("ische") || text.contains("tsch"))
			GenericUtilities.updateRankMap("de", 0.01, hmRank);
		if (text.contains("czy")) {
			GenericUtilities.updateRankMap("pl", 0.01, hmRank);
		}

		if (text.contains("nei") || text.contains("takk")) {
			GenericUtilities.updateRankMap("no", 0.01, hmRank);
		}

		if (text.contains("och")) {
			GenericUtilities.updateRankMap("sv", 0.01, hmRank);
		}
		return hmRank;
	}

	/**
	 * Scans left to right and returns on the first decisive character, so the earliest one wins:
	 * "łß" gives "pl", not "de". Returns null when no such character appears.
	 */
	public static String getExceptionalLanguage(String text) {
		if(text == null || text.isEmpty()) return null;
		char[] arr = text.toCharArray();
		
		for (int i = 0; i < arr.length; i++) {
			char c = arr[i];
			// German
			if (c == 'ß')
				return "de";
			// Turkish
			else if (c == 'ı' || c == 'İ' || c == 'ə' || c == 'ŋ' || c == 'ɵ' || c == 'ƣ' || c == 'ğ')
				return "tr";
			// Polish
			else if (c == 'ł' || c == 'ś' || c == 'ż' || c == 'ź')
				return "pl";
			// Spanish
			else if (c == '¿' || c == '¡')
				return "es";
			// Hungarian
			else if (c == 'ő' || c == 'ű')
				return "hu";
			// Lithuanian
			else if (c == 'į' || c == 'ė' || c == 'ų')
				return "lt";
			//Latvian
			else if (c == 'ī' || c == 'ā' || c == 'ē' || c == 'ļ' || c == 'ō' || c == 'ķ'
					|| c =='ņ' || c == 'ŗ' || c == 'ģ')
				return "lv";
			//Czech
			else if (c == 'ů' || c == 'ě' || c == 'ř')
				return "cs";
		}
		return null;
	}

	/**
	 * For each requested language found in the decompounder output, adds 1.5 once; the break stops
	 * duplicates in that output from adding again. Returns true if any language matched.
	 * Exceptions are logged and swallowed, and the method returns whatever result it had reached.
	 */
	public static boolean applyDecompounder(String text, Map<String, Double> hmRank, String... languages) {
		if(text == null || text.isEmpty()) return false;
		if(languages == null || languages.length == 0) return false;
		boolean res = false;
		try {
			String[] langs = dt.decompound(text);
			if (langs != null) {
				for (int i = 0; i < languages.length; i++) {
					for (int j = 0; j < langs.length; j++) {
						if (languages[i].equals(langs[j])) {
							GenericUtilities.updateRankMap(languages[i], 1.5, hmRank);
							res = true;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return res;
	}

	public static void applyEllisionRules(String text, Map<String, Double> hmRank) throws Exception {
		// The length check also covers the empty case; one character cannot hold both a prefix and
		// an apostrophe.
		if(text == null || text.isEmpty() || text.length() < 2) return;
		
		int idx = text.indexOf('\'');
		// Only the first apostrophe counts; -1 (none) or 0 (leading apostrophe) leaves no prefix.
		if (idx < 1)
			return;
		String prefix = text.substring(0, idx);
		String lang = ELLISION_PREFIXES.get(prefix);
		String[] possblLangs = null;
		
		if (lang == null) {
			// An unknown one-letter prefix splits weight 3: "l'" gives fr, it and ca 1.0 each, and
			// "c'" gives fr and it 1.5 each. Other single letters add nothing. Longer unknown
			// prefixes go to the index instead.
			if (prefix.length() == 1) {
				// romanic languages	
				switch (prefix.charAt(0)) {
					case 'l':
						updateLanguageHints(3, hmRank, "fr", "it", "ca");
						break;
					case 't':
						updateLanguageHints(3, hmRank, "fr", "it", "ca");
						break;
					case 'c':
						updateLanguageHints(3, hmRank, "fr", "it");
						break;
					case 'd':
						updateLanguageHints(3, hmRank, "fr", "it", "ca");
						break;
					case 's':
						updateLanguageHints(3, hmRank, "fr", "it", "ca");
						break;
					case 'm':
						updateLanguageHints(3, hmRank, "fr", "it", "ca");
						break;
					case 'n':
						updateLanguageHints(3, hmRank, "fr", "ca");
						break;
				}
				
			} else {
				possblLangs = LanguageSearcher.getLanguagesFromIndex(prefix);
				analyzeLanguages(possblLangs, hmRank);
			}
		} else {
			// A known prefix gives its one language the full 3.0, so "qu'" adds 3.0 to fr.
			GenericUtilities.updateRankMap(lang, 3.0, hmRank);
		}
		// The suffix is looked up only when at least two characters follow the apostrophe: "l'a"
		// skips it, while "l'ami" looks up "ami". This step runs whether or not the prefix was
		// known.
		if (text.length() > idx + 2) {
			String suffix = text.substring(idx + 1);
			possblLangs = LanguageSearcher.getLanguagesFromIndex(suffix);
			analyzeLanguages(possblLangs, hmRank);
		}
	}

	/**
	 * Expects "lang=score" entries. Each language gets score + 1 minus a penalty of result count /
	 * 25, so with five results "fr=0.4" adds 0.4 + 1 - 0.2 = 1.2.
	 */
	private static void analyzeLanguages(String[] langs, Map<String, Double> hmRank) {
		if(langs == null) return;
		
		String string = null;
		String lng = null;
		double score = 0;
		double buffer = 0.000001;
		for (int k = 0; k < langs.length; k++) {
			string = langs[k];
			lng = string.substring(0, string.indexOf('='));
			score = Double.parseDouble(string.substring(1 + string.indexOf('=')));
			buffer = -(langs.length / 25.0);
			GenericUtilities.updateRankMap(lng, (score + 1 + buffer), hmRank);
		}
	}
	
}
