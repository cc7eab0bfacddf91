/*
 * Holds the request parameter names, the separators used to pick apart fielded query clauses, and
 * the language codes the query rewriter may put into field names.
 */
package com.adobe.tat;

public class Constants {
	public static String EXPERIENCE_LANG_PARAM = "el";
	public static String USER_LANG_PARAM = "ul";
	public static String BROWSER_LANG_PARAM = "bl";
	public static String PAGE_LANG_PARAM = "pl";
	public static String TRANSLATE_FIELD = "trf";
	public static String QUERY_SPLIT_STR = ":";
	public static String QUERY_WILDCARD_CHARACTER = "*";
	public static String FIELD_NAME_CONN = "_";
	public static String MULTI_FIELD_CONN = "+";
	public static String WHITE_SPACE = " ";
	
	public enum SupportedLang { 
		en, ja, fr, de,
		ko, zh_CN, zh_TW, es, it, pt, ar, bg, ca, ckb, cs, da, el, eu,
		fa, fi, ga, gl, hi, hu, hy, id, lv, nl, no, ro, ru, sv, th,
		tr, he, pl, et, sl, sk, uk, ht, lt, vi
	}
	
	/**
	 * Compares case-insensitively with the enum constant names, so "ZH_CN" passes but "zh-cn" does
	 * not; a null lang throws a NullPointerException.
	 */
	public static boolean isSupportedLang(String lang){
		for(SupportedLang slang : SupportedLang.values()) {
			if(lang.equalsIgnoreCase(slang.toString())){
			    return true;
			}
		}

		return false;
	}
}
