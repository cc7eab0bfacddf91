package com.adobe.nlp.core.model.constants;

/** Component Enum */
public enum SupportedComponentEnum {
    /**
     * Unknown Component enum. Represents a component which type is not supported.
     */
    UNKNOWN(AdobeNLPComponentConstants.COMPONENT_TYPE_UNKNOWN), 
    /**Language Detector Component enum.**/
    LANGUAGEDETECTOR(AdobeNLPComponentConstants.COMPONENT_TYPE_LANGUAGEDETECTOR),
    /**Tokenizer Component enum.**/
    TOKENIZER(AdobeNLPComponentConstants.COMPONENT_TYPE_TOKENIZER),
    /**Tagger Component enum.**/
    POSTAGGER(AdobeNLPComponentConstants.COMPONENT_TYPE_POSTAGGER), 
    /**Stemmer Component enum.**/
    STEMMER(AdobeNLPComponentConstants.COMPONENT_TYPE_STEMMER),
    /**Decompounder Component enum.**/
    DECOMPOUNDER(AdobeNLPComponentConstants.COMPONENT_TYPE_DECOMPOUNDER), 
    /**Stopword Component enum.**/
    STOPWORD(AdobeNLPComponentConstants.COMPONENT_TYPE_STOPWORD),
    /**Sentence Detection Component enum.**/
    SENTENCEDETECTOR(AdobeNLPComponentConstants.COMPONENT_TYPE_SENTENCEDETECTOR);

    private String componentName;

    private SupportedComponentEnum(String componentName) {
        this.componentName = componentName;
    }

    public String getComponentName() {
        return componentName;
    }

    /**
     * Enum constants are JVM-wide singletons, so this changes the name seen by every user of the
     * constant.
     */
    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    /**
     * <p>
     * from String to SupportedComponentEnum.
     * </p>
     * 
     * @param component
     * @return the matching enum or null
     */
    public static SupportedComponentEnum fromString(String component) {
        // Matches the uppercased input against constant names, not componentName. Both "Tokenizer"
        // and "sentenceDetector" resolve this way. Null or unknown input returns null instead of
        // throwing, because valueOf's IllegalArgumentException is caught.
        SupportedComponentEnum result = null;
        try {
            if (component == null) {
                return result;
            }
            component = component.toUpperCase();
            result = SupportedComponentEnum.valueOf(component);
        } catch (Exception e) {
            // not a known constant
        }
        return result;
    }

}
