package com.prilavia.root;

import com.prilavia.trace.Tracer;

/**
 * The platform's configuration.
 */
public final class RootConfig {

    /**
     * The configuration of a named object, read from the system properties.
     */
    public static final class ObjectConfig {
        private final String name;

        private ObjectConfig(String name) {
            this.name = name;
        }

        public static ObjectConfig get(String name) {
            return new ObjectConfig(name);
        }

        /**
         * Creates the tracer of the object, at the level of the property name + ".trace" (info by default).
         */
        public static Tracer createTracer(ObjectConfig config) {
            // The property value is upper-cased before valueOf, so debug works too; a value naming
            // no level throws IllegalArgumentException.
            return new Tracer(Tracer.Level.valueOf(System.getProperty(config.name + ".trace", "info").toUpperCase()));
        }
    }
}
