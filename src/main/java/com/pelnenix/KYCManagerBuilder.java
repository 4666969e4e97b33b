/*
 * Collects a base URL and a timeout. build then copies both into the shared KYCManager, together
 * with the given Context, and returns it.
 */
package com.pelnenix;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicReference;

public final class KYCManagerBuilder {
    public String baseUrl;
    /**
     * Defaults to 10 and reaches the selfie screen as the "timeout" extra.
     */
    public int timeout = 10;

    public KYCManagerBuilder(@NonNull String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public final KYCManager build(@NonNull Context context) {
        KYCManager manager;
        String url = this.baseUrl;
        AtomicReference<KYCManager> atomicReference = KYCManager.INSTANCE;
        if (atomicReference != null) {
            manager = atomicReference.get();
        } else {
            // Locks MvvmInitializer.class, the same lock MvvmInitializer uses. The second null
            // check stops two threads from both creating an instance.
            synchronized (MvvmInitializer.class) {
                if (KYCManager.INSTANCE == null) {
                    KYCManager.INSTANCE = new AtomicReference<>(new KYCManager());
                }
                manager = KYCManager.INSTANCE.get();
            }
        }
        // Each build overwrites the shared manager's fields, so the most recent builder's values
        // apply to every holder of that manager.
        manager.baseUrl = url;
        manager.context = context;
        manager.timeout = this.timeout;
        return manager;
    }
}
