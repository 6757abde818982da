// Stand-in for Realm (io.realm): query over one in-memory table, see README.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    // All conditions must hold for a row to match.
    private final List<Predicate<Object>> conditions;
    private Field sortField;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.conditions = new ArrayList<>();
    }

    private RealmQuery(RealmQuery<E> other) {
        this.realm = other.realm;
        this.clazz = other.clazz;
        this.conditions = new ArrayList<>(other.conditions);
        this.sortField = other.sortField;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        // The field's type is not checked here: a non-string field fails with ClassCastException
        // only when the query runs. Realm rejects it with IllegalArgumentException when equalTo is
        // called.
        Field field = stringField(fieldName);
        boolean ignoreCase = casing == Case.INSENSITIVE;
        conditions.add(row -> {
            String actual = (String) Realm.readField(field, row);
            if (actual == null || value == null) {
                return actual == value;
            }
            return ignoreCase ? actual.equalsIgnoreCase(value) : actual.equals(value);
        });
        return this;
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        Field field = stringField(fieldName);
        boolean ignoreCase = casing == Case.INSENSITIVE;
        conditions.add(row -> {
            String actual = (String) Realm.readField(field, row);
            return actual != null && actual.regionMatches(ignoreCase, 0, value, 0, value.length());
        });
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        sortField = Realm.findField(clazz, fieldName);
        return this;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(new RealmQuery<>(this));
        realm.register(results);
        return results;
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    // Filters the table with the conditions, then sorts ascending (stable) if asked to.
    List<E> run() {
        List<E> rows = new ArrayList<>();
        for (RealmObject row : realm.table(clazz)) {
            if (matches(row)) {
                rows.add(clazz.cast(row));
            }
        }
        if (sortField != null) {
            Field field = sortField;
            rows.sort(Comparator.comparing(row -> comparable(Realm.readField(field, row)),
                    Comparator.nullsFirst(Comparator.naturalOrder())));
        }
        return rows;
    }

    private boolean matches(Object row) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(row)) {
                return false;
            }
        }
        return true;
    }

    private Field stringField(String fieldName) {
        return Realm.findField(clazz, fieldName);
    }

    @SuppressWarnings("unchecked")
    private static Comparable<Object> comparable(Object value) {
        return (Comparable<Object>) value;
    }
}
