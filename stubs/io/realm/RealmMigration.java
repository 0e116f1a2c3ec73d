// Stand-in for Realm (io.realm): the served AAR's native library does not load on the JVM; see Realm.java.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
