// Stand-in for Realm (io.realm): the served AAR's native library does not load on the JVM; see Realm.java.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The objects of one named realm, held in memory for the life of the process, per class in the
 * order they were added. Objects handed out are the stored ones, so a change made to them inside
 * a transaction is the change stored (as with Realm's managed objects).
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final long schemaVersion;
    /**
     * Stored objects are plain Java objects, so a setter called outside a transaction changes the
     * store at once and no rollback undoes it; Realm throws for a managed object changed outside a
     * write transaction.
     */
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private Thread transactionThread;
    private Map<Class<?>, List<RealmObject>> snapshotTables;
    private Map<RealmObject, Object[]> snapshotValues;

    private RealmStore(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    static synchronized RealmStore forConfiguration(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getRealmFileName());
        // Only the schema version is compared, not the model classes, so a changed class under an
        // unchanged version goes on here, where Realm requires a migration.
        if (store != null && store.schemaVersion != configuration.getSchemaVersion()) {
            if (!configuration.shouldDeleteRealmIfMigrationNeeded()) {
                throw new IllegalStateException("Migration is required: schema version " + store.schemaVersion
                        + " is stored, " + configuration.getSchemaVersion() + " is configured");
            }
            store = null;
        }
        if (store == null) {
            store = new RealmStore(configuration.getSchemaVersion());
            STORES.put(configuration.getRealmFileName(), store);
        }
        return store;
    }

    synchronized boolean isInTransaction() {
        return transactionThread != null;
    }

    synchronized void begin() {
        // Throws for a transaction open on any thread, whereas Realm makes another thread's
        // beginTransaction wait until the open one ends.
        if (transactionThread != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        transactionThread = Thread.currentThread();
        snapshotTables = new LinkedHashMap<>();
        snapshotValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            snapshotTables.put(table.getKey(), new ArrayList<>(table.getValue()));
            for (RealmObject object : table.getValue()) {
                snapshotValues.put(object, values(object));
            }
        }
    }

    synchronized void commit() {
        transactionThread = null;
        snapshotTables = null;
        snapshotValues = null;
    }

    /** Puts back the objects and their fields as they were when the transaction began. */
    synchronized void rollback() {
        tables.clear();
        tables.putAll(snapshotTables);
        for (Map.Entry<RealmObject, Object[]> entry : snapshotValues.entrySet()) {
            setValues(entry.getKey(), entry.getValue());
        }
        commit();
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> objects(Class<E> clazz) {
        List<RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<E>() : new ArrayList<>((List<E>) (List<?>) table);
    }

    synchronized <E extends RealmObject> E copyOrUpdate(E object) {
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        for (RealmObject stored : table) {
            if (stored == object) {
                return object;
            }
        }
        Object keyValue = get(object, key);
        for (RealmObject stored : table) {
            Object storedKey = get(stored, key);
            if (keyValue == null ? storedKey == null : keyValue.equals(storedKey)) {
                setValues(stored, values(object));
                @SuppressWarnings("unchecked") E updated = (E) stored;
                return updated;
            }
        }
        E copy = newInstance(object);
        // A shallow copy: linked objects and lists stay the caller's instances, whereas Realm
        // copies linked objects into the realm too.
        setValues(copy, values(object));
        table.add(copy);
        return copy;
    }

    synchronized void removeAll(List<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            List<RealmObject> table = tables.get(object.getClass());
            if (table != null) {
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == object) {
                        table.remove(i);
                        break;
                    }
                }
            }
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object get(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    result.add(field);
                }
            }
        }
        return result;
    }

    private static Object[] values(RealmObject object) {
        List<Field> fields = fields(object.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = get(object, fields.get(i));
        }
        return values;
    }

    private static void setValues(RealmObject object, Object[] values) {
        List<Field> fields = fields(object.getClass());
        try {
            for (int i = 0; i < values.length; i++) {
                fields.get(i).set(object, values[i]);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E newInstance(E object) {
        try {
            java.lang.reflect.Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            return (E) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A RealmObject needs a constructor without arguments: " + object.getClass(), e);
        }
    }
}
