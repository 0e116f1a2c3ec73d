// Stand-in for Realm (io.realm): the served AAR (io.realm:realm-android-library:10.11.1) needs its native library and Realm's bytecode transformer, neither of which runs on the JVM (Robolectric), so this keeps the realms in memory: the members the code calls, with Realm's rules (init first, writes only in a transaction, a failed transaction rolled back).
package io.realm;

import android.content.Context;

import java.io.Closeable;

/**
 * A handle on one realm (the in-memory store named by the configuration). Realms live for the
 * life of the process.
 */
public class Realm implements Closeable {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (defaultConfiguration == null) {
                defaultConfiguration = new RealmConfiguration.Builder().build();
            }
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (applicationContext == null || defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // A new handle on every call, with no per-thread cache, reference count or thread check as
        // in Realm, so closing one handle leaves the others usable.
        return new Realm(RealmStore.forConfiguration(defaultConfiguration));
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    public boolean isInTransaction() {
        return store.isInTransaction();
    }

    /**
     * Runs the block in a write transaction: committed when it returns, rolled back and the
     * exception passed on when it throws.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkIfValid();
        store.begin();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            store.rollback();
            throw e;
        }
        store.commit();
    }

    /**
     * Stores the object, or updates the stored object with the same primary key; returns the
     * stored object.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkIfInTransaction("copy objects");
        return store.copyOrUpdate(object);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkIfInTransaction(String what) {
        checkIfValid();
        if (!store.isInTransaction()) {
            throw new IllegalStateException("Cannot " + what + " outside a write transaction.");
        }
    }
}
