/*
 * Holds the Realm file name, the schema version and the primary key field name.
 */
package com.gartalix.openaccount.db;

public class RealmConfig {
    public static final long REALM_SCHEMA_VERSION = 3L;
    public static final String REALM_NAME = "cicc_open_account";
    public static final String PRIMARY_KEY_FIELD = "id";
}
