// Stands in for Realm's io.realm.RealmObject: the base of stored classes. An object belongs to the
// Realm that created, loaded or copied it until it is removed or that Realm is closed.
package io.realm;

public abstract class RealmObject {
    transient Realm realm;

    public void removeFromRealm() {
        realm.remove(this);
    }

    public boolean isValid() {
        return realm != null && !realm.closed;
    }
}
