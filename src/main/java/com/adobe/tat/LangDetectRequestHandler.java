/*
 * Rewrites the q parameter of a Solr search before the normal search runs, choosing
 * language-suffixed field names for its clauses. When none of el, ul, bl and pl is given, clauses
 * on the verbatim field get a companion verbatim_default clause unless the query already has one.
 * Otherwise each root field listed in trf is rewritten in turn, the output for one field feeding
 * the next. For each root_lang:value clause the written language is kept (el given) or replaced by
 * ShortTextLangDetector's answer, and en, default or zh_CN/zh_TW copies may be added. The
 * rewritten query, the detector text and the detected language are added to the response, and
 * counters feed getStatistics.
 */
package com.adobe.tat;

import com.adobe.tat.langdetect.ShortTextLangDetector;

import java.util.ArrayList;
import java.util.List;

import org.apache.solr.common.params.ModifiableSolrParams;
import org.apache.solr.common.params.SolrParams;
import org.apache.solr.common.util.NamedList;
import org.apache.solr.common.util.SimpleOrderedMap;
import org.apache.solr.handler.component.SearchHandler;
import org.apache.solr.request.SolrQueryRequest;
import org.apache.solr.response.SolrQueryResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LangDetectRequestHandler extends SearchHandler {

	private static Logger LOGGER = LoggerFactory
			.getLogger(LangDetectRequestHandler.class);
	/**
	 * numRequests, totalTime and numErrors are changed only in handleRequestBody and read by
	 * getStatistics; totalTime is in milliseconds.
	 */
	volatile long numRequests;
	volatile long totalTime;
	volatile long numErrors;

	List<String> words;

	/**
	 * langdetect parameters
	 */
	private static ShortTextLangDetector langdetector = null;	
	
	/**
	 * Baseic Initialization Setting
	 */
	@Override
	@SuppressWarnings("rawtypes")
	public void init(NamedList args) {
		LOGGER.debug("=======LangDetectRequestHandler::init========");
		LOGGER.debug("args is " + args.toString());
		// Lets SearchHandler read its own configuration from the same args.
		super.init(args);
		// The detector is fetched only while the static field is still null, so all instances of
		// this handler share the first one obtained.
		if (langdetector == null)
		    langdetector = ShortTextLangDetector.getInstance();
	}

	/**
	 * Counts the request, its errors and its time for the statistics.
	 */
	@Override
	public void handleRequestBody(SolrQueryRequest req, SolrQueryResponse rsp)
			throws Exception {
		numRequests++;
		long startTime = System.currentTimeMillis();
		try {
			rewriteAndSearch(req, rsp);
		} catch (Exception e) {
			numErrors++;
			// The exception is rethrown after counting so Solr still reports the failure, and the
			// finally block adds the elapsed time for failed requests too.
			throw e;
		} finally {
			totalTime += System.currentTimeMillis() - startTime;
		}
	}

	/**
	 * handle the solr parameters and rewrite the query based on the detected language.
	 */
	private void rewriteAndSearch(SolrQueryRequest req, SolrQueryResponse rsp)
			throws Exception {
		String q=null,expLang=null,userLang=null,browserLang=null,queryLang=null,pageLang=null,solr_query=null,new_q=null,langdetect_str=null,translatefields=null;
		
		LOGGER.debug("=======handleRequestBody========");
		// Get the params from the request
		SolrParams params = req.getParams();
		LOGGER.info("FOR TAT LOG , params:" + params.toString());
		
		// Get language parameters
		expLang = params.get(Constants.EXPERIENCE_LANG_PARAM);
		userLang = params.get(Constants.USER_LANG_PARAM);
		browserLang = params.get(Constants.BROWSER_LANG_PARAM);
		pageLang = params.get(Constants.PAGE_LANG_PARAM);
		translatefields = params.get(Constants.TRANSLATE_FIELD);
		
		// ul is trimmed and cut to its first two characters, so " en-US" becomes "en" while a
		// one-letter value stays as it is.
		if(userLang != null){
			String trimmedUserLang = userLang.trim();
			userLang = trimmedUserLang.substring(0, Math.min(2, trimmedUserLang.length()));
		}
		
		// Get the old query
		q = params.get("q");
		LOGGER.info("FOR TAT LOG , q={"+q+"}");
		// processQuerystring always returns a holder; its detected language and detector text are
		// null unless detection ran and el was absent.
		LanguageDetectorQueryDO querydata = processQuerystring(q,translatefields,expLang,userLang,browserLang,pageLang);
		new_q = querydata.getNewQueryStr();
		queryLang = querydata.getDetectedLang();
		langdetect_str = querydata.getLangDetectorStr();
		LOGGER.info("FOR TAT LOG , new solr query, new_q={"+new_q+"}");
		solr_query = new_q;
		// Overwrite the old query string with the new one
		ModifiableSolrParams newSolrParams = new ModifiableSolrParams(params);
		newSolrParams.set("q",new String[] {solr_query});
		req.setParams(newSolrParams);

		super.handleRequestBody(req,rsp);

		LOGGER.debug("request: " + req.toString());
		LOGGER.debug("response : " + rsp.toString());
		// These entries are added after the search; any of them may be null, for example
		// detect_language whenever el is given.
		rsp.add("detect_string",langdetect_str);
		rsp.add("detect_language",queryLang);
		rsp.add("solr_query",solr_query);
	}
		
	/**
	 * Picks one of the two rewrites and merges the per-field results. With trf = "\"title,body\""
	 * the quotes are stripped, title is rewritten first and body then sees the query already
	 * rewritten for title; the last non-null detected language and detector text win.
	 */
	private LanguageDetectorQueryDO processQuerystring(String q,String translatefields,String expLang,String userLang,String browserLang,String pageLang)throws Exception{
		LanguageDetectorQueryDO querydata = null;
		String new_q=null,queryLang=null,langdetect_str=null;
		if(expLang == null && userLang == null && browserLang == null && pageLang == null){
			LOGGER.debug("There is no language parameter , so let's go with handle old AEM Request");
            // In this path only clauses on the verbatim field are rewritten.
            new_q = handleOldAEMRequest(q,"verbatim");
		}else{
			String[] rootfields = null;
			if(translatefields == null || translatefields.isEmpty()){
				LOGGER.error("There is no translate fields name specified , please double check...");
				// Without trf the query passes through unchanged, and the holder built at the end
				// carries it.
				new_q = q;
			}else{
				LOGGER.info("translate fileds name :"+translatefields);
				if(translatefields.startsWith("\"") || translatefields.endsWith("\""))
					translatefields = translatefields.substring(1, translatefields.length()-1);
				// Each name is lowercased and trimmed when used, so "Title, body" yields title and
				// body.
				rootfields = translatefields.split(",");		
				if(translatefields != null && rootfields.length > 0){
					String querystr = q;
					for(int i=0;i<rootfields.length;i++){
						try {
							// The signals keep the order ul, bl, pl, may contain nulls, and are
							// passed as they are to the detector.
							List<String> sl = new ArrayList<String>();
							sl.add(userLang);
							sl.add(browserLang);
							sl.add(pageLang);
							String[] signals = sl.toArray(new String[sl.size()]);							
							querydata = handleNewAEMRequest(querystr,signals,rootfields[i].toLowerCase().trim(),expLang);
							new_q = querydata.getNewQueryStr();
							if(querydata.getDetectedLang() != null)
								queryLang = querydata.getDetectedLang();
							if(querydata.getLangDetectorStr() != null)
								langdetect_str = querydata.getLangDetectorStr();
						}catch (Exception e){
							LOGGER.error("Error in processing query string ...");
						    // A failure for one field keeps that field's input, so later fields
						    // still run on the last query that was rewritten without error.
						    new_q = querystr;
						}
						querystr = new_q;
					}
				}else{
                    new_q = q;
				}
			}
		}
		 // A fresh holder is used when el is given or no field was processed, so the response then
		 // carries null detect_language and detect_string.
		 if(expLang == null && querydata != null){
			 querydata.setNewQueryStr(new_q);
			 querydata.setDetectedLang(queryLang);
			 querydata.setLangDetectorStr(langdetect_str);
		 }else{
			 querydata = new LanguageDetectorQueryDO(q);
			 querydata.setNewQueryStr(new_q);
		 }
		return querydata;
	}
	

	
    /**
     * Walks the rootfield_lang:value clauses left to right, handing each to
     * restructureQueryBasedLangDetector, which appends it to the growing query. Example with
     * rootfield title, no el and q = "title_fr:bonjour id:5": the clause ends at index 16, the
     * value is "bonjour", the language fr; if the detector answers fr the result is
     * "title_fr:bonjour title_en:bonjour", and " id:5" is appended after the loop.
     */
    private LanguageDetectorQueryDO handleNewAEMRequest(String qparams,String[] signals, String rootfield,String expLang)throws Exception{
    	LanguageDetectorQueryDO querydata = new LanguageDetectorQueryDO(qparams);
    	int start = 0,fieldIndex = 0,nextFieldIndex=0,colonIndex=0;
    	String new_q = null,firstLanguage=null,locale=null,detectedStr=null;
		LOGGER.debug("Handle this new AEM solr request.");
		String querystr=null;
		if(qparams.toLowerCase().contains(rootfield)){
		    fieldIndex = qparams.indexOf(rootfield+Constants.FIELD_NAME_CONN, start);
		    while(fieldIndex != -1){
		    	// The value first ends at the next space; getFirstQuerystring may stretch it over
		    	// a quoted phrase or bracket group, and nextFieldIndex is then moved to the
		    	// value's real end.
		    	nextFieldIndex = qparams.indexOf(Constants.WHITE_SPACE, (fieldIndex + rootfield.length()));
		    	if(nextFieldIndex == -1){
		    		nextFieldIndex = qparams.length();
		    	}
		    	colonIndex = qparams.indexOf(Constants.QUERY_SPLIT_STR, (fieldIndex + rootfield.length()));
		    	// A clause without a colon, or with nothing between colon and space, stops the
		    	// walk with new_q null, so the whole query is returned unchanged, even clauses
		    	// already rewritten.
		    	if(colonIndex == -1){
		    		LOGGER.error("There is some error in query parameters.");
		    		new_q=null;
		    		break;
		    	}
		    	// where there is no query string,return with error
		    	if(colonIndex+1 >= nextFieldIndex){
                    LOGGER.error("There is something wrong in query parameter, after colon there are no query text");
		    		new_q=null;
		    		break;
		    	}else{
		    		querystr = getFirstQuerystring(qparams, colonIndex+1,nextFieldIndex);
		    		nextFieldIndex = colonIndex+1+querystr.length();              
		    		if(nextFieldIndex > qparams.length()){
		    			nextFieldIndex = qparams.length();
		    		}
		    	}
		    	String language = null;
		    	// The search starts at the connector itself, so language is the text between it
		    	// and the colon, such as "fr" in "title_fr:".
		    	int underlineIndex = qparams.indexOf(Constants.FIELD_NAME_CONN,(fieldIndex + rootfield.length()));
		    	if(underlineIndex != -1){
		    		language = qparams.substring(underlineIndex+1, colonIndex);
		    	}
		    	// The query built so far travels in the holder, and the holder returned keeps the
		    	// last known locale, which the next clause may reuse.
		    	querydata.setNewQueryStr(new_q);
		    	querydata = restructureQueryBasedLangDetector(language,querydata,querystr, signals,start,nextFieldIndex,underlineIndex,firstLanguage,rootfield,expLang);
		    	// firstLanguage holds the previous clause's language, letting the next clause skip
		    	// detection when it repeats that language.
		    	firstLanguage = language;
                new_q = querydata.getNewQueryStr();
                if(querydata.getDetectedLang() != null)
			        locale = querydata.getDetectedLang();          	
            	if(querydata.getLangDetectorStr() != null)
		    	    detectedStr = querydata.getLangDetectorStr();
		    	// Searching on from the end of this value keeps text inside a quoted or bracketed
		    	// value from being read as a new clause.
		    	start = nextFieldIndex;
		    	fieldIndex = qparams.indexOf(rootfield+Constants.FIELD_NAME_CONN, start);
		    }
		    // append the rest only when at least one field was rewritten without error
		    if(new_q != null && nextFieldIndex < qparams.length()){
		    	new_q = new_q + qparams.substring(nextFieldIndex);
		    }
					
	    }else{
	        new_q = qparams;
	    }	
				
		if(new_q == null){
			new_q = qparams;
		}
		LOGGER.info("new_q={" + new_q + "}");
		querydata.setNewQueryStr(new_q);
		// locale and detectedStr are the last non-null values seen over all clauses.
		querydata.setDetectedLang(locale);
		querydata.setLangDetectorStr(detectedStr);
		return querydata;
	}
    
    /**
     * Returns the clause value starting at afterColonIndex, normally up to whitespceIndex. For q =
     * t_en:"a b" x with afterColonIndex 5 and whitespceIndex 7 the first cut is "a with its
     * opening quote; the closing quote at 9 has no escape before it, so the full quoted "a b" is
     * returned.
     */
    private String getFirstQuerystring(String qparams,int afterColonIndex,int whitespceIndex){
    	String querystr = qparams.substring(afterColonIndex, whitespceIndex);
        if(querystr.startsWith("\"")){
       	    int secondquote = qparams.indexOf("\"", afterColonIndex+1);
       	    int mistakequote = qparams.indexOf("\\\"",afterColonIndex+1);
       	    // A quote found at or after an escaped \" may be that escaped one, so both searches
       	    // move on until the closing quote comes before the next escape. Without a closing
       	    // quote the value ends at the space.
       	    while(mistakequote != -1 && secondquote >= mistakequote){
       		    secondquote = qparams.indexOf("\"", secondquote+1);
       		    mistakequote = qparams.indexOf("\\\"",mistakequote+2);
       	  }
       	  if(secondquote == -1){
       		  return querystr;
       	  }
       	  querystr = qparams.substring(afterColonIndex, secondquote+1);
            return querystr;
       }  
        // The first unescaped "(" in the first space-delimited token and the first unescaped ")"
        // after it mark a group, and the value then runs on to the next space. For t_en:(a b) c
        // the brackets sit at 5 and 9 and the value is (a b).
        if(querystr.contains("(") || querystr.contains(")")){
        	int firstbracket = qparams.indexOf("(",afterColonIndex);
        	// A "(" beyond the token belongs to later text and is ignored.
        	if(firstbracket > whitespceIndex){
         	    firstbracket = -1;         		
            }
        	int correctFirstBracket=-1,correctSecondBracket=-1;
        	while(correctFirstBracket == -1 && firstbracket != -1){
        		// firstbracket is at least afterColonIndex, so firstbracket-1 is a valid index; a
        		// backslash there marks the bracket as text and the search moves to the next "(".
        		String realBracketStr = qparams.substring(firstbracket-1, firstbracket);
        		if(realBracketStr.contains("\\")){
        			firstbracket = qparams.indexOf("(",(firstbracket+1));
        			if(firstbracket > whitespceIndex){
                 	    firstbracket = -1;         		
                    }
            		continue;
        		}else{
        			correctFirstBracket = firstbracket;
        		}
        		break;
        	}
        	if(correctFirstBracket !=-1 && firstbracket != -1){
        		int secondbracket = qparams.indexOf(")",correctFirstBracket);
        		
             	while(correctSecondBracket == -1 && secondbracket != -1){
            		String realBracketStr = qparams.substring(secondbracket-1, secondbracket);
            		if(realBracketStr.contains("\\")){
            			secondbracket = qparams.indexOf(")",(secondbracket+1));
                		continue;
            		}else{
            			correctSecondBracket = secondbracket;
            		}
            		break;
            	}
        	}else{   //there is no pair bracket, in that case, query string can only be part of this string
        		// A lone ")" closes a group opened before the clause, as in (t_en:a), so the value
        		// stops before it and the ")" stays in the text that follows.
        		if(querystr.contains(")")){
        			querystr = querystr.substring(0, querystr.indexOf(")"));
        			return querystr;
        		}
        	}
        	// Without a closing bracket the value ends at the space.
        	if(correctSecondBracket == -1){
        		return querystr;
        	}
        	// Running on to the space keeps a suffix after the group, so (a b)^2 is returned
        	// whole.
        	int realspaceindex = qparams.indexOf(Constants.WHITE_SPACE,correctSecondBracket);
        	if(realspaceindex == -1){
        		realspaceindex = qparams.length();
        	}
        	querystr = qparams.substring(afterColonIndex, realspaceindex);
        }
        return querystr;
    }
    /**
     * Appends the rewritten form of one clause to the query built so far and returns a new holder
     * with the result, the detector text and the locale. The detected language replaces the
     * written one, unless expLang is given, the written one is ht, id, vi or default, or no
     * language is detected.
     */
    private LanguageDetectorQueryDO restructureQueryBasedLangDetector(String language,LanguageDetectorQueryDO qdo,String querystr,String[] signals,int start, int nextFieldIndex, int underscoreIndex,String firstLanguage,String rootfieldname,String expLang){
    	String locale = qdo.getDetectedLang();
    	String qparams = qdo.getQueryStr();
    	String new_q = qdo.getNewQueryStr();
    	// A fresh holder is returned with the original query, the extended new_q and, when known,
    	// the locale; the detector text is set only when detection runs.
    	LanguageDetectorQueryDO querydata = new LanguageDetectorQueryDO(qparams);
        String default_rootfield = rootfieldname+Constants.FIELD_NAME_CONN+"default";
        // The en copy uses the value with its surrounding quotes turned into brackets, while the
        // language field keeps the value with surplus trailing ")" removed, so "a b" in quotes on
        // fr becomes title_fr:"a b" title_en:(a b).
        String querystrParanthesis = replaceQuotesWithParan(querystr);
        String cleanedQueryStr = cleanParan(querystr);
        LOGGER.debug("The paranthesised string :"+querystrParanthesis);
    	// Only the presence of el matters here: the written language is kept, and only en, ja and
    	// default skip the extra en copy.
    	if(expLang != null){
    		if(new_q == null){
    			// qparams.substring(start, underscoreIndex+1) copies the text since the previous
    			// clause together with "rootfield_", such as " AND title_", before the language
    			// and colon are added.
    			new_q = qparams.substring(start, underscoreIndex+1)+language.trim()+Constants.QUERY_SPLIT_STR;
    		}else{
    			new_q = new_q +Constants.WHITE_SPACE+qparams.substring(start, underscoreIndex+1)+language.trim()+Constants.QUERY_SPLIT_STR;
    		}
    		if(language.trim().toLowerCase().contentEquals("en") || language.trim().toLowerCase().contentEquals("ja") || language.trim().toLowerCase().contentEquals("default")){
			    new_q = new_q +querystrParanthesis;
		    	}else{
		    		new_q = new_q + cleanedQueryStr+Constants.WHITE_SPACE+rootfieldname+Constants.FIELD_NAME_CONN+"en"+":"+querystrParanthesis;
		    	}    		
    	}else{
            if(language == null){
		        if(new_q == null){
			        new_q = qparams.substring(start, nextFieldIndex);
		        }else{
			        new_q = new_q +Constants.WHITE_SPACE+ qparams.substring(start, nextFieldIndex);
		        }
	        }else if(language.trim().equalsIgnoreCase("ht")|| language.trim().equalsIgnoreCase("id") || language.trim().equalsIgnoreCase("vi")){
	        	    //Haitian=ht:/Indonesian=id/Vietnamese=vi 
                    if(new_q == null){
	        		    // These three are not sent to the detector; the clause keeps its language
	        		    // in lowercase and gains default and en copies, so title_vi:xin becomes
	        		    // title_vi:xin title_default:xin title_en:xin.
	        		    new_q = qparams.substring(start, underscoreIndex+1)+ language.trim().toLowerCase() + Constants.QUERY_SPLIT_STR + cleanedQueryStr+ Constants.WHITE_SPACE +default_rootfield+Constants.QUERY_SPLIT_STR + cleanedQueryStr;
                    }else{	 
			                new_q = new_q +Constants.WHITE_SPACE+ qparams.substring(start, underscoreIndex+1)+ language.trim().toLowerCase() + Constants.QUERY_SPLIT_STR + cleanedQueryStr+ Constants.WHITE_SPACE +default_rootfield+Constants.QUERY_SPLIT_STR + cleanedQueryStr;
                    }
                   // add the en version
                        new_q = new_q + Constants.WHITE_SPACE+rootfieldname+Constants.FIELD_NAME_CONN+"en"+":"+querystrParanthesis;                   
            }else if(language.trim().equalsIgnoreCase("default")){
		        if(new_q == null){
		        	// A default clause only has its quotes turned into brackets: title_default:"a
		        	// b" becomes title_default:(a b).
		        	new_q = qparams.substring(start, underscoreIndex+1)+ "default" + Constants.QUERY_SPLIT_STR+querystrParanthesis;
		        }else{
		        	new_q = new_q + Constants.WHITE_SPACE+ qparams.substring(start, underscoreIndex+1)+ "default" + Constants.QUERY_SPLIT_STR+querystrParanthesis;
                }                 
    	    }else{      
                    // Detection runs when no locale is known yet or the language differs from the
                    // previous clause's; a repeated language reuses the locale carried in qdo.
                    if(locale == null || !language.equalsIgnoreCase(firstLanguage)){
    	                String fieldName = rootfieldname+Constants.FIELD_NAME_CONN+language;
    	                LOGGER.debug("The first query string is :"+querystr);
    	                //combine all previous query string(if there are the same field)
    	                String langDetectStr = combineQueryStringforLangDetector(qparams,fieldName,nextFieldIndex,querystr);
    	                querydata.setLangDetectorStr(langDetectStr);
    	                try{
    	                   // A detector failure is logged and leaves locale as it was, so a clause
    	                   // with no earlier locale falls to the keep-as-written case below.
    	                   locale = langdetector.run(langDetectStr, signals);
                        }catch(Exception e){
    	                   e.printStackTrace();
    	                   LOGGER.error("There is error to detect language for query string.");
    	                }
    	                LOGGER.debug("The query string is "+langDetectStr);
    	                LOGGER.debug("The query string locale is: "+ locale);
                    }   
                    // Any Chinese result searches both zh_CN and zh_TW plus en, whatever language
                    // was written.
                    // With no language detected, the clause is kept as written.
                    if(locale == null){
                        if(new_q == null){
                            new_q = qparams.substring(start, nextFieldIndex);
                        }else{
                            new_q = new_q +Constants.WHITE_SPACE+ qparams.substring(start, nextFieldIndex);
                        }
                    }else if(locale.equalsIgnoreCase("zh") || locale.equalsIgnoreCase("zh-cn") || locale.equalsIgnoreCase("zh-tw")){
		                if(new_q == null){
				            new_q = qparams.substring(start, underscoreIndex+1) + "zh_CN:"+ cleanedQueryStr +Constants.WHITE_SPACE + rootfieldname + Constants.FIELD_NAME_CONN + "zh_TW:" + cleanedQueryStr;
			
		                }else{
			                new_q = new_q + Constants.WHITE_SPACE + qparams.substring(start, underscoreIndex+1)+ "zh_CN:"+ cleanedQueryStr +Constants.WHITE_SPACE + rootfieldname + Constants.FIELD_NAME_CONN + "zh_TW:" + cleanedQueryStr;		
		                }
		                new_q = new_q +Constants.WHITE_SPACE+ rootfieldname+Constants.FIELD_NAME_CONN+"en"+":"+querystrParanthesis;
                    }else if(Constants.isSupportedLang(locale)){
	                    if(new_q == null){
		                    new_q = qparams.substring(start, underscoreIndex+1)+locale+Constants.QUERY_SPLIT_STR;
	                    }else{
		                    new_q = new_q + Constants.WHITE_SPACE + qparams.substring(start, underscoreIndex+1)+locale+Constants.QUERY_SPLIT_STR;
	                    }
                        if(locale.contentEquals("en") || locale.contentEquals("ja")){			
			                new_q = new_q +querystrParanthesis;
		                }else{
			                new_q = new_q + cleanedQueryStr+Constants.WHITE_SPACE+rootfieldname+Constants.FIELD_NAME_CONN+"en"+":"+querystrParanthesis;
		                }
                    }else {
	                    // A detected code outside SupportedLang sends the clause to the en field
	                    // alone, in bracketed form.
	                    if(new_q == null){
	            	        new_q = qparams.substring(start, underscoreIndex+1)+"en:"+querystrParanthesis;
	                    }else{	                    
	            	        new_q = new_q +Constants.WHITE_SPACE + qparams.substring(start, underscoreIndex+1)+"en:"+querystrParanthesis;
	                    }
                    }
                  }
    	    }

    	  // locale may still be a previous clause's value when detection was skipped or failed,
    	  // and it is passed on to the next clause.
    	  if(locale != null)
    	     querydata.setDetectedLang(locale);
    	  querydata.setNewQueryStr(new_q);
    	  return querydata;
    }
    
    /**
     * Keeps the run of leading "(" and at most as many trailing ")", treating a ")" escaped by a
     * backslash as text. "(a))" gives "(a)", and "((a))" is unchanged. Values not starting with
     * "(" come back as given, and so do values with fewer trailing ")" than leading "(", such as
     * "(a)^2".
     */
    private String cleanParan(String strIn)
    {
    	if(strIn == null || !strIn.startsWith("("))
    	{
    		return strIn;
    	}
    	
    	char[] charArray = strIn.toCharArray();
    	int nStartParan = 0;
    	int nEndParan = charArray.length -1;
    	
    	while(nStartParan < charArray.length)
    	{
    		if(charArray[nStartParan] == '(')
    			nStartParan++;
    		else
    			break;
    	}
    	
    	// The value starts with "(", so this backward scan stops at index 0 at the latest and
    	// nEndParan never becomes negative.
    	while(nEndParan >= 0)
    	{
    		if(charArray[nEndParan] == ')')
    			nEndParan--;
    		else
    			break;
    	}
    	
    	if(charArray[nEndParan] == '\\')
    	{
    		nEndParan++;
    	}
    	
    	// Adding the count of leading "(" caps the kept ")": for "(a))" nStartParan is 1 and the
    	// scan stops at 1, giving 2 and the substring from 0 to 3.
    	nEndParan += nStartParan;
    	return strIn.substring(0, Math.min(nEndParan + 1, strIn.length()));
    }
    
    /**
     * Trims the value and, when it starts and ends with a double quote, swaps those for brackets,
     * so "a b" in quotes gives (a b); other values come back trimmed.
     */
    private String replaceQuotesWithParan(String strIn)
    {
    	if(strIn == null)
    		return null;
    	char[] charTrimmed = strIn.trim().toCharArray();
    	if(charTrimmed[0] == '"' && charTrimmed[charTrimmed.length - 1] == '"')
    	{
    		charTrimmed[0] = '(';
    		charTrimmed[charTrimmed.length - 1] = ')';
    	}
    	return new String(charTrimmed);
    }
    /**
     * Builds the detector text from this value and the value of each later occurrence of fieldName
     * from start on, dropping surrounding quotes and joining with spaces. For q = t_fr:"bon jour"
     * t_fr:merci it gives "bon jour merci".
     */
    private String combineQueryStringforLangDetector(String qparams,String fieldName, int start, String querystr){
        String langdetectStr=null;
   	    if (querystr.startsWith("\"") && querystr.endsWith("\"")) {
               langdetectStr = querystr.substring(1, querystr.length()-1);
   	    } else {
               langdetectStr = querystr;
   	    }
        int fieldIndex = qparams.indexOf(fieldName, start);
        while(fieldIndex != -1){
            int nextFieldIndex = qparams.indexOf(Constants.WHITE_SPACE, fieldIndex);
            if (nextFieldIndex == -1){
          	    nextFieldIndex = qparams.length();
            }
            // fieldIndex+fieldName.length()+1 skips the field name and the colon after it.
            String nextquery = getFirstQuerystring(qparams, fieldIndex+fieldName.length()+1,nextFieldIndex);
             nextFieldIndex = fieldIndex+fieldName.length()+1+nextquery.length();
             if(nextFieldIndex > qparams.length()){
          	     nextFieldIndex = qparams.length();
             }
             LOGGER.debug("next query string is:"+nextquery);
             if (nextquery.startsWith("\"") && nextquery.endsWith("\"")) {
                 langdetectStr += Constants.WHITE_SPACE + nextquery.substring(1, nextquery.length()-1);
             } else {
             	langdetectStr += Constants.WHITE_SPACE + nextquery;
             } 
             fieldIndex = qparams.indexOf(fieldName, nextFieldIndex);
        }
        return langdetectStr;
    }
    
    /**
     * Adds a rootfield_default copy after each rootfield clause unless that default field already
     * appears in q. With rootfield verbatim, "verbatim:foo bar" becomes "verbatim:foo
     * verbatim_default:foo bar".
     */
    private String handleOldAEMRequest(String qparams,String rootfield)throws Exception{
    	int start = 0;
    	int fieldIndex=0,nextFieldIndex=0,colonIndex=0;
    	String new_q=null;
		LOGGER.debug("handle Old AEM 6.0/6.1/5.6.1 Request");
		if(qparams != null && qparams.toLowerCase().contains(rootfield)){
		   fieldIndex = qparams.indexOf(rootfield, start);
		   while(fieldIndex != -1){
			   nextFieldIndex = qparams.indexOf(Constants.WHITE_SPACE, fieldIndex);
		       if(nextFieldIndex == -1){
			       nextFieldIndex = qparams.length(); 
		       }	
		       colonIndex = qparams.indexOf(Constants.QUERY_SPLIT_STR, fieldIndex);
		       if(colonIndex == -1){
		    	   LOGGER.error("There is some error in query parameters.");
		    	   new_q=null;
		    	   break;
		    	}else{
			        String querystr = getFirstQuerystring(qparams,colonIndex+1,nextFieldIndex);
	                nextFieldIndex = colonIndex+1+querystr.length();
	                if(nextFieldIndex > qparams.length()){
	    	            nextFieldIndex = qparams.length();
	                }
	                String default_field_name = rootfield+Constants.FIELD_NAME_CONN+"default";
				    // The test looks at the whole original query, so one existing verbatim_default
				    // clause stops the copies for every clause.
				    if(qparams.contains(default_field_name)){
	                    if(new_q == null){
		                    new_q = qparams.substring(start, nextFieldIndex);
	                     }else{
		                     new_q = new_q +Constants.WHITE_SPACE+ qparams.substring(start, nextFieldIndex);
	                     }
				     }else{
				     	if(new_q == null){
				     		new_q = qparams.substring(start, nextFieldIndex) + Constants.WHITE_SPACE+ default_field_name+Constants.QUERY_SPLIT_STR+querystr;
	                     }else{
	            	         new_q = new_q+Constants.WHITE_SPACE + qparams.substring(start, nextFieldIndex) + Constants.WHITE_SPACE+ default_field_name+Constants.QUERY_SPLIT_STR+querystr;
                         }
		     	     }
			         if(nextFieldIndex > qparams.length()){
				        break;
			         }
			         start = nextFieldIndex;
			         // Searches run over the original query, so the copies added to new_q are not
			         // matched again.
			         fieldIndex = qparams.indexOf(rootfield, start);
		          }
		  }
	        // append the rest only when at least one field was rewritten without error
	        if(new_q != null && nextFieldIndex < qparams.length()){
		       new_q = new_q + qparams.substring(nextFieldIndex);
	        }
	    }		
		if(new_q == null){
			new_q = qparams;
		}
		LOGGER.info("new_q={" + new_q + "}");
		return new_q;
    }


	public String getDescription() {
		return "Language Detection Solr Request handler Plugin";
	}

	public String getVersion() {
		return "1.0";
	}

	public String getSource() {
		return "http://www.vendor.example/tat/";
	}

	/**
	 * Reports the counters kept by handleRequestBody as strings; totalTime sums the wall-clock
	 * milliseconds of all requests, failed ones included.
	 */
	public NamedList<Object> getStatistics() {
		NamedList<Object> all = new SimpleOrderedMap<Object>();
		all.add("requests", "" + numRequests);
		all.add("errors", "" + numErrors);
		all.add("totalTime(ms)", "" + totalTime);
		return all;
	}
}
