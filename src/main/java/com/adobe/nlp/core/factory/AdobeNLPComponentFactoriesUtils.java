/*
 * Builds sets of IAdobeNLPComponentFactory instances from one of three sources: a property stream
 * whose factories key holds comma-separated class names, the factory classes
 * AdobeNLPComponentAnnotationUtils reports for a given class, or an explicit collection of
 * classes. Every path ends in addFactory, which makes one instance per class and logs and skips
 * classes that fail to instantiate. The stream path runs loadFromConfigure, then getFactories to
 * read and split the names, then resolves each name to a class. Results are HashSets, so an
 * instance equal to one already present is dropped.
 */
package com.adobe.nlp.core.factory;

import com.adobe.nlp.config.property.SimplePropertyFileConfigureLoader;
import com.adobe.nlp.core.processor.AdobeNLPComponentAnnotationUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdobeNLPComponentFactoriesUtils {
  private static final String FACTORIES = "factories";
  private static final String SPLITTER = ",";

  private static final Logger logger = LoggerFactory.getLogger(AdobeNLPComponentFactoriesUtils.class);

  /**
   * Always returns a set, which is empty when the stream is null, the factories value is missing
   * or blank, or no name resolves; the two methods below return null for null input instead.
   */
  public static Collection<IAdobeNLPComponentFactory> createAdobeNLPComponentFactorysFromConfigureFile(
      InputStream inputStream) {
    Collection<IAdobeNLPComponentFactory> factories = new HashSet<IAdobeNLPComponentFactory>();

    List<Class<? extends IAdobeNLPComponentFactory>> factoriesClazzFromConfigure = loadFromConfigure(inputStream);
    if (factoriesClazzFromConfigure != null) {
      for (Class<? extends IAdobeNLPComponentFactory> factoryClazz : factoriesClazzFromConfigure) {
        addFactory(factories, factoryClazz);
      }
    }

    return factories;
  }

  /**
   * Returns null, not an empty set, when the annotation utilities report no factory classes for
   * clazz.
   */
  public static Collection<IAdobeNLPComponentFactory> createAdobeNLPComponentFactorysFromAnnotation(
      Class<? extends Object> clazz) {
    Collection<IAdobeNLPComponentFactory> factories = null;

    Class<? extends IAdobeNLPComponentFactory>[] factoriesClazz = AdobeNLPComponentAnnotationUtils.getFactories(clazz);
    if (factoriesClazz != null) {
      factories = new HashSet<IAdobeNLPComponentFactory>();
      for (int i = 0; i < factoriesClazz.length; i++) {
        Class<? extends IAdobeNLPComponentFactory> factoryClazz = factoriesClazz[i];
        addFactory(factories, factoryClazz);
      }
    }

    return factories;
  }

  public static Collection<IAdobeNLPComponentFactory> createAdobeNLPComponentFactories(
      Collection<Class<? extends IAdobeNLPComponentFactory>> factoriesClazz) {
    Collection<IAdobeNLPComponentFactory> factories = null;

    if (factoriesClazz != null) {
      factories = new HashSet<IAdobeNLPComponentFactory>();
      for (Class<? extends IAdobeNLPComponentFactory> factoryClazz : factoriesClazz) {
        addFactory(factories, factoryClazz);
      }
    }

    return factories;
  }

  /**
   * The class needs an accessible no-argument constructor; failures are logged and swallowed, so
   * callers can get back fewer factories than classes given.
   */
  private static void addFactory(Collection<IAdobeNLPComponentFactory> factories,
      Class<? extends IAdobeNLPComponentFactory> factoryClazz) {
    try {
      IAdobeNLPComponentFactory factoryInstance = factoryClazz.newInstance();
      factories.add(factoryInstance);
    } catch (InstantiationException e) {
      logger.error("create factory instance error.", e);
    } catch (IllegalAccessException e) {
      logger.error("create factory instance error.", e);
    }
  }

  private static List<String> getFactories(InputStream inputStream) {
    List<String> factories = null;
    SimplePropertyFileConfigureLoader loader = new SimplePropertyFileConfigureLoader(inputStream);
    if (loader != null) {
      String value = loader.getString(FACTORIES);

      // A missing or blank value leaves factories null; for example the value a.F1,a.F2 splits
      // into the two names a.F1 and a.F2.
      if (value != null && value.trim().length() > 0) {
        String[] names = value.split(SPLITTER);
        factories = Arrays.asList(names);
      }
    }

    return factories;
  }

  private static List<Class<? extends IAdobeNLPComponentFactory>> loadFromConfigure(InputStream inputStream) {
    List<Class<? extends IAdobeNLPComponentFactory>> factoriesClazzFromConfigure = null;

    if (inputStream == null) {
      return null;
    }

    List<String> names = getFactories(inputStream);
    if (names != null) {
      factoriesClazzFromConfigure = new ArrayList<Class<? extends IAdobeNLPComponentFactory>>();
      for (String name : names) {
        Class<? extends IAdobeNLPComponentFactory> clazz = AdobeNLPComponentAnnotationUtils
            .getClassFromName(name);
        // Names that resolve to no class are logged and left out, so once names were read the
        // returned list can be empty but is not null.
        if (clazz != null) {
          factoriesClazzFromConfigure.add(clazz);
        } else {
          logger.warn("can NOT find class for name: " + name);
        }
      }
    }

    return factoriesClazzFromConfigure;
  }
}
