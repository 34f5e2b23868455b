package app.text;

/**
 * Called for each match found in a text, with the match's range and its span data; returns
 * whether the search goes on.
 */
public interface MatchCallback {
    boolean onMatch(CharSequence text, int start, int end, SpanInfo spanInfo);
}
