/*
 * Lemmatizes text by wrapping it in a lemmatizer input model set to workflow mode3 and sending it
 * as JSON to a component service shared by every instance. The JSON reply is parsed into an output
 * model, and its default lemmatized word is returned.
 */
package com.adobe.nlp.lemmatizer;

import com.adobe.nlp.components.basic.lemmatizer.factory.LemmatizerReference;
import com.adobe.nlp.components.basic.lemmatizer.model.LemmatizerInput;
import com.adobe.nlp.components.basic.lemmatizer.model.LemmatizerOutput;
import com.adobe.nlp.core.annotation.component.AdobeNLPComponentFactories;
import com.adobe.nlp.core.service.AdobeNLPComponentService;
import com.adobe.nlp.core.service.IAdobeNLPComponentService;

import java.io.IOException;

@AdobeNLPComponentFactories(factorys={LemmatizerReference.class})
public class Lemmatization {
	
	private static IAdobeNLPComponentService adobeNLPRunner = null;	
	
    static {
		if (adobeNLPRunner == null)
			adobeNLPRunner = AdobeNLPComponentService.createFromAnnotationAndConfigure(null, Lemmatization.class);		
	}	
	private LemmatizerOutput run (String text) throws IOException {
		LemmatizerInput dataModel = new LemmatizerInput();
		dataModel.setText(text);
		dataModel.setWorkflowMode(LemmatizerInput.LemmatizerWorkflowMode.mode3);		
		// If building the service produced null, every call fails here with an IOException.
		if (adobeNLPRunner == null)
			throw new IOException ("Cannot get language detection instance");
				
		String output = adobeNLPRunner.runComponent("Aodbe NLP Lemmatizer for En", null, dataModel.toJson(dataModel));
		return (LemmatizerOutput) new LemmatizerOutput().toObject(output);
	}
	
	public String getLemmatize (String text) throws IOException {
		return run (text).getDefaultLemmatizedWord();
	}		
	public static Lemmatization getInstance () {
		return new Lemmatization();
	}

	
}
