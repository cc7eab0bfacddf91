package com.adobe.nlp.core.model.constants;

/** Language Enum */
public enum SupportedLanguageEnum {

    /**Ignore Language enum, the component handle no Language issue.**/
    IGNORE(AdobeNLPConstants.LANGUAGE_IGNORE),
    /**English enum.**/
    ENGLISH(AdobeNLPConstants.LANGUAGE_ENGLISH), 
    /**German enum.**/
    GERMAN(AdobeNLPConstants.LANGUAGE_GERMAN), 
    /**French enum.**/
    FRENCH(AdobeNLPConstants.LANGUAGE_FRENCH),
    /**Korean enum.**/
    KOREAN(AdobeNLPConstants.LANGUAGE_KOREAN), 
    /**Japanese enum.**/
    JAPANESE(AdobeNLPConstants.LANGUAGE_JAPANESE);

    private String language;

    private SupportedLanguageEnum(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Enum constants are JVM-wide singletons, so this changes the language seen by every user of
     * the constant.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * <p>
     * from String to SupportedLanguageEnum.
     * </p>
     * 
     * @param language
     * @return the matching enum or null
     */
    public static SupportedLanguageEnum fromString(String language) {
        // Case-insensitive lookup by constant name: "English" becomes ENGLISH. Null input, or a
        // name with no constant such as "spanish", returns null instead of throwing.
        SupportedLanguageEnum result = null;
        try {
            if (language == null) {
                return result;
            }
            language = language.toUpperCase();
            result = SupportedLanguageEnum.valueOf(language);
        } catch (Exception e) {
            // not a known constant
        }
        return result;
    }

}
