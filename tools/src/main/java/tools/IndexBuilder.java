package tools;

import java.io.BufferedReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.lucene.analysis.core.KeywordAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.StringField;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.store.FSDirectory;

/**
 * Build tooling: turns the tab-separated data files into the Lucene indexes the searchers read.
 * Arguments come in threes: source file, index folder, comma-separated field names. Each column of
 * a line becomes an exact, stored term of the field in its place; lines starting with '#' are
 * skipped.
 */
public class IndexBuilder {

    public static void main(String[] args) throws Exception {
        for (int i = 0; i + 2 < args.length; i += 3) {
            String[] fields = args[i + 2].split(",");
            IndexWriterConfig config = new IndexWriterConfig(new KeywordAnalyzer())
                    .setOpenMode(IndexWriterConfig.OpenMode.CREATE);
            try (BufferedReader lines = Files.newBufferedReader(Paths.get(args[i]), StandardCharsets.UTF_8);
                    IndexWriter writer = new IndexWriter(FSDirectory.open(Paths.get(args[i + 1])), config)) {
                String line;
                while ((line = lines.readLine()) != null) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] values = line.split("\t");
                    Document document = new Document();
                    for (int f = 0; f < fields.length && f < values.length; f++) {
                        document.add(new StringField(fields[f], values[f], Field.Store.YES));
                    }
                    writer.addDocument(document);
                }
            }
        }
    }
}
