/*
 * Registers one German decompounder component and hands out references to it by name. A static
 * block builds its metadata once into an unmodifiable map keyed by component name.
 * getAllComponentsInfo exposes that metadata, and getComponentWithName pairs the same metadata
 * entry with a newly built DecompounderEx set to Locale.GERMAN.
 */
package com.adobe.nlp.components.basic.decompounderex.factory;

import com.adobe.nlp.components.basic.decompounderex.DecompounderEx;
import com.adobe.nlp.core.factory.AdobeNLPComponentReference;
import com.adobe.nlp.core.factory.IAdobeNLPComponentFactory;
import com.adobe.nlp.core.factory.IAdobeNLPComponentReference;
import com.adobe.nlp.core.model.component.AdobeNLPComponentMetaInfo;
import com.adobe.nlp.core.model.component.IAdobeNLPComponentMetaInfo;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A factory class that encapsulates instantiating different components
 *
 */
public class DecompounderExReference implements IAdobeNLPComponentFactory {
    /**
     * Keyed by component name. The key "DecompounderEx" is repeated as a literal in
     * getComponentWithName, so both places must change together.
     */
    final public static Map<String, IAdobeNLPComponentMetaInfo> COMPONENTS_SET;

    static {
        Map<String, IAdobeNLPComponentMetaInfo> result = new HashMap<>();
        AdobeNLPComponentMetaInfo metaInfo;

        {
            metaInfo = new AdobeNLPComponentMetaInfo();
            metaInfo.setComponentClass(DecompounderEx.class);
            metaInfo.setName("DecompounderEx");
            Set<String> languages = new HashSet<>();
            languages.add("german");
            metaInfo.setLanguages(languages);
            Set<String> types = new HashSet<>();
            types.add("decompounder");
            metaInfo.setNLPTypes(types);
            result.put("DecompounderEx", metaInfo);
        }

        // The wrapper stops callers from adding or replacing entries after class initialization.
        COMPONENTS_SET = Collections.unmodifiableMap(result);
    }

    @Override
    public Collection<IAdobeNLPComponentMetaInfo> getAllComponentsInfo()
    {
        return COMPONENTS_SET.values();
    }

    @Override
    public IAdobeNLPComponentReference getComponentWithName(String componentName)
    {
        // Stays null for a null name or for any name other than "DecompounderEx", so callers must
        // check the result.
        AdobeNLPComponentReference componentReference = null;

        if (componentName != null)
        {
            if (componentName.equals("DecompounderEx")) {
                // A new instance is built on every matching call and nothing is cached.
                DecompounderEx decompounderex = new DecompounderEx.DecompounderExBuilder().setLocale(Locale.GERMAN).build();
                componentReference = new AdobeNLPComponentReference(COMPONENTS_SET.get("DecompounderEx"), decompounderex);
            }
        }

        return componentReference;
    }
}
