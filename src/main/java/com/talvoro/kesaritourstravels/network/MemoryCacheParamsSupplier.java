/*
 * Supplies Fresco with bitmap memory cache limits sized from the app's per-process memory class.
 * The total byte budget comes from heap-size tiers. On Lollipop and newer, every limit other than
 * the total size is 1. Older versions allow 256 entries and leave the other limits at
 * Integer.MAX_VALUE.
 */
package com.talvoro.kesaritourstravels.network;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class MemoryCacheParamsSupplier
                implements Supplier<MemoryCacheParams> {

    private ActivityManager activityManager;

    public MemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    /**
     * Worked examples: a memory class of 48 gives a 48 MB heap, which is not under 32 MB but is
     * under 64 MB, so the cache is 6 MB. A memory class of 256 gives 256 MB / 4 = 64 MB.
     */
    private int computeMaxCacheSize() {
        final int MAX_HEAP_SIZE = Math.min(activityManager.getMemoryClass() * ByteConstants.MB, Integer.MAX_VALUE);

        if (MAX_HEAP_SIZE < (32 * ByteConstants.MB)) {
            return (4 * ByteConstants.MB);
        } else if (MAX_HEAP_SIZE < (64 * ByteConstants.MB)) {
            return (6 * ByteConstants.MB);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD) {
            return (8 * ByteConstants.MB);
        } else {
            return (MAX_HEAP_SIZE / 4);
        }
    }

    @Override
    public MemoryCacheParams get() {
        final int MAX_CACHE_SIZE = computeMaxCacheSize();

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new MemoryCacheParams(MAX_CACHE_SIZE, 1, 1, 1, 1)
                : new MemoryCacheParams(MAX_CACHE_SIZE, 256, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
}
