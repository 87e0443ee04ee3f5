/*
 * A field type of one primitive kind; the code generator picks the kind with valueOf, so a type
 * attribute must spell a constant exactly.
 */
package com.prilavia.adm;

/**
 * A primitive field type.
 */
public class AdmPrimitive extends AdmType {

    /**
     * The primitive kinds.
     */
    public enum Type {
        Integer, Long, Short, Byte, Char, Boolean, String, Date, Double, Float, UUID, Currency
    }

    private final Type type;

    public AdmPrimitive(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
