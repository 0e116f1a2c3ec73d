/*
 * Supplies the migration hook that Realm invokes when it opens a file with an older schema
 * version.
 */
package com.gartalix.openaccount.db;

import io.realm.DynamicRealm;

public class RealmMigration implements io.realm.RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        realm.getSchema();
    }
}
