package com.brinenia.learnenglish.Helpers;

import androidx.lifecycle.LiveData;

import io.realm.RealmChangeListener;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

/**
 * {@link LiveData} over live {@link RealmResults}: its value is the results, set at once
 * and again on every change while the LiveData is active.
 */
public class RealmLiveData<T extends RealmObject> extends LiveData<List<T>> {

    private final RealmResults<T> results;
    private final RealmChangeListener<RealmResults<T>> listener = new RealmChangeListener<RealmResults<T>>() {
        @Override
        public void onChange(RealmResults<T> changed) {
            setValue(changed);
        }
    };

    public RealmLiveData(RealmResults<T> results) {
        this.results = results;
        setValue(results);
    }

    @Override
    protected void onActive() {
        results.addChangeListener(listener);
    }

    @Override
    protected void onInactive() {
        results.removeChangeListener(listener);
    }
}
