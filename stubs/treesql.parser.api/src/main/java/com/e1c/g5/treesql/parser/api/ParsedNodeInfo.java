// Stand-in for the maker's closed library (treesql.parser.api), written from what its callers use.
package com.e1c.g5.treesql.parser.api;

/**
 * A parsed node with the text it came from.
 */
public final class ParsedNodeInfo<T> {
    private final T node;
    private final String text;

    public ParsedNodeInfo(T node, String text) {
        this.node = node;
        this.text = text;
    }

    public T getNode() {
        return node;
    }

    public String getText() {
        return text;
    }
}
