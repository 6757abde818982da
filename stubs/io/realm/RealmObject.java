// Stand-in for Realm (io.realm): base class of stored models, see README.
package io.realm;

public abstract class RealmObject {
    // The Realm whose table holds this object; null while the object is not stored.
    private transient Realm realm;

    void setRealm(Realm realm) {
        this.realm = realm;
    }

    public void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("This object is not stored in a Realm, so it cannot be deleted from one.");
        }
        realm.remove(this);
    }
}
