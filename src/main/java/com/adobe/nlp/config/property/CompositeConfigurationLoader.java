/*
 * Collects property files and streams into one Commons Configuration CompositeConfiguration, and
 * serves lookups, listings and runtime overrides from it. Each source is parsed through
 * PropertyFileParser and appended in call order, so earlier sources take precedence. A source that
 * fails to load is logged and skipped rather than thrown to the caller.
 */
package com.adobe.nlp.config.property;

import com.adobe.nlp.config.core.IConfiguration;
import com.adobe.nlp.config.core.IConfigureLoader;

import java.io.InputStream;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.configuration.CompositeConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.log4j.Logger;

public class CompositeConfigurationLoader implements IConfigureLoader,IConfiguration
{
    private static final Logger logger = Logger.getLogger(CompositeConfigurationLoader.class
            .getName());

    private CompositeConfiguration collectedConfig = new CompositeConfiguration();

    @Override
    public Map<String, String> listAll()
    {
        // Goes through PropertyFileParser.getConfigures, which reports values set with setProperty
        // ahead of those from the loaded sources.
        return PropertyFileParser.getConfigures(collectedConfig);
    }

    @Override
    public String getString(String key)
    {
        return collectedConfig.getString(key);
    }

    @Override
    public void load(InputStream inputStream)
    {
        try
        {
            Configuration conf = PropertyFileParser.getConfigurationFrom(inputStream);
            addConfiguration(conf);
        }
        catch (ConfigurationException e)
        {
            // Failures are only logged, so the caller sees an unchanged configuration rather than
            // an exception.
            logger.warn("can NOT get configuration from input stream.");
            logger.fatal(e.getMessage(), e);
        }
    }

    public void addPropertiesConfigurations(String[] filenames)
    {
        // A null or empty array does nothing; names are loaded in array order, which fixes their
        // precedence.
        if (filenames != null && filenames.length > 0)
        {
            for (String filename : filenames)
            {
                this.addPropertiesConfiguration(filename);
            }
        }
    }

    public void addPropertiesConfiguration(String filename)
    {
        try
        {
            // ResourceFactory resolves the name against the classpath or its base folder before
            // parsing.
            Configuration conf = PropertyFileParser.getConfigurationFrom(filename);
            addConfiguration(conf);
            logger.debug("configuration loaded from file: '" + filename + "'.");
        }
        catch (ConfigurationException e)
        {
            logger.warn("can NOT get configuration from file: '" + filename + "'.");
            logger.fatal(e.getMessage(), e);
        }
    }

    public void addPropertiesConfigurationList(Collection<String> filenameList)
    {
        this.addPropertiesConfigurations(filenameList.toArray(new String[0]));
    }

    private void addConfiguration(Configuration config)
    {
        // Added as an ordinary source, so a key found in several sources takes the first one's
        // value in lookups and listings alike; setProperty writes land in the composite's own
        // in-memory configuration.
        collectedConfig.addConfiguration(config, false);
    }

    public void setProperty(String key, Object value)
    {
        collectedConfig.setProperty(key, value);
    }

    /**
     * @return the collectedConfig
     */
    public CompositeConfiguration getCollectedConfig()
    {
        return collectedConfig;
    }

    public void clear()
    {
        // The composite is cleared and then replaced, so any instance earlier returned by
        // getCollectedConfig is left empty and detached from this loader.
        collectedConfig.clear();
        collectedConfig = new CompositeConfiguration();
    }

}
