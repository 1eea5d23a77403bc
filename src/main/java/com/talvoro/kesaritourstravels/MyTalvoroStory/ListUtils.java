/*
 * A static helper only; the private constructor throws, so no instance can be made, even through
 * reflection.
 */
package com.talvoro.kesaritourstravels.MyTalvoroStory;

import java.util.List;

/**
 * List tool class.
 */
public class ListUtils {

    private ListUtils() {
        throw new AssertionError();
    }

    /**
     * The size of the list, 0 for null.
     */
    public static <V> int getSize(List<V> sourceList) {
        return sourceList == null ? 0 : sourceList.size();
    }
}
