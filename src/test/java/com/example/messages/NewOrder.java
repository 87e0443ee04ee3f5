/*
 * A sample message shaped for appendFieldValueTo: each top-level field has a has-method that is
 * checked before the getter, while Customer has only getId, so an id always reads as present.
 */
package com.example.messages;

import com.prilavia.lang.XString;

/**
 * The sample's NewOrder message, as a user's generated message class would give it.
 */
public class NewOrder {
    public enum Side { Buy }

    public static class Customer {
        public int id;
        public int getId() { return id; }
    }

    public String region;
    public Side side;
    public Integer quantity;
    public Customer customer;

    public boolean hasRegion() { return region != null; }
    public String getRegion() { return region; }
    public XString getRegionRaw() { return XString.create(8, true, true).append(region); }
    public boolean hasSide() { return side != null; }
    public Side getSide() { return side; }
    public boolean hasQuantity() { return quantity != null; }
    /**
     * Unboxing throws when quantity is null; a false hasQuantity stops the walk before this
     * getter.
     */
    public int getQuantity() { return quantity; }
    public boolean hasCustomer() { return customer != null; }
    public Customer getCustomer() { return customer; }
}
