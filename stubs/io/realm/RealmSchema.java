// Stand-in for Realm (io.realm): the served AAR's native library does not load on the JVM; see Realm.java.
package io.realm;

/** The schema a migration changes; the in-memory stand-in keeps no schema of its own. */
public class RealmSchema {
}
