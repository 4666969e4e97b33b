/*
 * Reacts to the death of a linked binder: it marks the manager unbound, rebinds if a connection is
 * still wanted, and wakes the queue runner.
 */
package com.oplus.flashbacksdk

import android.os.IBinder

internal class BinderDeathWatcher(val manager: FlashViewsManager): IBinder.DeathRecipient {
    override fun binderDied() {
        manager.serviceBound = false
        if (manager.serviceConnecting) {
            manager.serviceConnecting = false
            manager.bindService()
        }
        synchronized(manager.queueLock) {
            (manager.queueLock as java.lang.Object).notify()
        }
    }
}
