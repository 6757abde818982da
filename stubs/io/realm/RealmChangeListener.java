// Stand-in for Realm (io.realm): listener told after each commit, see README.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
