package com.adobe.nlp.components.basic.common.core;

/*
	Name: lemmatizer
*/
public interface ILemmatizer {
}
