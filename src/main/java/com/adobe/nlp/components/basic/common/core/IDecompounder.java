package com.adobe.nlp.components.basic.common.core;

import com.adobe.nlp.components.basic.common.model.TextModel;
import com.adobe.nlp.core.model.IAdobeNLPData;

/*
    Program: decompounder
*/
public interface IDecompounder {
    /*
        decompound the term into a list of terms
     */
    public IAdobeNLPData decompound(TextModel textModel);
}
