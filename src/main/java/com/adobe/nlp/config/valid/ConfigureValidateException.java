package com.adobe.nlp.config.valid;

public class ConfigureValidateException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs a <code>ConfigureValidateException</code> with the specified
	 * detail message.
	 * 
	 * @param message
	 *            the detail message.
	 */
	public ConfigureValidateException(String message) {
		super(message);
	}

	/**
	 * Keeps the given exception as the cause; the message becomes the cause's toString(), or null
	 * if the cause is null.
	 */
	public ConfigureValidateException(Exception e) {
		super(e);
	}
}
