/*
 * Contract for objects that fill themselves from a configuration input stream.
 */
package com.adobe.nlp.config.core;

import java.io.InputStream;

public interface IConfigureLoader {
    public void load(InputStream inputStream);
}
