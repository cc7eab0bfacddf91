/*
 * Declares one stemming step that turns a text model into another text model.
 */
package com.adobe.nlp.components.basic.common.core;

import com.adobe.nlp.components.basic.common.model.TextModel;

/*
    Component: stemmer
*/
public interface IStemmer {
    public TextModel stem(TextModel textModel);
}
