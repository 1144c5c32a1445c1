// Stand-in for Cloud Firestore's DocumentReference (not served here):
// reads and writes one document of the in-process store at once.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final String collection;
    private final String id;

    DocumentReference(String collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(id, FirebaseFirestore.docs(collection).get(id)));
    }

    // data is a Map or a plain object whose non-static fields are stored by name.
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        Map<String, Object> fields = new LinkedHashMap<>();
        if (data instanceof Map) {
            fields = (Map<String, Object>) data;
        } else {
            try {
                // Reads every non-static field directly, private ones included, unlike Firestore,
                // which maps public fields and getters and honours its annotations.
                for (Field f : FirebaseFirestore.fields(data.getClass())) {
                    fields.put(f.getName(), f.get(data));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        Map<String, Object> doc = new LinkedHashMap<>();
        FirebaseFirestore.write(doc, fields);
        FirebaseFirestore.docs(collection).put(id, doc);
        return Tasks.forResult(null);
    }

    public Task<Void> update(Map<String, Object> data) {
        Map<String, Object> doc = FirebaseFirestore.docs(collection).get(id);
        if (doc == null) {
            return Tasks.forException(new Exception("No document to update: " + collection + "/" + id + " does not exist."));
        }
        FirebaseFirestore.write(doc, data);
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        // An odd trailing key is dropped silently, whereas Firestore throws
        // IllegalArgumentException for unpaired arguments.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(data);
    }

    public Task<Void> delete() {
        FirebaseFirestore.docs(collection).remove(id);
        return Tasks.forResult(null);
    }
}
