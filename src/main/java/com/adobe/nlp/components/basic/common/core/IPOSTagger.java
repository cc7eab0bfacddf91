package com.adobe.nlp.components.basic.common.core;

import com.adobe.nlp.components.basic.common.model.TextListModel;
import com.adobe.nlp.components.basic.common.model.TokenListModel;

/*
    Component: POS Tagger
*/
public interface IPOSTagger {
    /*
        Gets a POS tag for each token provided
    */
    public TextListModel tag(TokenListModel tokenList);
}
