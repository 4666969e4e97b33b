/*
 * Serves two uses. As a listener event it calls v methods picked by the stored index. As a task
 * continuation it resolves a token request against a credentials provider, using the token change
 * count captured at construction. The second use needs b to be a firestore auth b, or the cast
 * throws ClassCastException.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.util.Logger;

public final class o implements com.google.android.exoplayer2.util.ListenerSet.Event, com.google.android.gms.tasks.a {
    public final int a;
    public final Object b;
    public final int c;

    public o(Object credentials, int tokenChangeCount, int index) {
        this.a = index;
        this.b = credentials;
        this.c = tokenChangeCount;
    }

    @Override
    public final void invoke(Object listener) {
        // Index 0 calls p; any other value falls through default into case 1, calling c then j.
        switch (this.a) {
            case 0:
                ((v) listener).p();
                break;
            default:
            case 1:
                ((v) listener).c();
                ((v) listener).j();
        }
    }


    @Override
    public final Object e(Task task) {
        com.google.firebase.firestore.auth.b credentialsProvider = (com.google.firebase.firestore.auth.b) this.b;
        int tokenChangeCount = this.c;
        // Every branch runs while holding the provider's monitor, so the read of c_3 and the
        // chosen call are not interleaved with other code synchronized on that provider.
        synchronized (credentialsProvider) {
            Task result;
            // The count no longer matching means the token changed while this request was running.
            if (tokenChangeCount != credentialsProvider.c_3) {
                Logger.a("FirebaseAuthCredentialsProvider", "getToken aborted due to token change");
                result = credentialsProvider.a();
            } else if (task.p()) {
                // When the counts match, the result is chosen by task.p(): h.e over field a of the
                // task's l() result, or else h.d over its k().
                result = com.google.android.gms.tasks.h.e(((com.google.firebase.auth.a) task.l()).a);
            } else {
                result = com.google.android.gms.tasks.h.d(task.k());
            }
            return result;
        }
    }

}
