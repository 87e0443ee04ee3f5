package com.prilavia.toa.tools;

/**
 * Exception thrown when a problem occurs while generating code from ToA service
 * definitions.
 */
public class ToaCodeGenException extends Exception {

    /**
     * The serialVersionUID is fixed so the serialized form stays compatible while the class shape
     * is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     *
     * @param message
     *            message describing the problem
     */
    public ToaCodeGenException(String message) {
        // Use this form when there is no underlying exception to chain.
        super(message);
    }

    /**
     * Constructor
     *
     * @param message
     *            message describing the problem
     * @param cause
     *            the cause of the exception
     */
    public ToaCodeGenException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor
     *
     * @param cause
     *            the cause of the exception
     */
    public ToaCodeGenException(Throwable cause) {
        // The message is taken from the cause, as for any Exception built from a Throwable.
        super(cause);
    }
}
