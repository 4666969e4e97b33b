// Stand-in for Cloud Firestore's FirebaseFirestore (firebase-firestore is not served by the registry).
// A plain in-memory store, one per FirebaseApp: documents written through it stay in this process.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseFirestore {

    private static final Map<String, FirebaseFirestore> INSTANCES = new ConcurrentHashMap<>();

    private final Map<String, CollectionReference> collections = new ConcurrentHashMap<>();

    FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance(FirebaseApp app) {
        return INSTANCES.computeIfAbsent(app.getName(), name -> new FirebaseFirestore());
    }

    public CollectionReference collection(String collectionPath) {
        return collections.computeIfAbsent(collectionPath, path -> new CollectionReference(path));
    }
}
