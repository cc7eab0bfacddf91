package com.adobe.nlp.components.basic.languageDetector;

import com.adobe.nlp.components.basic.languageDetector.charbased.CJKCharBasedDetector;
import com.adobe.nlp.components.basic.languageDetector.shortlangdetect.detector.ShortLanguageDetector;
import com.adobe.nlp.core.factory.AdobeNLPComponentReference;
import com.adobe.nlp.core.factory.IAdobeNLPComponentFactory;
import com.adobe.nlp.core.factory.IAdobeNLPComponentReference;
import com.adobe.nlp.core.model.component.AdobeNLPComponentMetaInfo;
import com.adobe.nlp.core.model.component.IAdobeNLPComponentMetaInfo;
import com.adobe.nlp.core.processor.IAdobeNLPComponent;
import com.google.common.collect.ImmutableSet;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This Class repreents the Factory for Language Detection Component
 * {@link LanguageDetector}. Allows to retreive instances of Language Detector
 * Component.
 */
public class LanguageDetectorReference implements IAdobeNLPComponentFactory {

	/**
	 * Stores metadata fo the Detectors which can be retreived using the
	 * detctors Names
	 */
	public static final Map<String, IAdobeNLPComponentMetaInfo> COMPONENTS_SET;
	static {
		// These keys must match the names getComponentWithName compares against and the names the
		// components declare, such as COMPONENT_NAME and DETECTOR_NAME. Renaming one without the
		// others breaks lookup.
		Map<String, IAdobeNLPComponentMetaInfo> result = new HashMap<String, IAdobeNLPComponentMetaInfo>();
		AdobeNLPComponentMetaInfo metaInfo = new AdobeNLPComponentMetaInfo();
		metaInfo.setName("Char based language detector");
		metaInfo.setComponentClass(CJKCharBasedDetector.class);
		metaInfo.setLanguages(ImmutableSet.of("ignore"));
		metaInfo.setNLPTypes(ImmutableSet.of("languagedetector"));
		result.put("Char based language detector", metaInfo);
		metaInfo = new AdobeNLPComponentMetaInfo();
		metaInfo.setName("Short Language Detector");
		metaInfo.setComponentClass(ShortLanguageDetector.class);
		metaInfo.setLanguages(ImmutableSet.of("ignore"));
		metaInfo.setNLPTypes(ImmutableSet.of("languagedetector"));
		result.put("Short Language Detector", metaInfo);
		metaInfo = new AdobeNLPComponentMetaInfo();
		metaInfo.setName("Language Detector");
		metaInfo.setComponentClass(LanguageDetector.class);
		metaInfo.setLanguages(ImmutableSet.of("ignore"));
		metaInfo.setNLPTypes(ImmutableSet.of("languagedetector"));
		result.put("Language Detector", metaInfo);
		// Wrapped as unmodifiable so callers cannot alter the registry. It is backed by a HashMap,
		// so iteration order is not fixed.
		COMPONENTS_SET = Collections.unmodifiableMap(result);
	}

	/**
	 * Method to retreive metadata of Language Detector Components
	 * 
	 * @return {@link COMPONENTS_SET} Metadata of Language Detector Components
	 */
	@Override
	public Collection<IAdobeNLPComponentMetaInfo> getAllComponentsInfo() {
		return COMPONENTS_SET.values();
	}

	/**
	 * Method to retreive instances of given Language Detector Component
	 * 
	 * @return {@link AdobeNLPComponentReference} Detector Instance with
	 *         provided name
	 */
	@Override
	public IAdobeNLPComponentReference getComponentWithName(String componentName) {
		// A null or unrecognized name returns null rather than throwing.
		AdobeNLPComponentReference componentReference = null;

		if (componentName != null) {
			IAdobeNLPComponent instance = null;
			// Every call builds a fresh instance and nothing is cached. Asking for "Language
			// Detector" therefore also constructs its own short and CJK detectors.
			if (componentName.equals("Char based language detector")) {
				instance = new CJKCharBasedDetector();
			} else if (componentName.equals("Short Language Detector")) {
				instance = new ShortLanguageDetector();
			} else if (componentName.equals("Language Detector")) {
				instance = new LanguageDetector();
			}

			if (instance != null) {
				// The metadata lookup uses the same string that matched, so the metadata is
				// present for all three recognized names.
				componentReference = new AdobeNLPComponentReference(
						COMPONENTS_SET.get(componentName), instance);
			}
		}
		return componentReference;
	}

}
