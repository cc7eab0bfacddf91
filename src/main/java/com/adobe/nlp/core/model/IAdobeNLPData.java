package com.adobe.nlp.core.model;

/**
 * 
 * Adobe NLP Data interface
 *
 */
public interface IAdobeNLPData {

}
