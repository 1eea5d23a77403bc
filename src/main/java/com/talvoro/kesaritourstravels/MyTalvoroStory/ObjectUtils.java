package com.talvoro.kesaritourstravels.MyTalvoroStory;

/**
 * object tool class
 */
public class ObjectUtils {

    /**
     * Throws even when reached by reflection, so no instance can exist.
     */
    private ObjectUtils() {
        throw new AssertionError();
    }

    /**
     * compare two objects
     */
    public static <V> int compare(V v1, V v2) {
        // Nulls sort first: compare(null, x) is -1, and two nulls give 0. A non-null v1 must be
        // Comparable, or a ClassCastException follows.
        return null == v1 ? null == v2 ? 0 : -1 : null == v2 ? 1 : ((Comparable) v1)
                .compareTo(v2);
    }

    /**
     * judging obj1 is equal with obj2
     *
     * @param object1 object
     * @param object2 another object
     * @return true:equal or false:not equal
     */
    public static boolean isEquals(Object object1, Object object2) {
        // Null-safe equality. The identity check settles equal references before equals is called.
        return (object1 == object2) || ((object1 == null) ? object2 == null : object1.equals(object2));
    }

    /**
     * convert null to empty
     *
     * @param object object
     * @return value of string
     */
    public static String nullStrToEmpty(Object object) {
        // Null becomes "". Strings are returned as is. Anything else goes through toString.
        return (object == null ? "" : (object instanceof String ? (String) object : object.toString()));
    }


    /**
     * transform integer array for object to basic data type
     *
     * @param src integer array
     * @return int array
     */
    public static int[] transformIntArray(Integer[] src) {
        int len = src.length;
        int[] target = new int[len];
        for (int i = 0; i < len; i++) {
            // A null element makes the unboxing throw NullPointerException.
            target[i] = src[i];
        }
        return target;
    }

    /**
     * transform integer array for basic data type to object
     *
     * @param src int array
     * @return Integer array
     */
    public static Integer[] transformIntArray(int[] src) {
        int len = src.length;
        Integer[] target = new Integer[len];
        for (int i = 0; i < len; i++) {
            target[i] = src[i];
        }
        return target;
    }


    public static long[] transformLongArray(Long[] src) {
        int len = src.length;
        long[] target = new long[len];
        for (int i = 0; i < len; i++) {
            // A null element throws NullPointerException here, as in transformIntArray.
            target[i] = src[i];
        }
        return target;
    }

    public static Long[] transformLongArray(long[] src) {
        int len = src.length;
        Long[] target = new Long[len];
        for (int i = 0; i < len; i++) {
            target[i] = src[i];
        }
        return target;
    }

}
