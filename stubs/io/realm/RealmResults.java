// Stand-in for Realm (io.realm): the served AAR's native library does not load on the JVM; see Realm.java.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/** The result of a query, live: each read runs the query again, so later writes show. */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.find().get(index);
    }

    @Override
    public int size() {
        return query.find().size();
    }

    /** Deletes the matching objects; only inside a write transaction. Returns whether any were deleted. */
    public boolean deleteAllFromRealm() {
        Realm realm = query.getRealm();
        realm.checkIfInTransaction("delete objects");
        List<E> matches = query.find();
        realm.store.removeAll(matches);
        return !matches.isEmpty();
    }
}
