package com.prilavia.sma;

/**
 * Thrown when the messaging layer cannot do what is asked, such as resolving a channel key.
 */
public class SmaException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Carries only a message, with no cause.
     */
    public SmaException(String message) {
        super(message);
    }
}
