package com.adobe.nlp.components.basic.common.core;

import com.adobe.nlp.components.basic.common.model.TextModel;

/*
    Name: Normalizer
 */
public interface INormalizer {
    /*
        Normalize the Term
     */
    public TextModel normalize(TextModel textModel);
}
