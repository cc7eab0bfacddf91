/*
 * Resolves resource names to URLs, Files and input streams. Without a base folder it asks a class
 * loader; once the static BaseFolder is set, it joins the name onto that folder's absolute path.
 * The higher-level methods chain these steps, from name to URL to File to a stream or a newly
 * created file, and pass null along whenever the previous step found nothing. BaseFolder is shared
 * process-wide, so setting it changes how later name lookups resolve.
 */
package com.adobe.nlp.config.resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * read resource
 * 
 * 
 */
public class ResourceFactory
{
    private static final Logger logger = LoggerFactory.getLogger(ResourceFactory.class.getName());
    public static File BaseFolder = null;

    public static URL getResourceUrl(String filename)
    {
        URL fileURL = null;
        // With no base folder, a missing resource gives a null URL. With one, the URL is built
        // without checking that the file exists: for BaseFolder /opt/conf and name app.properties
        // the result is file:/opt/conf/app.properties.
        if (BaseFolder == null)
        {
            fileURL = Thread.currentThread().getContextClassLoader().getResource(filename);
        }
        else
        {
            try
            {
                fileURL = new URL("file:" + BaseFolder.getAbsolutePath() + File.separator
                        + filename);
            }
            catch (MalformedURLException e)
            {
                logger.error("getResourceUrl throw exception.", e);
            }
        }
        logger.info("resource URL: '" + fileURL + "' for filename:'" + filename + "'.");
        return fileURL;
    }

    /**
     * Resolves the same way as getResourceUrl, but asks the given class loader instead of the
     * thread's context loader when no base folder is set.
     */
    public static URL getResourceUrlWithClassLoader(ClassLoader classLoader, String filename)
    {
        URL fileURL = null;
        if (BaseFolder == null)
        {
            fileURL = classLoader.getResource(filename);
        }
        else
        {
            try
            {
                fileURL = new URL("file:" + BaseFolder.getAbsolutePath() + File.separator
                        + filename);
            }
            catch (MalformedURLException e)
            {
                logger.error("getResourceUrlWithClassLoader throw exception.", e);
            }
        }
        logger.info("resource URL: '" + fileURL + "' for filename:'" + filename + "'.");
        return fileURL;
    }

    public static File getFileFromUrl(URL fileURL)
    {
        File file = null;
        if (fileURL != null)
        {
            // Commons IO returns null for URLs that are not file URLs, so a classpath resource
            // packed inside a jar yields no File.
            file = FileUtils.toFile(fileURL);
        }
        return file;
    }

    /**
     * Returns null for a null or missing file; the caller owns any returned stream and must close
     * it.
     */
    public static FileInputStream getFileInputStreamFromFile(File file)
    {
        FileInputStream is = null;
        if (file != null)
        {
            try
            {
                is = new FileInputStream(file);
            }
            catch (FileNotFoundException e)
            {
                logger.error("getResourceForFileInputStream throw exception.", e);
            }
        }
        return is;
    }

    public static File getFileFromAbstractPath(String filename)
    {
        File file = FileUtils.getFile(filename);
        if (file == null)
        {
            logger.warn("getResourceForFile, no file founded at URL: '" + filename + "'.");
        }
        return file;
    }

    /**
     * Resolves the name and creates the file if it is absent. Under a base folder the file is
     * created there; a classpath name that resolves to nothing returns null.
     */
    public static File getOrCreateResourceForFilename(String filename)
    {
        File file = getResourceForFile(filename);
        return createResourceForFile(file);
    }

    public static File getResourceForFile(String filename)
    {
        URL fileURL = getResourceUrl(filename);
        return getFileFromUrl(fileURL);
    }

    public static File getResourceWithClassLoaderForFile(ClassLoader classLoader, String filename)
    {
        URL fileURL = getResourceUrlWithClassLoader(classLoader, filename);
        return getFileFromUrl(fileURL);
    }

    /**
     * The same File comes back whether it already existed, was just created or failed to be
     * created, so callers must check exists to learn the outcome.
     */
    public static File createResourceForFile(File file)
    {
        if (file != null && !file.exists())
        {
            try
            {
                // resource folder
                File parentFile = file.getParentFile();
                if (parentFile != null)
                {
                    parentFile.mkdirs();
                }
                file.createNewFile();
            }
            catch (IOException e)
            {
                logger.error("create resource file has error.", e);
            }
        }
        return file;
    }

    public static FileInputStream getResourceForFileInputStream(String filename)
    {
        URL fileURL = getResourceUrl(filename);
        File file = getFileFromUrl(fileURL);
        return getFileInputStreamFromFile(file);
    }

    public static FileInputStream getResourceWithClassLoaderForFileInputStream(
            ClassLoader classLoader, String filename)
    {
        URL fileURL = getResourceUrlWithClassLoader(classLoader, filename);
        File file = getFileFromUrl(fileURL);
        return getFileInputStreamFromFile(file);
    }

}
