/*
 * Wraps a Lucene token stream and, for each token that is long enough, queues the decompounder's
 * parts so that later calls emit them as extra terms stacked on the original. incrementToken first
 * drains the queue, restoring the captured attribute state of the source token, and pulls from
 * input only when the queue is empty. reset clears both the queue and the saved state so that
 * nothing carries over into the next stream.
 */
package com.adobe.solr.plugin.decompoundPlugin;

import com.adobe.nlp.Decompounder.GermanDecompounderEx;
import com.adobe.nlp.components.basic.common.model.DecompounderOutput;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.lucene.analysis.TokenFilter;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.analysis.tokenattributes.PositionIncrementAttribute;
import org.apache.lucene.util.AttributeSource;

/**
 * Passes every token on; a token at least minCompoundLen long is followed by the parts of its
 * splits that are at least minDecompoundLen long, at the same position and offsets.
 */
public final class DecompoundTokenFilter extends TokenFilter
{
	/**
	 * Static, so the setters change the limits for every filter instance in the JVM, including
	 * instances already in use.
	 */
	private static int minCompoundLen = PluginConstants.MIN_COMPOUND_LEN;
	private static int minDecompoundLen = PluginConstants.MIN_DECOMPOUND_LEN;

	private final CharTermAttribute termAtt = addAttribute(CharTermAttribute.class);
	private final PositionIncrementAttribute posIncAtt = addAttribute(PositionIncrementAttribute.class);
	private final LinkedList<String> parts = new LinkedList<String>();
	/**
	 * Attribute state of the token whose parts are queued; it is restored before each part so that
	 * offsets and other attributes match that token.
	 */
	private AttributeSource.State current;

	public DecompoundTokenFilter(TokenStream input) {
		super(input);
	}

	public static void setMinCompoundLen(int minCompoundLen) {
		DecompoundTokenFilter.minCompoundLen = minCompoundLen;
	}

	public static void setMinDecompoundLen(int minDecompoundLen) {
		DecompoundTokenFilter.minDecompoundLen = minDecompoundLen;
	}

	@Override
	public final boolean incrementToken() throws IOException {
		if (!parts.isEmpty()) {
			restoreState(current);
			termAtt.setEmpty().append(parts.removeFirst());
			// An increment of 0 places the part at the same position as the original token, as a
			// synonym would be.
			posIncAtt.setPositionIncrement(0);
			return true;
		}
		if (!input.incrementToken()) {
			return false;
		}
		if (termAtt.length() >= minCompoundLen) {
			// The original token is returned unchanged on this call; its queued parts follow on
			// the next calls.
			parts.addAll(decompound(termAtt.toString()));
			current = captureState();
		}
		return true;
	}

	private static Set<String> decompound(String word) throws IOException {
		// LinkedHashSet drops parts repeated across splits while keeping first-seen order; for
		// example, splits [[a, bc], [a, b, c]] give a, bc, b, c before the length filter.
		Set<String> result = new LinkedHashSet<String>();
		DecompounderOutput output;
		try {
			output = GermanDecompounderEx.getInstance().runDecompounder(word);
		} catch (Exception e) {
			// Wrapped in IOException because that is the only checked exception incrementToken may
			// throw.
			throw new IOException("decompounding failed for " + word, e);
		}
		if (output != null && output.getTerms() != null) {
			for (List<String> split : output.getTerms()) {
				for (String part : split) {
					if (part.length() >= minDecompoundLen) {
						result.add(part);
					}
				}
			}
		}
		return result;
	}

	@Override
	public void reset() throws IOException {
		super.reset();
		parts.clear();
		current = null;
	}
}
