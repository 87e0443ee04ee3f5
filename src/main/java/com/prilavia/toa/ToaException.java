package com.prilavia.toa;

/**
 * Thrown when a ToA service cannot do what is asked, such as resolving a topic.
 */
public class ToaException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Generated resolvers throw this when the krt lacks a pre-resolved variable.
     */
    public ToaException(String message) {
        super(message);
    }
}
