package androidx.camera.camera2.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One small adapter that serves several callback interfaces; which pair of target and argument
 * casts is valid depends on the interface invoked and, for some, on type.
 */
public final class o1 implements CallbackToFutureAdapter.Resolver, com.facebook.internal.t.b,
        com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection,
        com.google.android.exoplayer2.util.ListenerSet.Event, com.google.android.gms.tasks.a {
    public final int type;
    public final Object target;
    public final Object argument;

    public o1(int type, Object target, Object obj) {
        this.type = type;
        this.target = target;
        this.argument = obj;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        com.google.android.datatransport.runtime.scheduling.jobscheduling.h handler = (com.google.android.datatransport.runtime.scheduling.jobscheduling.h) this.target;
        TransportContext transportContext = (TransportContext) this.argument;
        // Runs inside the synchronization guard, so the lookup for this transport context happens
        // under its critical section.
        return handler.c.A1(transportContext);
    }

    @Override // com.google.android.gms.tasks.a
    public final Object e(Task task) {
        ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.target;
        Date date = (Date) this.argument;
        int[] values = ConfigFetchHandler.k;
        configFetchHandler.getClass();
        // A successful task records status -1 together with the fetch time taken from the captured
        // date, not the time of completion.
        if (task.p()) {
            com.google.firebase.remoteconfig.internal.j metadata = configFetchHandler.h_3;
            // Each metadata write is made while holding the lock object on the metadata, so
            // concurrent writers cannot interleave their edits.
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.k();
            // A failed task with no exception leaves the stored status unchanged.
            if (exception != null) {
                // A throttled fetch is stored as status 2 and any other failure as status 1;
                // neither updates the last fetch time.
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    com.google.firebase.remoteconfig.internal.j metadata = configFetchHandler.h_3;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.j metadata = configFetchHandler.h_3;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // The original task is returned unchanged so later continuations still see its result or
        // failure.
        return task;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.type) {
            case 0:
                w1 control = (w1) this.target;
                androidx.camera.core.x action = (androidx.camera.core.x) this.argument;
                // Focus and metering work is handed to the control's executor; the completer is
                // resolved there, not on the calling thread.
                control.b.execute(new q1(control, 0, completer, action));
                return "startFocusAndMetering";
            default:
                AtomicReference atomicReference = (AtomicReference) this.target;
                String tag = (String) this.argument;
                // Stores the completer so another party can complete it later; the returned string
                // is only a debug label.
                atomicReference.set(completer);
                return tag + "-cancellation";
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.type) {
            case 5:
                com.google.android.exoplayer2.analytics.v listener = (com.google.android.exoplayer2.analytics.v) obj;
                // Type 5 notifies the listener twice, and this call happens before the second.
                listener.O();
                listener.g();
                return;
            case 6:
                ((com.google.android.exoplayer2.analytics.v) obj).K();
                return;
            default:
                ((com.google.android.exoplayer2.analytics.v) obj).m();
                return;
        }
    }
}
