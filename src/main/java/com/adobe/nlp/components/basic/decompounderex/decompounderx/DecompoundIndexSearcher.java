package com.adobe.nlp.components.basic.decompounderex.decompounderx;

import com.adobe.nlp.resource.ResourceFactory;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;
import org.apache.lucene.LucenePackage;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexNotFoundException;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;

/**
 * Configure IndexSearcher and to be used for matching words in default Corpus.
 * Corpus is stored as a Lucene Index.
 *
 */
public class DecompoundIndexSearcher {

	static final String INDEX_DIRECTORY = "profiles/decompounder"; // Default index folder
	
	private static final String WORD = "word";  //Index field for word
	public static final String LANG = "lang";
	
	// Index Searcher instances, one for each index folder searched
	private static final Map<String, IndexSearcher> indexSearchers = new ConcurrentHashMap<String, IndexSearcher>();
	
	private static Logger logger = Logger.getLogger(DecompoundIndexSearcher.class);

	private static Lock lock = new ReentrantLock();

	private static void createSearcher(String directory) throws Exception {

		boolean locked = false;
		try {
			// The outer check runs without the lock. The inner check under the lock keeps two
			// threads from both opening the index.
			if (indexSearchers.get(directory) == null) {
				lock.lock();
				locked = true;
				if (indexSearchers.get(directory) == null) {
					URL url = ResourceFactory.getResourceUrl(directory);
					URI indxDir = url.toURI();
					logger.info("Index Directory URI created: " + indxDir);
					String luceneVersion = LucenePackage.get().getSpecificationVersion();
					logger.debug("Lucene Version Obtained: " + luceneVersion);
					Object filePath;
					Method m;
					// FSDirectory.open takes a Path from Lucene 5 on, a File in Lucene 4
					if (luceneVersion != null && !luceneVersion.startsWith("4")) {
					
						filePath = Paths.get(indxDir);
						m = FSDirectory.class.getDeclaredMethod("open", Path.class);
					} else {
						filePath = new File(indxDir);
						m = FSDirectory.class.getDeclaredMethod("open", File.class);
					}
					IndexReader reader = DirectoryReader.open((Directory) m.invoke(null,
							filePath));
					indexSearchers.put(directory, new IndexSearcher(reader));
					logger.debug("Index Searcher created");

				}
			}
		} catch(IndexNotFoundException e) {
			logger.error(e.getMessage(),e);
			throw e;
		}
		finally
		{
			if (locked) {
				lock.unlock();
			}
		}


	}
	
	/**
	 * Check if word exists in index. Can be used by other components to check if word is valid
	 * @param word word to be checked
	 * @param lang Language of word
	 * @return result
	 * @throws Exception 
	 * 
	 */
	
	public static Boolean isValidWord(String word,String lang) throws Exception {
		return isValidWord(word, lang, INDEX_DIRECTORY);
	}
	
	/**
	 * Check if word exists in the index stored in the given folder.
	 * @param directory Index folder, found through ResourceFactory
	 */
	public static Boolean isValidWord(String word,String lang,String directory) throws Exception {
		// Null or empty words count as invalid without touching the index.
		if(word ==null || word.isEmpty()) {
			return false;
		}
		Boolean res = null;
		try {
			Document doc = searchIndex(word,lang,directory);
			
			if(doc==null) {
				res = false;
			} else {
				res = true;
			}
		} catch (Exception e){
			logger.error("Error in creating Index Searcher " + e.getMessage(),e);
			// Rethrown so that the whole decompound call fails instead of treating the word as
			// unknown.
			throw e;
			
		}
		
		return res;
	}
	
	
	/**
	 * Internal method to search index, returns null if word is not found.
	 * @param word Word to be searched
	 * @param lang Language of word to be searched
	 * @param directory Index folder to be searched
	 * @return Document Matching document
	 * @throws Exception
	 */
	private static Document searchIndex(String word,String lang,String directory) throws Exception {
		if(indexSearchers.get(directory)==null) {
			createSearcher(directory);
		}
		
		IndexSearcher indexSearcher = indexSearchers.get(directory);
		if(indexSearcher==null) {
			logger.error("IndexSearcher Not Found");
			return null;
		}
		
		// Both terms must match the indexed values exactly, so callers must pass the word in the
		// same case as the index; DecompounderX lowercases first.
		Query queryWord = new TermQuery(new Term(DecompoundIndexSearcher.WORD, word));
		Query queryLang = new TermQuery(new Term(DecompoundIndexSearcher.LANG, lang));
		
		BooleanQuery query = new BooleanQuery();
		
		query.add(queryWord,BooleanClause.Occur.MUST);
		query.add(queryLang,BooleanClause.Occur.MUST);
		
		logger.debug("Query: " + query);
		// At most one hit is requested.
		TopDocs topDocs = indexSearcher.search(query, 1);
				
		logger.debug("Top Docs: " + topDocs.totalHits);

		ScoreDoc[] hits = topDocs.scoreDocs;
		
		if(hits.length==0) {
			logger.debug("Nothing found for word: " + word);
			return null;
		} else if(hits.length==1) {
			int docId = hits[0].doc;
			Document d = indexSearcher.doc(docId);
			logger.debug("Searched: " + d);
			return d;
		} else {
			for(int i=0;i<hits.length;i++) {
				int docId = hits[i].doc;
				logger.warn(indexSearcher.doc(docId));
			}
			throw new Exception("Corrupted Index! Too many results obtained. Expected a single result for word: " + word);
		}
	}
	

	
}
