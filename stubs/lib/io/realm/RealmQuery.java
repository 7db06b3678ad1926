// Stands in for Realm's io.realm.RealmQuery: filters the stored objects of one class.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final List<E> matches;

    RealmQuery(List<E> objects) {
        matches = new ArrayList<>(objects);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        matches.removeIf(object -> !Objects.equals(Realm.get(object, fieldName), value));
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(matches);
    }

    /** Null when nothing matches. */
    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }

    public long count() {
        return matches.size();
    }
}
