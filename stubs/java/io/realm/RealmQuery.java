/*
 * Stand-in for Realm (see README): a query over the store's objects of one class. A field is named
 * as its @RealmField says, else by its Java name.
 */
package io.realm;

import io.realm.annotations.RealmField;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> matches;

    RealmQuery(Realm realm, Class<E> clazz, List<Object> objects) {
        this.realm = realm;
        this.clazz = clazz;
        this.matches = new ArrayList<>();
        for (Object object : objects) {
            matches.add(clazz.cast(object));
        }
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = field(fieldName);
        field.setAccessible(true);
        List<E> kept = new ArrayList<>();
        for (E object : matches) {
            try {
                Object fieldValue = field.get(object);
                // Realm throws when the named field is not a String; here such a field is compared
                // with equals and so, for a non-null value, matches no object.
                if (value == null ? fieldValue == null : value.equals(fieldValue)) {
                    kept.add(object);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        matches.retainAll(kept);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, matches);
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }

    private Field field(String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                RealmField realmField = field.getAnnotation(RealmField.class);
                if (name.equals(realmField != null ? realmField.name() : field.getName())) {
                    return field;
                }
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' does not exist in " + clazz.getSimpleName());
    }
}
