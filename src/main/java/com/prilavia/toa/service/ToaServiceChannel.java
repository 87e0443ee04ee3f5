package com.prilavia.toa.service;

/**
 * A channel that a service sends messages on.
 */
public class ToaServiceChannel {
    private final String simpleName;
    private final String key;

    public ToaServiceChannel(String simpleName, String key) {
        this.simpleName = simpleName;
        this.key = key;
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
}
