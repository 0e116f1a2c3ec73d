// Stand-in for Realm (io.realm): the served AAR's native library does not load on the JVM; see Realm.java.
package io.realm;

/** The realm a migration gets. */
public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
