package com.adobe.nlp.components.basic.common.core;

import com.adobe.nlp.core.model.IAdobeNLPData;

/*
	Name: Language detection
*/
public interface ILanguageDetector {
    /*
        detect the language for the provided text
     */
    public IAdobeNLPData process(IAdobeNLPData data);
}
