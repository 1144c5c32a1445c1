// Stand-in for Cloud Firestore's DocumentSnapshot (not served here):
// a copy of one document's fields as they were when read.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data == null ? null : new LinkedHashMap<>(data);
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return id;
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    // A new instance (no-arg constructor) with each stored field copied into the same-named field.
    public <T> T toObject(Class<T> type) {
        if (data == null) {
            return null;
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T obj = constructor.newInstance();
            for (Field f : FirebaseFirestore.fields(type)) {
                if (data.containsKey(f.getName())) {
                    // Fields are set directly, private ones included, and numbers are narrowed
                    // without range checks; Firestore instead uses setters or public fields and
                    // rejects a long that does not fit an int.
                    f.set(obj, convert(data.get(f.getName()), f.getType()));
                }
            }
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object convert(Object v, Class<?> t) {
        if (!(v instanceof Number)) {
            return v;
        }
        Number n = (Number) v;
        if (t == int.class || t == Integer.class) {
            return n.intValue();
        }
        if (t == long.class || t == Long.class) {
            return n.longValue();
        }
        if (t == float.class || t == Float.class) {
            return n.floatValue();
        }
        if (t == double.class || t == Double.class) {
            return n.doubleValue();
        }
        return v;
    }
}
