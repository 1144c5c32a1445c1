// Stand-in for Cloud Firestore's CollectionReference (not served here):
// a query over a whole collection of the in-process store.
package com.google.firebase.firestore;

import java.util.HashMap;

public class CollectionReference extends Query {
    CollectionReference(String name) {
        super(name, new HashMap<>(), Long.MAX_VALUE);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(collection, id);
    }
}
