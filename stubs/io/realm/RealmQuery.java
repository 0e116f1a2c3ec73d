// Stand-in for Realm (io.realm): the served AAR's native library does not load on the JVM; see Realm.java.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/** A query over the stored objects of one class: equalTo conditions, all of which must hold. */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Only the String overload; Realm's RealmQuery also has equalTo for numbers, booleans, dates
     * and more, and a case-sensitivity option for strings.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        RealmStore.field(clazz, fieldName); // fails now for a field the class does not have
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(this);
    }

    Realm getRealm() {
        return realm;
    }

    /** The objects that match now. */
    List<E> find() {
        realm.checkIfValid();
        List<E> result = new ArrayList<>();
        for (E object : realm.store.objects(clazz)) {
            if (matches(object)) {
                result.add(object);
            }
        }
        return result;
    }

    private boolean matches(E object) {
        for (int i = 0; i < fields.size(); i++) {
            Object actual = RealmStore.get(object, RealmStore.field(clazz, fields.get(i)));
            Object expected = values.get(i);
            if (expected == null ? actual != null : !expected.equals(actual)) {
                return false;
            }
        }
        return true;
    }
}
