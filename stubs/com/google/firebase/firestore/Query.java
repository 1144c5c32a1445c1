// Stand-in for Cloud Firestore's Query (not served here): equality filters and
// a limit, run over FirebaseFirestore's in-process store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final String collection;
    private final Map<String, Object> filters;
    private final long max;

    Query(String collection, Map<String, Object> filters, long max) {
        this.collection = collection;
        this.filters = filters;
        this.max = max;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> f = new HashMap<>(filters);
        f.put(field, value);
        return new Query(collection, f, max);
    }

    public Query limit(long limit) {
        return new Query(collection, filters, limit);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> found = new ArrayList<>();
        // Matches come back in insertion order, whereas Firestore orders query results by document
        // id when no orderBy is given.
        for (Map.Entry<String, Map<String, Object>> doc : FirebaseFirestore.docs(collection).entrySet()) {
            if (found.size() < max && matches(doc.getValue())) {
                found.add(new DocumentSnapshot(doc.getKey(), doc.getValue()));
            }
        }
        return Tasks.forResult(new QuerySnapshot(found));
    }

    private boolean matches(Map<String, Object> doc) {
        for (Map.Entry<String, Object> f : filters.entrySet()) {
            Object a = doc.get(f.getKey());
            Object b = f.getValue();
            boolean same = a instanceof Number && b instanceof Number
                    ? ((Number) a).doubleValue() == ((Number) b).doubleValue()
                    : Objects.equals(a, b);
            if (!same || !doc.containsKey(f.getKey())) {
                return false;
            }
        }
        return true;
    }
}
