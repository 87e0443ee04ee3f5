package com.prilavia.trace;

/**
 * Prints trace lines to standard out up to its level.
 */
public final class Tracer {

    /**
     * Trace levels, from the least to the most detailed.
     */
    public enum Level {
        INFO, DEBUG
    }

    private final Level level;

    public Tracer(Level level) {
        this.level = level;
    }

    /**
     * Prints the message when this tracer's level shows the given level.
     */
    public void log(String message, Level level) {
        // INFO is declared first, so INFO lines print at both levels and DEBUG lines only at
        // DEBUG.
        if (level.compareTo(this.level) <= 0) {
            System.out.println(message);
        }
    }
}
