// Stand-in for Cloud Firestore's FieldValue (not served here):
// markers that set/update turn into a new value for the field.
package com.google.firebase.firestore;

import java.util.Date;

public class FieldValue {
    private final Number increment;

    private FieldValue(Number increment) {
        this.increment = increment;
    }

    public static FieldValue increment(long l) {
        return new FieldValue(l);
    }

    public static FieldValue increment(double d) {
        return new FieldValue(d);
    }

    // Stores the current Date.
    public static FieldValue serverTimestamp() {
        return new FieldValue(null);
    }

    // The new value given the stored one (a missing or non-number value counts as 0).
    Object apply(Object old) {
        if (increment == null) {
            return new Date();
        }
        Number n = old instanceof Number ? (Number) old : Long.valueOf(0);
        if (n instanceof Long && increment instanceof Long) {
            return n.longValue() + increment.longValue();
        }
        return n.doubleValue() + increment.doubleValue();
    }
}
