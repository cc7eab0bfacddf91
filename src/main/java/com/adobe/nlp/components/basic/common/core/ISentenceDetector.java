package com.adobe.nlp.components.basic.common.core;

import com.adobe.nlp.components.basic.common.model.TextModel;
import com.adobe.nlp.components.basic.common.model.TokenListModel;

/*
    Component: Sentence detector
*/
public interface ISentenceDetector {

    /*
        breaks the blob of text into sentence tokens
     */
    public TokenListModel sentDetect(TextModel text);
}
