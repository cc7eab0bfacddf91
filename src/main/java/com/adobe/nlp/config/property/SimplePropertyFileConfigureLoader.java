/*
 * Wraps a java.util.Properties table filled from input streams, and answers key lookups and full
 * listings from it.
 */
package com.adobe.nlp.config.property;

import com.adobe.nlp.config.core.IConfiguration;
import com.adobe.nlp.config.core.IConfigureLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimplePropertyFileConfigureLoader implements IConfigureLoader,IConfiguration
{
    private static final Logger logger = LoggerFactory.getLogger(SimplePropertyFileConfigureLoader.class
            .getName());
    
    
    private Properties prop = new Properties();
    
    
   
    /**
     * Loads at once. A null stream leaves the loader empty and an I/O error is only logged, so
     * neither case makes construction throw.
     */
    public SimplePropertyFileConfigureLoader(InputStream inputStream) 
    {
        load(inputStream);
    }


    @Override
    public void load(InputStream inputStream)
    {
        if(inputStream!=null)
        {
            try
            {
                // Each call adds to the same table, so a key seen again overwrites the earlier
                // value. Properties.load leaves the stream open for the caller to close.
                prop.load(inputStream);
            }
            catch (IOException e)
            {
                logger.error("insert error.",e);
            }
        }
    }
    
    @Override
    public Map<String,String> listAll()
    {
        return PropertyFileParser.getConfigures(prop);
    }
    
    @Override
    public String getString(String key)
    {
        return prop.getProperty(key);
    }


  


 
}
