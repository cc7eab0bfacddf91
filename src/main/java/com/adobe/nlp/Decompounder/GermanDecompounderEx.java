/*
 * Decompounds text through an NLP component service. A single static runner is shared by every
 * instance and is set up by the first construction. runDecompounder wraps the text in a TextModel,
 * sends it as JSON to the "DecompounderEx" component, and parses the JSON reply into a
 * DecompounderOutput.
 */
package com.adobe.nlp.Decompounder;

import com.adobe.nlp.components.basic.common.model.DecompounderOutput;
import com.adobe.nlp.components.basic.common.model.TextModel;
import com.adobe.nlp.components.basic.decompounderex.factory.DecompounderExReference;
import com.adobe.nlp.core.annotation.component.AdobeNLPComponentFactories;
import com.adobe.nlp.core.service.AdobeNLPComponentService;
import com.adobe.nlp.core.service.IAdobeNLPComponentService;

@AdobeNLPComponentFactories (factorys = { DecompounderExReference.class })
public class GermanDecompounderEx
{
	private static IAdobeNLPComponentService adobeNLPRunner = null;
	
	private GermanDecompounderEx() {
		// Only the first construction configures the runner from this class's annotation; later
		// constructions reuse it.
		if(adobeNLPRunner == null)
		{
			adobeNLPRunner = AdobeNLPComponentService.createFromAnnotationAndConfigure(null, GermanDecompounderEx.class);
		}
	}

	public DecompounderOutput runDecompounder(String text) throws Exception {

		TextModel tData = new TextModel();
		tData.setText(text);

		// The runner stays null only if creation produced null.
		if (adobeNLPRunner == null) {
			throw new Exception("Cannot get Adobe NLP decompounder instance");
		}
		String result = adobeNLPRunner.runComponent("DecompounderEx", null, tData.toJson(tData));
		return (DecompounderOutput) new DecompounderOutput().toObject(result);
	}
	
	// Each call returns a new wrapper, but all wrappers share the one static runner.
	public static GermanDecompounderEx getInstance() {

		return new GermanDecompounderEx();
	}

}
