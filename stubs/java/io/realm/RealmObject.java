/*
 * Stand-in for Realm (its native core does not load on this host; see README): the base class of
 * the objects that the in-memory store holds.
 */
package io.realm;

/**
 * Realm's RealmObject has methods such as isValid and deleteFromRealm; this one has none.
 */
public abstract class RealmObject {
}
