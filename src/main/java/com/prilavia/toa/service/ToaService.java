package com.prilavia.toa.service;

import java.util.Date;
import java.util.List;

/**
 * A service read from its definition file.
 */
public class ToaService {
    private final String nameSpace;
    /**
     * The definition file's modification time; the output is rewritten only when the definition is
     * newer than it.
     */
    private final Date lastModified;
    private final List<ToaServiceToRole> toRoles;

    public ToaService(String nameSpace, Date lastModified, List<ToaServiceToRole> toRoles) {
        this.nameSpace = nameSpace;
        this.lastModified = lastModified;
        this.toRoles = toRoles;
    }

    public List<ToaServiceToRole> getToRoles() {
        return toRoles;
    }

    /**
     * The Java package of the service's generated classes.
     */
    public String getNameSpace() {
        return nameSpace;
    }

    /**
     * When the service's definition file was last modified.
     */
    public Date getLastModified() {
        return lastModified;
    }
}
