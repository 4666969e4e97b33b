package com.google.android.exoplayer2;

import android.os.Handler;

public interface x0 {
    /**
     * Returns a u0 array built from the handler and four listeners.
     */
    u0[] a(Handler eventHandler, z0.b videoListener, z0.b audioListener, z0.b textOutput, z0.b metadata);
}
