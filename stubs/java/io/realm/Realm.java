/*
 * Stand-in for Realm (its native core does not load on this host; see README). An in-memory store
 * per configuration name, kept for the life of the process: objects made by createObject are held
 * as they are, so their setters write the store, and where() queries them by field name.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<String, Map<Class<?>, List<Object>>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<Object>> store;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        synchronized (STORES) {
            Map<Class<?>, List<Object>> existing = STORES.get(configuration.name);
            if (existing == null) {
                existing = new HashMap<>();
                STORES.put(configuration.name, existing);
            }
            store = existing;
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    /**
     * Transactions do nothing in this stub, so createObject works outside one, where Realm throws.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    /**
     * Unlike Realm, an exception from the transaction is not rolled back: objects created before
     * it stay in the store.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            synchronized (store) {
                objects(clazz).add(object);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName(), e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        synchronized (store) {
            return new RealmQuery<>(this, clazz, new ArrayList<>(objects(clazz)));
        }
    }

    void remove(Class<?> clazz, List<?> objects) {
        synchronized (store) {
            objects(clazz).removeAll(objects);
        }
    }

    private List<Object> objects(Class<?> clazz) {
        List<Object> list = store.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            store.put(clazz, list);
        }
        return list;
    }

    /**
     * Unlike Realm, a closed instance still works: only isClosed reads the flag.
     */
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
