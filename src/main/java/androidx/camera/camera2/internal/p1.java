package androidx.camera.camera2.internal;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Capture-result check that completes the owner's pending focus completer once the requested
 * autofocus mode is reported.
 */
public final class p1 implements q.c {
    public final int afMode;
    public final w1 owner;
    public final long timestamp;

    public p1(w1 owner, int afMode, long timestamp) {
        this.owner = owner;
        this.afMode = afMode;
        this.timestamp = timestamp;
    }

    @Override
    // androidx.camera.camera2.internal.q.c
    public final boolean a(TotalCaptureResult captureResult) {
        w1 owner = this.owner;
        int afMode = this.afMode;
        long timestamp = this.timestamp;
        owner.getClass();
        // Results whose autofocus mode differs or that fail the timestamp check are rejected, so
        // the listener keeps waiting.
        if (captureResult.get(CaptureResult.CONTROL_AF_MODE).intValue() != afMode || !q.q(captureResult, timestamp)) {
            return false;
        }
        CallbackToFutureAdapter.Completer<Void> completer = owner.t;
        // The completer is cleared after completion so a later matching result does not complete
        // it again.
        if (completer != null) {
            completer.set(null);
            owner.t = null;
        }
        // Returning true signals the match has been found.
        return true;
    }
}
