/*
 * Base loader whose load chooses between two subclass hooks: external configures are tried first,
 * and the defaults only when that hook reports false.
 */
package com.adobe.nlp.config.property;

import com.adobe.nlp.config.core.IConfigureLoader;

import java.io.InputStream;

public abstract class AbstractPropertyFileConfigureLoaderWithExternal implements IConfigureLoader
{
    protected String externalConfiguresPath;

    public void setExternalConfiguresPath(String externalConfiguresPath)
    {
        this.externalConfiguresPath = externalConfiguresPath;
    }

    protected abstract boolean loadExternalConfigures();

    protected abstract boolean loadDefaultConfigures();
    
    @Override
    public void load(InputStream inputStream)
    {
        // fall back to the default configures when no external ones could be loaded
        if(!loadExternalConfigures())
        {
            // This method never reads the passed stream, and it discards the result of the
            // defaults hook.
            loadDefaultConfigures();
        }
    }



}
