// Stand-in for Realm (io.realm): live query results that follow every commit, see README.
package io.realm;

import java.util.ArrayList;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final List<E> rows;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        this.rows = query.run();
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    // Walks a snapshot, so rows may be deleted (and committed) while iterating.
    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows).iterator();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    void requery() {
        List<E> fresh = query.run();
        rows.clear();
        rows.addAll(fresh);
    }

    /**
     * This is called synchronously from commitTransaction, unlike Realm, which delivers
     * notifications later through the thread's Looper.
     */
    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
