// Stand-in for Cloud Firestore's CollectionReference (firebase-firestore is not served by the registry):
// an in-memory collection; add stores the document under a new random id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CollectionReference {

    private final String path;
    private final Map<String, Object> documents = new ConcurrentHashMap<>();

    CollectionReference(String path) {
        this.path = path;
    }

    public Task<DocumentReference> add(Object data) {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        documents.put(id, data);
        return Tasks.forResult(new DocumentReference(path + "/" + id));
    }
}
