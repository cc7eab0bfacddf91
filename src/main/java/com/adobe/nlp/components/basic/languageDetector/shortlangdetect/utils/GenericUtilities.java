package com.adobe.nlp.components.basic.languageDetector.shortlangdetect.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers for the rank maps of the detector.
 */
public class GenericUtilities {

	/**
	 * Returns the map ordered by value, highest first.
	 */
	public static <K, V extends Comparable<? super V>> Map<K, V> sortByComparator(Map<K, V> map) {
		return sortByComparator(map, map.size());
	}

	/**
	 * Keeps the n highest entries, ordered by value, highest first.
	 */
	public static <K, V extends Comparable<? super V>> Map<K, V> sortByComparator(Map<K, V> map, int n) {
		List<Map.Entry<K, V>> entries = new ArrayList<Map.Entry<K, V>>(map.entrySet());
		Collections.sort(entries, new Comparator<Map.Entry<K, V>>() {
			@Override
			public int compare(Map.Entry<K, V> o1, Map.Entry<K, V> o2) {
				return o2.getValue().compareTo(o1.getValue());
			}
		});
		Map<K, V> sorted = new LinkedHashMap<K, V>();
		for (Map.Entry<K, V> entry : entries) {
			if (sorted.size() >= n) {
				break;
			}
			sorted.put(entry.getKey(), entry.getValue());
		}
		return sorted;
	}

	/**
	 * Adds value to the rank of lang, which starts from 0.
	 */
	public static void updateRankMap(String lang, double value, Map<String, Double> hmRank) {
		Double rank = hmRank.get(lang);
		hmRank.put(lang, (rank == null ? 0D : rank) + value);
	}
}
