package com.prilavia.lang;

/**
 * A growable text that can be cleared and reused.
 */
public final class XString {
    private final StringBuilder text;

    private XString(int capacity) {
        text = new StringBuilder(capacity);
    }

    /**
     * Creates an empty text of the given capacity. The two flags are accepted and change nothing here.
     */
    public static XString create(int capacity, boolean flag1, boolean flag2) {
        return new XString(capacity);
    }

    public void clear() {
        // Keeps the capacity, so a cleared text refills without growing again.
        text.setLength(0);
    }

    /**
     * Appends the text of value (String.valueOf) and returns this.
     */
    public XString append(Object value) {
        // A null value appends the four characters null.
        text.append(value);
        return this;
    }

    public String getValue() {
        return text.toString();
    }

    @Override
    public String toString() {
        return getValue();
    }
}
