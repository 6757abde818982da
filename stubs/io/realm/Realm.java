// Stand-in for Realm (io.realm): in-memory store, one per process, see README.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {
    private static Realm instance;

    // One table per model class, rows in insertion order.
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    // Every RealmResults handed out by findAll(), re-run after each commit while still referenced.
    private final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();

    private Realm() {
    }

    public static void init(Context context) {
        // Nothing to prepare: the store lives in memory.
    }

    /**
     * The configuration is ignored and every call returns the same in-memory store, unlike Realm,
     * which opens the configured file and runs its migration.
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (instance == null) {
            instance = new Realm();
        }
        return instance;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        // Changes go straight into the tables; commitTransaction() publishes them.
    }

    public void commitTransaction() {
        List<RealmResults<?>> alive = new ArrayList<>();
        for (Iterator<WeakReference<RealmResults<?>>> it = liveResults.iterator(); it.hasNext(); ) {
            RealmResults<?> results = it.next().get();
            if (results == null) {
                it.remove();
            } else {
                alive.add(results);
            }
        }
        for (RealmResults<?> results : alive) {
            results.requery();
        }
        for (RealmResults<?> results : alive) {
            results.notifyListeners();
        }
    }

    /**
     * This works outside a transaction and keeps the caller's object as the row, unlike Realm,
     * which throws outside a write transaction and returns a managed copy.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        List<RealmObject> table = table(object.getClass());
        Field key = primaryKeyField(object.getClass());
        for (int i = 0; i < table.size(); i++) {
            RealmObject row = table.get(i);
            boolean sameRow = row == object
                    || (key != null && Objects.equals(readField(key, row), readField(key, object)));
            if (sameRow) {
                if (row != object) {
                    row.setRealm(null);
                    table.set(i, object);
                }
                object.setRealm(this);
                return object;
            }
        }
        table.add(object);
        object.setRealm(this);
        return object;
    }

    /**
     * This returns the same objects, unlike Realm, which makes detached copies.
     */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copy = new ArrayList<>();
        for (E object : objects) {
            copy.add(object);
        }
        return copy;
    }

    List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    void remove(RealmObject object) {
        List<RealmObject> table = table(object.getClass());
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                break;
            }
        }
        object.setRealm(null);
    }

    void register(RealmResults<?> results) {
        liveResults.add(new WeakReference<>(results));
    }

    // Finds a field by name among the declared fields of the class and its superclasses.
    static Field findField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    static Object readField(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read field '" + field.getName() + "'", e);
        }
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }
}
