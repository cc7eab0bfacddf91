/*
 * Loads per-language weights from a classpath properties resource into a shared static map, lazily
 * on first request. getWeightageMap builds a throwaway instance whose constructor runs init, which
 * reads the resource and converts each entry through convertPropertiestoMap. Any failure leaves
 * the static fields null, and the getter then caches an empty map instead.
 */
package com.adobe.nlp.components.basic.languageDetector.shortlangdetect.utils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LanguageWeights {
	private static final String LANG_WT_PROP_FILE = "weightage.properties";
	private static Properties properties;
	private static Logger logger = LoggerFactory.getLogger(LanguageWeights.class);
	private static Map<String, Double> weightageMap;
	public static final int BASE_WEIGHT = 250;
	
	private LanguageWeights(){
		init();
	}
	
	private void init(){
		ClassLoader cl = this.getClass().getClassLoader();
		try (InputStream is = cl.getResourceAsStream(LANG_WT_PROP_FILE)) {
			// A missing resource returns with weightageMap still null, so the getter falls back to
			// an empty map.
			if(is == null){
				logger.error("Unable to load weightage resource file. Default behaviour will be followed! File: "+LANG_WT_PROP_FILE);
				return;
			}
			properties = new Properties();
			properties.load(is);
			convertPropertiestoMap();
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			weightageMap = null;
			properties = null;
		}
	}
	
	private void convertPropertiestoMap(){
		if(properties == null){
			logger.error("Properties not loaded. Please initialize properties!");
			return;
		}
		weightageMap = new HashMap<String, Double>();
		try{
		for(Object obj : properties.keySet()){
			// A stored weight is 250 plus ten times the property value, e.g. 1.5 becomes 265.
			weightageMap.put((String)obj, (BASE_WEIGHT + (10*Double.parseDouble(properties.getProperty((String)obj)))));
		}
		}catch(Exception e){
			logger.error("Error in loading map from properties file. "+e.getMessage(),e);
			// One unparsable value discards every entry already added, so the load is all or
			// nothing.
			weightageMap = null;
			properties = null;
		}
	}
	
	/**
	 * The constructor is called only for its side effect on the static fields. After a failed load
	 * an empty map is cached, so loading is not retried.
	 */
	public static Map<String, Double> getWeightageMap(){
		if(weightageMap == null){
			new LanguageWeights();
			if(weightageMap == null){
				logger.error("Weightage map cannot be loaded. Default behaviour will be followed");
				weightageMap = new HashMap<String, Double>();
				return weightageMap;
			}
			return weightageMap;
		}
		return weightageMap;
	}
}
