/*
 * Holds one shared IConfiguration created when the class loads. The private constructor runs init
 * before getInstance can hand the object out.
 */
package com.adobe.nlp.config;

import com.adobe.nlp.config.core.IConfiguration;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Configuration implements IConfiguration{
    private static final Logger logger = LoggerFactory.getLogger(Configuration.class.getName());

    /**
     * Built during class initialization, so getInstance needs no locking and returns the same
     * object to every caller.
     */
    private static Configuration ourInstance = new Configuration();

    public static Configuration getInstance() {
        return ourInstance;
    }

    private Configuration() {
        init();
    }

    private void init() {
    }


    @Override
    public Map<String, String> listAll() {
        return null;
    }

    @Override
    public  String getString(String key){
        return null;
    }
}
