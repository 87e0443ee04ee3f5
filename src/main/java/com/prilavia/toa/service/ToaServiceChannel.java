package com.prilavia.toa.service;

import java.util.Properties;

/**
 * A channel that a service sends messages on.
 */
public class ToaServiceChannel {
    private final String simpleName;
    private final String key;
    /**
     * Only the names count: each variable named here is resolved from the krt argument, not the
     * message.
     */
    private final Properties initialKRT;

    public ToaServiceChannel(String simpleName, String key, Properties initialKRT) {
        this.simpleName = simpleName;
        this.key = key;
        // ToaCodeGenerator always passes null here.
        this.initialKRT = initialKRT;
    }

    public String getSimpleName() {
        return simpleName;
    }

    /**
     * The channel's key, such as ORDERS/${region}/${customer.id}.
     */
    public String getKey() {
        return key;
    }

    /**
     * The variables that the runtime resolves up front, or null.
     */
    public Properties getInitialKRT() {
        return initialKRT;
    }
}
