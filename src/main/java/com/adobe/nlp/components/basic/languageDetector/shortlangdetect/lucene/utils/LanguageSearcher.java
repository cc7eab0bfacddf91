/*
 * Looks up single words in a Lucene index that maps each word to the languages it belongs to. The
 * index is packaged as a resource. A static block resolves the index location once. On the first
 * lookup, createSearcher opens a shared reader and searcher, picking the FSDirectory.open overload
 * by reflection from the Lucene specification version. searchIndex runs an exact term query on the
 * word field and accepts only one matching document. searchWordInLang and getLanguagesFromIndex
 * then read that document's lang field. All state is static and shared by every caller.
 */
package com.adobe.nlp.components.basic.languageDetector.shortlangdetect.lucene.utils;

import com.adobe.nlp.resource.ResourceFactory;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.lucene.LucenePackage;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexNotFoundException;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LanguageSearcher {

    private static final String INDEX_DIRECTORY = "profiles/LangDetector/index/LANG_LUCENE_INDEX_SIMPLIFIED/";
    private static final String WORD = "word";
    private static final String LANGUAGE = "lang";
    /**
     * Volatile so that the unlocked null checks see a searcher that another thread has already
     * published.
     */
    private static volatile IndexSearcher indexSearcher = null;
    private static volatile IndexReader reader = null;
    private static Logger logger = LoggerFactory.getLogger(LanguageSearcher.class);
    // URI of the language index directory
    private static URI indxDir = null;
    /**
     * Guards the one-time resolution of indxDir and the opening of the reader and searcher.
     */
    private static Lock lock = new ReentrantLock();

    static {
        try {
            lock.lock();
            // If resolving fails, the error is only logged and indxDir stays null, so the class
            // still loads.
            URL url = ResourceFactory.getResourceUrl(INDEX_DIRECTORY);
            indxDir = url.toURI();
            logger.info("Index Directory URI created: " + indxDir);
        } catch (Exception e) {
            logger.error("Error in initatializing Index",e);
        } finally {
            lock.unlock();
        }
    }

    public static void createSearcher() throws Exception {

        boolean locked = false;
        try {
            // Double-checked creation: the outer test skips the lock once both fields are set. The
            // inner test repeats the check after locking, so a thread that waited does not open a
            // second reader.
            if(indexSearcher == null || reader == null) {
                lock.lock();
                locked = true;
                if(indexSearcher == null) {
                    String luceneVersion = LucenePackage.get().getSpecificationVersion();
                    logger.debug("Lucene Version Obtained: " + luceneVersion);
                    Object filePath;
                    Method openMethod;
                    // A version such as "4.10.4" takes the File overload, and any other version,
                    // such as "5.5.0", takes the Path overload. A null version also falls through
                    // to File.
                    if (luceneVersion != null && !luceneVersion.startsWith("4")) {
                        filePath = Paths.get(indxDir);
                        openMethod = FSDirectory.class.getDeclaredMethod("open", Path.class);
                    } else {
                        filePath = new File(indxDir);
                        openMethod = FSDirectory.class.getDeclaredMethod("open", File.class);
                    }

                    //Reflection used as the method signatures of FSDirectory.open are not common
                    //across Lucene 5.0 and Lucene 4.0 versions.
                    reader = DirectoryReader.open((Directory) openMethod.invoke(null, filePath));
                    // The searcher is assigned after the reader, so a non-null searcher means the
                    // reader is already open.
                    indexSearcher = new IndexSearcher(reader);
                    logger.debug("Index Searcher created");
                }
            }

        } catch (IndexNotFoundException e) {
            // A missing index is logged and swallowed, so the searcher stays null and searchIndex
            // returns null instead of throwing.
            logger.error(e.getMessage(), e);
            return;
        } finally {
            // Unlocks only if this call took the lock, because the fast path never locks.
            if (locked) {
                lock.unlock();
            }
        }

    }

    public static boolean searchWordInLang(String text, String lang) throws Exception {
        try {
            if(text == null || text.isEmpty() || lang == null || lang.isEmpty()) {
                logger.warn("Null values are present for the text and languages");
                return false;
            }

            Document d = searchIndex(text);
            // This is a substring test on the whole lang field after trimming and lowercasing, so
            // " EN " is checked as "en" anywhere in the field.
            return (d == null)?false:d.get(LANGUAGE).contains(lang.trim().toLowerCase());

        } catch (Exception e) {
            logger.error("Error occured in searching word for language",e);
            throw e;
        }
    }

    public static String[] getLanguagesFromIndex(String text) throws Exception {
        if(text == null || text.isEmpty()) {
            logger.warn("Null values are present for the text and languages");
            // Empty input and a word with no hit both give null, not an empty array.
            return null;
        }

        String[] possibleLangs = null;
        try {

            Document d = searchIndex(text);
            if(d != null) {
                String allLangs = d.get(LANGUAGE);
                // A field of "en,fr" splits into ["en", "fr"], and the entries are not trimmed.
                possibleLangs = allLangs.split(",");
            }

        } catch (Exception e) {
            logger.error("Error occured in searching word for language",e);
            throw e;
        }
        return possibleLangs;
    }

    public static Document searchIndex(String word) throws Exception {

        if(word == null || word.isEmpty()) {
            logger.warn("Null values are present for the text and languages");
            return null;
        }
        // The searcher is opened lazily on the first search.
        if (indexSearcher == null)
            createSearcher();

        if(indexSearcher == null) {
            logger.error("IndexSearcher Not Found");
            return null;
        }

        // A TermQuery is exact and unanalysed, so the word must match the indexed form in case and
        // spacing.
        Query query = new TermQuery(new Term(WORD, word));

        // search with a limit for safety
        TopDocs topDocs = indexSearcher.search(query, 5);
        ScoreDoc[] hits = topDocs.scoreDocs;

        // No hit means the word is not in the index.
        if (hits.length == 0) {
            logger.debug("Nothing found for word: " + word);
            return null;
        } else if (hits.length == 1) {
            int docId = hits[0].doc;
            Document d = indexSearcher.doc(docId);
            logger.debug("Searched: " + d);
            return d;
        } else {
            // With more than one hit, up to the 5 retrieved documents are logged before the
            // exception is thrown, because each word is expected to appear only once.
            for (int i = 0; i < hits.length; i++) {
                int docId = hits[i].doc;
                logger.warn(indexSearcher.doc(docId).toString());
            }
            throw new Exception("Corrupted Index! Too many results obtained. Expected a single result for word: "
                    + word);
        }
    }

}
