/*
 * Starts an embedded Solr core from the Solr home folder with a temporary data directory, indexes
 * three small documents and sends queries to the /langdetect handler. The parameters trf, ul, el
 * and bl steer the rewrite. The response holds the rewritten query under solr_query and, when
 * detection runs, the language and the detected text. Other tests run the field analysis handler
 * on the text_de and text_en types to see the two filters' tokens, and read the handler's request
 * count. All tests share one core, so documents and counters carry over between them.
 */
package com.adobe.tat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.embedded.EmbeddedSolrServer;
import org.apache.solr.client.solrj.request.FieldAnalysisRequest;
import org.apache.solr.client.solrj.response.AnalysisResponseBase.AnalysisPhase;
import org.apache.solr.client.solrj.response.AnalysisResponseBase.TokenInfo;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrInputDocument;
import org.apache.solr.common.util.NamedList;
import org.apache.solr.core.SolrCore;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the handler and the two filter factories in a Solr core loaded from the shipped Solr home.
 */
public class LangDetectRequestHandlerTest {

    @ClassRule
    public static TemporaryFolder dataDir = new TemporaryFolder();

    private static EmbeddedSolrServer solr;

    @BeforeClass
    public static void startCore() throws Exception {
        // Set before the server is built so the core can pick up the temporary folder as its data
        // directory.
        System.setProperty("solr.data.dir", dataDir.getRoot().getAbsolutePath());
        // The Solr home path is relative to the working directory, so the tests run from the
        // project root.
        solr = new EmbeddedSolrServer(Paths.get("src/main/solr"), "collection1");
        solr.add(document("1", "title_fr", "bonjour le monde", "verbatim", "foo bar"));
        solr.add(document("2", "title_en", "the children were running", "title_de", "die Wasserflasche"));
        solr.add(document("3", "title_zh_CN", "我们 今天 去 学校"));
        // One commit after all adds makes the three documents searchable for every test.
        solr.commit();
    }

    @AfterClass
    public static void stopCore() throws Exception {
        solr.close();
        // Cleared so the property does not reach other test classes in the same JVM.
        System.clearProperty("solr.data.dir");
    }

    private static SolrInputDocument document(String id, String... fields) {
        SolrInputDocument document = new SolrInputDocument();
        document.addField("id", id);
        // Fields come as name, value pairs after the id.
        for (int i = 0; i < fields.length; i += 2) {
            document.addField(fields[i], fields[i + 1]);
        }
        return document;
    }

    private static QueryResponse langdetect(String q, String... params) throws Exception {
        SolrQuery query = new SolrQuery(q);
        query.setRequestHandler("/langdetect");
        for (int i = 0; i < params.length; i += 2) {
            query.set(params[i], params[i + 1]);
        }
        return solr.query(query);
    }

    private static String rewrite(String q, String... params) throws Exception {
        // Returns only the rewritten query, for checks that need no search results.
        return (String) langdetect(q, params).getResponse().get("solr_query");
    }

    private static List<Object> ids(QueryResponse response) {
        List<Object> ids = new ArrayList<Object>();
        for (SolrDocument document : response.getResults()) {
            ids.add(document.getFieldValue("id"));
        }
        return ids;
    }

    @Test
    public void newPathDetectsLanguageAndSearches() throws Exception {
        QueryResponse response = langdetect("title_fr:bonjour", "trf", "title", "ul", "fr");
        // With trf=title and ul=fr the fr clause is kept and an English clause with the same value
        // is added.
        assertEquals("title_fr:bonjour title_en:bonjour", response.getResponse().get("solr_query"));
        assertEquals("fr", response.getResponse().get("detect_language"));
        assertEquals("bonjour", response.getResponse().get("detect_string"));
        assertEquals("[1]", ids(response).toString());

        // the English field lemmatizes at query time too
        response = langdetect("title_en:children", "trf", "title", "ul", "en");
        // English input gets no extra clause, yet the search still finds document 2 because the
        // field lemmatizes children at query time.
        assertEquals("title_en:children", response.getResponse().get("solr_query"));
        assertEquals("[2]", ids(response).toString());
    }

    @Test
    public void oldPathAddsTheDefaultField() throws Exception {
        QueryResponse response = langdetect("verbatim:foo");
        // Without trf the handler takes the old path: the field gets a _default copy and no
        // language is detected.
        assertEquals("verbatim:foo verbatim_default:foo", response.getResponse().get("solr_query"));
        assertNull(response.getResponse().get("detect_language"));
        assertEquals("[1]", ids(response).toString());
        // When the query already holds a _default clause nothing is added, and the clauses come
        // back joined by two spaces.
        assertEquals("verbatim:foo  verbatim_default:bar", rewrite("verbatim:foo verbatim_default:bar"));
    }

