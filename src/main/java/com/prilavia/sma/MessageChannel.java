package com.prilavia.sma;

import com.prilavia.lang.XString;

import java.util.HashMap;

/**
 * A channel that messages are sent on.
 */
public interface MessageChannel {

    /**
     * The values of key variables, by variable name.
     */
    class RawKeyResolutionTable extends HashMap<String, XString> {
        /**
         * Keys are bare variable names such as region, without ${ } or a default.
         */
        private static final long serialVersionUID = 1L;
    }
}
