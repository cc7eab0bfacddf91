/*
 * Builds Commons Configuration PropertiesConfiguration objects from a file, a stream or a resource
 * name, and flattens configurations or java.util.Properties into string maps for listing. Resource
 * names are resolved through ResourceFactory.getResourceUrl. Each successful load is logged at
 * debug level with its full key map, which is built even when debug output is off.
 */
package com.adobe.nlp.config.property;

import com.adobe.nlp.config.resource.ResourceFactory;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.configuration.CompositeConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.log4j.Logger;

public class PropertyFileParser
{
    private static final Logger logger = Logger.getLogger(PropertyFileParser.class.getName());

    public static Configuration getConfigurationFrom(File configFile)
            throws ConfigurationException
    {
        PropertiesConfiguration config = new PropertiesConfiguration(configFile);
        logger.debug("Config loaded: " + getConfigures(config));
        return config;
    }

    public static Configuration getConfigurationFrom(InputStream inputStream)
            throws ConfigurationException
    {
        // Created without a source file and then filled from the stream, so nothing ties it back
        // to a location on disk.
        PropertiesConfiguration config = new PropertiesConfiguration();
        config.load(inputStream);
        logger.debug("Config loaded from input stream: " + getConfigures(config));
        return config;
    }

    public static Configuration getConfigurationFrom(String configFile)
            throws ConfigurationException
    {
        URL configURL = ResourceFactory.getResourceUrl(configFile);
        if (configURL != null)
        {
            PropertiesConfiguration config = new PropertiesConfiguration(configURL);
            logger.debug("Config loaded: " + getConfigures(config));
            return config;
        }
        else
        {

            // A name that resolves to no URL becomes a ConfigurationException, which callers such
            // as CompositeConfigurationLoader log and skip.
            throw new ConfigurationException("No config founded at URL: '" + configFile + "'.");
        }
    }

    /**
     * Copies each entry with toString on both key and value; a null conf yields an empty map.
     */
    public static Map<String, String> getConfigures(Properties conf)
    {
        Map<String, String> list = new HashMap<String, String>();
        if (conf != null)
        {
            Enumeration<Object> keys = conf.keys();
            while (keys.hasMoreElements())
            {
                Object key = keys.nextElement();
                Object value = conf.get(key);
                list.put(key.toString(), value.toString());
            }

        }
        return list;
    }

    /**
     * Flattens any Configuration into key-to-string pairs and skips keys whose value is null. A
     * multi-valued property comes back as a list, so with the default comma delimiter a line
     * hosts=a,b is listed as "[a, b]".
     */
    public static Map<String, String> getConfigures(Configuration conf)
    {
        Map<String, String> list = new HashMap<String, String>();
        if (conf != null)
        {
            // values changed at runtime live in the in-memory configuration and take precedence
            Configuration changedConf = null;
            if (conf instanceof CompositeConfiguration)
            {
                CompositeConfiguration compConf = (CompositeConfiguration) conf;
                changedConf = compConf.getInMemoryConfiguration();
            }

            Iterator<String> keys = conf.getKeys();
            while (keys.hasNext())
            {
                String key = keys.next();
                Object value = null;
                // changedConf stays null for any configuration that is not a composite, so plain
                // configurations are read directly.
                if (changedConf != null && changedConf.containsKey(key))
                {
                    value = changedConf.getProperty(key);
                }
                else
                {
                    value = conf.getProperty(key);
                }

                if (value != null)
                {
                    list.put(key, value.toString());
                }
            }
        }
        return list;
    }
}
