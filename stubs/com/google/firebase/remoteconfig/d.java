// Stand-in for the shortened name under which callers reach Firebase Remote Config's instance
// (firebase-config is not served by the registry).
package com.google.firebase.remoteconfig;

public final class d {

    private d() {
    }

    /** Short name of FirebaseRemoteConfig.getInstance(). */
    public static FirebaseRemoteConfig d() {
        return FirebaseRemoteConfig.getInstance();
    }
}
