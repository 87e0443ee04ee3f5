package com.prilavia.adm;

/**
 * The type of a field: an {@link AdmPrimitive}, an {@link AdmEnumeration}, or as a plain AdmType an
 * embedded entity.
 */
public class AdmType {
}
