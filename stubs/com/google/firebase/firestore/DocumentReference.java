// Stand-in for Cloud Firestore's DocumentReference (firebase-firestore is not served by the registry):
// the path of one stored document.
package com.google.firebase.firestore;

public class DocumentReference {

    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