    @Test
    public void experienceLanguageSkipsDetection() throws Exception {
        QueryResponse response = langdetect("title_fr:bonjour", "trf", "title", "el", "fr");
        assertEquals("title_fr:bonjour title_en:bonjour", response.getResponse().get("solr_query"));
        // el supplies the language, so no detection runs and detect_language stays null.
        assertNull(response.getResponse().get("detect_language"));
        assertEquals("[1]", ids(response).toString());
        // For an English experience language the quoted value becomes a bracketed group and no
        // second clause is added.
        assertEquals("title_en:(hello world)", rewrite("title_en:\"hello world\"", "trf", "title", "el", "en"));
    }

    @Test
    public void fieldTypesDecompoundAndLemmatize() throws Exception {
        assertEquals("[wasserflasche, wasser, flasche]", analyze("text_de", "Wasserflasche").toString());
        assertEquals("[the, child, be, run]", analyze("text_en", "The children were running").toString());
    }

    private static List<String> analyze(String fieldType, String value) throws Exception {
        FieldAnalysisRequest request = new FieldAnalysisRequest("/analysis/field");
        request.addFieldType(fieldType);
        request.setFieldValue(value);
        List<AnalysisPhase> phases = new ArrayList<AnalysisPhase>();
        // The phases are copied into a list so the last one can be taken by index.
        for (AnalysisPhase phase : request.process(solr).getFieldTypeAnalysis(fieldType).getIndexPhases()) {
            phases.add(phase);
        }
        List<String> tokens = new ArrayList<String>();
        // The last index phase holds the tokens after every filter in the chain.
        for (TokenInfo token : phases.get(phases.size() - 1).getTokens()) {
            tokens.add(token.getText());
        }
        return tokens;
    }

    @Test
    public void rewritesQuotedBracketedAndRepeatedValues() throws Exception {
        // The original clause keeps its quotes, while the English copy uses brackets.
        assertEquals("title_fr:\"bonjour le monde\" title_en:(bonjour le monde)",
                rewrite("title_fr:\"bonjour le monde\"", "trf", "title", "ul", "fr"));
        assertEquals("title_fr:(bonjour monde) title_en:(bonjour monde)",
                rewrite("title_fr:(bonjour monde)", "trf", "title", "ul", "fr"));
        // Each clause gets its own English copy, and detect_string joins the values of all clauses
        // with a space.
        QueryResponse response = langdetect("title_fr:bonjour AND title_fr:monde", "trf", "title", "ul", "fr");
        assertEquals("bonjour monde", response.getResponse().get("detect_string"));
        // The AND operator stays between the rewritten clauses, with a double space before it.
        assertEquals("title_fr:bonjour title_en:bonjour  AND title_fr:monde title_en:monde",
                response.getResponse().get("solr_query"));
    }

    @Test
    public void rewritesChineseSpecialAndUnsupportedLanguages() throws Exception {
        QueryResponse response = langdetect("title_zh_CN:学校", "trf", "title", "bl", "zh");
        // A Chinese clause adds the other Chinese variant field as well as the English one.
        assertEquals("title_zh_CN:学校 title_zh_TW:学校 title_en:学校", response.getResponse().get("solr_query"));
        assertEquals("[3]", ids(response).toString());
        // A field suffix outside the supported list gets a _default clause before the English one.
        assertEquals("title_ht:bonjou title_default:bonjou title_en:bonjou", rewrite("title_ht:bonjou", "trf", "title", "ul", "fr"));
        // The _default field gets brackets for its quoted value and no English copy.
        assertEquals("title_default:(bonjour)", rewrite("title_default:\"bonjour\"", "trf", "title", "ul", "fr"));
        // Georgian is detected but not supported: only the English field is searched
        assertEquals("title_en:გამარჯობა", rewrite("title_fr:გამარჯობა", "trf", "title", "ul", "fr"));
    }

    @Test
    public void malformedClauseOrMissingTranslateFieldLeavesQuery() throws Exception {
        // With a space after the colon the clause is not rewritten, so the query comes back as
        // given.
        assertEquals("title_fr: bonjour", rewrite("title_fr: bonjour", "trf", "title", "ul", "fr"));
        // Without trf this fr clause gets no added field and comes back unchanged.
        assertEquals("title_fr:bonjour", rewrite("title_fr:bonjour", "ul", "fr"));
    }

    @Test
    public void statisticsCountRequests() throws Exception {
        // getCore raises the core's reference count, so the finally block closes it again.
        SolrCore core = solr.getCoreContainer().getCore("collection1");
        try {
            NamedList<Object> before = core.getRequestHandler("/langdetect").getStatistics();
            langdetect("verbatim:foo");
            NamedList<Object> after = core.getRequestHandler("/langdetect").getStatistics();
            // Statistics report the count as a string; one request to the handler raises it by
            // exactly one.
            assertEquals(Long.parseLong((String) before.get("requests")) + 1, Long.parseLong((String) after.get("requests")));
        } finally {
            core.close();
        }
    }
}
