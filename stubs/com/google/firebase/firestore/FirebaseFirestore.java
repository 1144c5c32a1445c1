// Stand-in for Cloud Firestore (not served here): one static in-process store,
// collection -> document id -> fields, in insertion order; Tasks come completed.
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static final Map<String, Map<String, Map<String, Object>>> STORE = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(name);
    }

    static Map<String, Map<String, Object>> docs(String collection) {
        return STORE.computeIfAbsent(collection, k -> new LinkedHashMap<>());
    }

    // Copies data into doc: whole numbers become Long, other numbers Double, FieldValues are applied.
    static void write(Map<String, Object> doc, Map<String, Object> data) {
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object v = e.getValue();
            if (v instanceof FieldValue) {
                v = ((FieldValue) v).apply(doc.get(e.getKey()));
            } else if (v instanceof Double || v instanceof Float) {
                v = ((Number) v).doubleValue();
            } else if (v instanceof Number) {
                v = ((Number) v).longValue();
            }
            doc.put(e.getKey(), v);
        }
    }

    // The non-static fields of type and its superclasses, made accessible.
    static List<Field> fields(Class<?> type) {
        List<Field> out = new ArrayList<>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    out.add(f);
                }
            }
        }
        return out;
    }
}
