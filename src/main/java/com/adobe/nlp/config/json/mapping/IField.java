/*
 * Contract pairing one internal field name with its list of external names.
 */
package com.adobe.nlp.config.json.mapping;

import java.util.List;

public interface IField {
    public  String getInternalName();
    public void setInternalName(String internalName);

    public  List<String> getExternalNameList();
}
