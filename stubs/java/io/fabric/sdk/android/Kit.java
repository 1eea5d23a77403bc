/*
 * Stand-in for Fabric (crash reporting, a service not rebuilt here; see README): a kit that
 * Fabric.with starts.
 */
package io.fabric.sdk.android;

/**
 * Fabric's Kit is generic and declares abstract methods for a kit to implement; this one declares
 * none.
 */
public abstract class Kit {
}
