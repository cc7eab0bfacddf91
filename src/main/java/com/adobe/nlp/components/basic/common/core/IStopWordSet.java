package com.adobe.nlp.components.basic.common.core;

import com.adobe.nlp.components.basic.common.model.TextModel;
import com.adobe.nlp.core.model.IAdobeNLPData;

/*
	Name: Stop word set
*/
public interface IStopWordSet {
    /*
        Does this stop word set contain the provided word or any member of the set?
     */
    public IAdobeNLPData contains(TextModel text);

}
