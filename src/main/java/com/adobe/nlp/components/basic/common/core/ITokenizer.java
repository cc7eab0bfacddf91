package com.adobe.nlp.components.basic.common.core;

import com.adobe.nlp.components.basic.common.model.TextModel;
import com.adobe.nlp.components.basic.common.model.TokenListModel;

/*
	function: Provides tokenization for text
*/
public interface ITokenizer {
    /*
        Tokenize every word in the text provided
     */
    public TokenListModel tokenize(TextModel textModel);


}
