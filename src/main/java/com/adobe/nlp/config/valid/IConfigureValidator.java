/*
 * Declares one check that judges an Apache Commons Configuration, answering with a boolean or
 * throwing ConfigureValidateException.
 */
package com.adobe.nlp.config.valid;

import org.apache.commons.configuration.Configuration;

public interface IConfigureValidator {
	public boolean isValid(Configuration configuration)
	        throws ConfigureValidateException;

}
