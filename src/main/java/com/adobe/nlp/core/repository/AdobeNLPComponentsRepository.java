/*
 * Holds one process-wide map from component id to component reference, reached through a lazily
 * created singleton. register admits a reference only when it has a non-null id, non-empty meta
 * info and a component instance, and the first reference stored for an id is kept. Lookups read
 * the concurrent map directly, without locking.
 */
package com.adobe.nlp.core.repository;

import com.adobe.nlp.core.factory.IAdobeNLPComponentReference;
import com.adobe.nlp.core.model.component.IAdobeNLPComponentMetaInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Singleton registry of component references, keyed by component id.
 */
public class AdobeNLPComponentsRepository {

    private static final Logger logger = LoggerFactory.getLogger(AdobeNLPComponentsRepository.class.getName());

    /**
     * Created on the first getInstance call; the synchronized getter stops racing callers from
     * building two instances.
     */
    private static AdobeNLPComponentsRepository instance = null;

    private final Map<String, IAdobeNLPComponentReference> componentsRepository = new ConcurrentHashMap<>();

    private AdobeNLPComponentsRepository() {
    }

    public static synchronized AdobeNLPComponentsRepository getInstance() {
        if (instance == null) {
            instance = new AdobeNLPComponentsRepository();
        }
        return instance;
    }

    /**
     * Returns null for an unknown id, but a null id makes ConcurrentHashMap throw
     * NullPointerException, whereas isRegistered returns false for it.
     */
    public IAdobeNLPComponentReference getReference(String id) {
        return componentsRepository.get(id);
    }

    public boolean isRegistered(String id) {
        if (id != null) {
            return componentsRepository.containsKey(id);
        }
        return false;
    }

    /**
     * Synchronized so that the isRegistered check and the put cannot interleave with another
     * register call; a second reference for the same id is dropped and only logged.
     */
    public synchronized void register(IAdobeNLPComponentReference reference) {
        if (reference != null) {
            String id = reference.getId();
            IAdobeNLPComponentMetaInfo metaInfo = reference.getMetaInfo();
            // getMetaInfo must not return null for a non-null reference, because isEmpty is called
            // on its result directly.
            if (id != null && !metaInfo.isEmpty() && reference.hasComponent()) {
                if (isRegistered(id)) {
                    logger.info("component with name: " + id + " already registered, will skip this registration!");
                } else {
                    componentsRepository.put(id, reference);
                    logger.debug("component with name: " + id + " is registered!");
                }
            }
        }
    }

    /**
     * Removes the reference's component instance before dropping the map entry, so code still
     * holding the reference no longer reaches that instance.
     */
    private void unregister(String id) {
        if (id != null) {
            if (isRegistered(id)) {
                IAdobeNLPComponentReference reference = getReference(id);
                if (reference != null) {
                    if (reference.hasComponent()) {
                        reference.setComponentInstance(null);
                    }
                    componentsRepository.remove(id);
                }
            }
        }
    }
}
