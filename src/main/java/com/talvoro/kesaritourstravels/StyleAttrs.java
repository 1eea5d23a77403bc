package com.talvoro.kesaritourstravels;

/**
 * Only the array reference is final; callers can still change its entries.
 */
public final class StyleAttrs {
    // Attribute ids of the styleable
    public static final int[] attrIds = {
        2130969665
    };
}
