package com.prilavia.adm;

/**
 * An enumeration type.
 */
public class AdmEnumeration extends AdmType {
}
