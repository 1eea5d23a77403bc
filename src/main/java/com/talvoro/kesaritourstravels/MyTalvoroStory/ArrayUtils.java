package com.talvoro.kesaritourstravels.MyTalvoroStory;

/**
 * Array tool class.
 * <p>
 * provide some functions for operations of arrays
 */
public class ArrayUtils {

    /**
     * Throws even when reached by reflection, so no instance can exist; use the static methods
     * only.
     */
    private ArrayUtils() {
        throw new AssertionError();
    }

    /**
     * Unlike the generic version, an empty array throws here instead of returning defValue. The
     * result is unboxed from the generic call.
     */
    public static int getLast(int[] src, int obj, int defValue, boolean isCycle) {
        if (src.length == 0)
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        return getLast(ObjectUtils.transformIntArray(src), obj, defValue, isCycle);
    }

    public static long getLast(long[] src, long obj, long defValue, boolean isCycle) {
        if (src.length == 0)
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        return getLast(ObjectUtils.transformLongArray(src), obj, defValue, isCycle);
    }

    /**
     * Used to find the object in source array whose index is lower than the index of given object
     *
     * @param src      the source array
     * @param obj      test object
     * @param defValue default return value when can't find the result
     * @param isCycle  define whether go last cycles as the object is the first
     * @param <V>      the type of array
     * @return the result in src array
     */
    public static <V> V getLast(V[] src, V obj, V defValue, boolean isCycle) {
        // Only the first element equal to obj counts, so with duplicates the later copies are
        // never matched.
        int index = -1;

        if (isEmpty(src)) return defValue;

        for (int i = 0; i < src.length; i++) {
            if (ObjectUtils.isEquals(obj, src[i])) {
                index = i;
                break;
            }
        }

        if (-1 == index) return defValue;

        // Example: src {a, b, c}. For obj b the result is a. For obj a it is c with isCycle, else
        // defValue. For an obj not in src it is defValue.
        if (0 == index)
            return isCycle ? src[src.length - 1] : defValue;
        else {
            int lastIndex = index - 1;
            return src[lastIndex];
        }
    }

    public static <V> V getLast(V[] src, V obj, boolean isCycle) {
        return getLast(src, obj, null, isCycle);
    }


    public static int getNext(int[] src, int obj, int defValue, boolean isCycle) {
        if (src.length == 0)
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        return getNext(ObjectUtils.transformIntArray(src), obj, defValue, isCycle);
    }

    public static long getNext(long[] src, long obj, long defValue, boolean isCycle) {
        if (src.length == 0)
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        return getNext(ObjectUtils.transformLongArray(src), obj, defValue, isCycle);
    }

    /**
     * Used to find the object in source array whose index is higher than the index of given object
     *
     * @param src      the source array
     * @param obj      test object
     * @param defValue default return value when can't find the result
     * @param isCycle  define whether go first cycles as the object is the last
     * @param <V>      the type of array
     * @return the result in src array
     */
    public static <V> V getNext(V[] src, V obj, V defValue, boolean isCycle) {
        // Matching uses the first equal element, as in getLast.
        int index = -1;

        if (isEmpty(src)) return defValue;

        for (int i = 0; i < src.length; i++) {
            if (ObjectUtils.isEquals(obj, src[i])) {
                index = i;
                break;
            }
        }

        if (-1 == index) return defValue;

        // Example: src {a, b, c}. For obj b the result is c. For obj c it is a with isCycle, else
        // defValue.
        if (index == src.length - 1)
            return isCycle ? src[0] : defValue;
        else {
            int lastIndex = index + 1;
            return src[lastIndex];
        }
    }

    public static <V> V getNext(V[] src, V obj, boolean isCycle) {
        return getNext(src, obj, null, isCycle);
    }


    /**
     * A null array counts as empty, so the generic lookups return defValue for it.
     */
    public static <V> boolean isEmpty(V[] src) {
        return null == src ? true : src.length == 0;
    }
}
