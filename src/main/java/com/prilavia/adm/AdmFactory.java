package com.prilavia.adm;

/**
 * The factory that a message type belongs to.
 */
public class AdmFactory {
    /**
     * The numeric id of the factory, taken from a message's factoryId attribute.
     */
    private final int id;

    public AdmFactory(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
