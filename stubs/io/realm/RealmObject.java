// Stand-in for Realm (io.realm): the served AAR's native library does not load on the JVM; see Realm.java.
package io.realm;

/** Base of the stored model classes. */
public abstract class RealmObject {
}
