package com.prilavia.adm;

/**
 * A field of a message.
 */
public class AdmField {
    private final AdmType type;
    /**
     * False only when the definition says reflectable="false"; any other value, or none, gives
     * true.
     */
    private final boolean reflectable;

    public AdmField(AdmType type, boolean reflectable) {
        this.type = type;
        this.reflectable = reflectable;
    }

    public AdmType getType() {
        return type;
    }

    /**
     * Whether the field's value can be read from the message.
     */
    public boolean isReflectable() {
        return reflectable;
    }
}
