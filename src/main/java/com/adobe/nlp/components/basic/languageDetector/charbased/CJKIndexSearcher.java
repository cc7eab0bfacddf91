package com.adobe.nlp.components.basic.languageDetector.charbased;

import com.adobe.nlp.resource.ResourceFactory;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;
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

/**
 * This Class Handles the searching of the index for a given word and returns
 * respective set of languages in which given word may be found
 * 
 */
public final class CJKIndexSearcher {

	/** Represents the location of Index Directory */
	private static final String INDEX_DIRECTORY = "profiles/LangDetector/unihan_idx";

	/**
	 * Field names must match those stored in the Lucene index. The lookup key field holds the
	 * character and the language field holds the language list.
	 */
	private static final String UNICODE = "unicode";

	private static final String LANGUAGE = "lang";

	private static IndexSearcher indexSearcher;

	private static IndexReader reader;

	private static Logger logger = Logger.getLogger(CJKIndexSearcher.class);

	private static URI indxDir;

	private static Lock lock = new ReentrantLock();

	static {
		// A failure here is logged, not thrown, so the class still loads with a null searcher.
		// searchIndex retries creation on first use.
		try {
			lock.lock();
			// Load directory
			URL url = ResourceFactory.getResourceUrl(INDEX_DIRECTORY);
			// A missing resource makes this throw. The catch below absorbs it and leaves indxDir
			// null.
			indxDir = url.toURI();
			logger.info("Index Directory URI created: " + indxDir);
			createSearcher();
		} catch (Exception e) {
			logger.error("Error in initatializing Index", e);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Default Constructor. This class should not be initialised
	 */
	private CJKIndexSearcher() {
	}

	/**
	 * Initializes Lucene Searcher
	 * 
	 * @throws Exception
	 */
	public static void createSearcher() throws Exception {
		// The lock must be reentrant because the static initializer calls this method while it
		// already holds the same lock.
		lock.lock();
		try {
			// This guard means repeated calls reuse the open reader and searcher instead of
			// reopening the index.
			if (indexSearcher == null || reader == null) {
				String luceneVersion = LucenePackage.get()
						.getSpecificationVersion();
				logger.debug("Lucene Version Obtained: " + luceneVersion);
				Object filePath;
				Method m;

				// Lucene 4 opens directories from a File, later versions from a Path
				if (luceneVersion == null || luceneVersion.startsWith("4")) {
					filePath = new File(indxDir);
					// Reflection is used because FSDirectory.open takes a File in Lucene 4 and a
					// Path in later versions, so a direct call compiles against only one of them.
					m = FSDirectory.class.getDeclaredMethod("open", File.class);
				} else {
					filePath = Paths.get(indxDir);
					m = FSDirectory.class
							.getDeclaredMethod("open", Path.class);
				}

				// open is static, hence the null target.
				reader = DirectoryReader.open((Directory) m.invoke(null,
						filePath));
				// Get Index Searcher
				indexSearcher = new IndexSearcher(reader);
				logger.debug("Index Searcher created");
			}
		} catch (IndexNotFoundException e) {
			logger.error(e.getMessage(), e);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * This Method returns all languages of the given word
	 * 
	 * @param text
	 *            The word to be searched
	 * @return String List of languages in which given word may be found
	 * @throws Exception
	 */
	public static String getResults(String text) throws Exception {
		try {
			Document d = searchIndex(text);
			if (d == null)
				return null;
			// Retreive Language String List
			String langs = d.get(LANGUAGE);
			// An empty language field is treated the same as a missing one.
			if (langs == null || langs.isEmpty()) {
				return null;
			} else {
				return langs;
			}
		} catch (Exception e) {
			logger.error("Error occured in searching word for language", e);
			// The exception is rethrown after logging, so callers still receive it.
			throw e;
		}
	}

	/**
	 * This Method returns the indexed Document whose unicode field matches
	 * the given word
	 * 
	 * @param word
	 *            The word to be searched
	 * @return Document matching the given word, or null if none or more than
	 *         one is found
	 * @throws Exception
	 */
	private static Document searchIndex(final String word) throws Exception {
		if (indexSearcher == null) {
			createSearcher();
		}
		// This second check is needed because createSearcher logs a missing index instead of
		// throwing, which can leave the searcher null.
		if (indexSearcher == null) {
			logger.error("IndexSearcher Not Found");
			return null;
		}
		logger.debug("Input: " + word);
		// A TermQuery looks up the word verbatim in the unicode field, with no analysis applied.
		Query queryWord = new TermQuery(new Term(UNICODE, word));
		logger.debug("Query: " + queryWord);
		// At most one hit is requested.
		TopDocs topDocs = indexSearcher.search(queryWord, 1);
		logger.debug("Top Docs: " + topDocs.totalHits);
		ScoreDoc[] hits = topDocs.scoreDocs;
		if (hits.length == 0) {
			logger.debug("Nothing found for word: " + word);
			return null;
		} else if (hits.length == 1) {
			int docId = hits[0].doc;
			Document d = indexSearcher.doc(docId);
			logger.debug("Searched: " + d);
			return d;
		} else {
			logger.error("Too many results Obtained..");
		}
		return null;

	}

}
