package com.prilavia.adm;

import java.util.HashMap;
import java.util.Map;

/**
 * A message type of the data model.
 */
public class AdmMessage {
    private final String name;
    private final String namespace;
    private final AdmFactory factory;
    private final int id;
    /**
     * Keyed by field name; adding a name again replaces the earlier field.
     */
    private final Map<String, AdmField> fields = new HashMap<>();

    public AdmMessage(String name, String namespace, AdmFactory factory, int id) {
        this.name = name;
        this.namespace = namespace;
        this.factory = factory;
        this.id = id;
    }

    public void addField(String name, AdmField field) {
        fields.put(name, field);
    }

    public String getName() {
        return name;
    }

    /**
     * The simple name of the message's Java class.
     */
    public String getJavaTypeName() {
        // Same value as getName: the message name is used unchanged as the class name.
        return name;
    }

    /**
     * The Java package and name of the message.
     */
    public String getFullName() {
        // Namespace a.b and name C give a.b.C; a role's channel map is keyed by this.
        return namespace + "." + name;
    }

    /**
     * The named field, or null when there is none.
     */
    public AdmField getField(String name) {
        return fields.get(name);
    }

    public AdmFactory getFactory() {
        return factory;
    }

    public int getId() {
        return id;
    }
}
