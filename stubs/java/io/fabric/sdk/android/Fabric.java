/*
 * Stand-in for Fabric (crash reporting, a service not rebuilt here; see README). It keeps the kits
 * it is given and reports nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric singleton;
    private final Kit[] kits;

    private Fabric(Kit[] kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        // Unlike Fabric, which keeps its first instance, every call here builds a new one and
        // starts none of the kits.
        singleton = new Fabric(kits);
        return singleton;
    }
}
