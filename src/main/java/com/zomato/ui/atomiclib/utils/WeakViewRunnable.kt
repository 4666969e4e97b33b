/*
 * Invokes the weakly held callback when run, and does nothing once it has been collected.
 */
package com.zomato.ui.atomiclib.utils

import java.lang.ref.WeakReference

class WeakViewRunnable<T>(private val viewWeakRef: WeakReference<T>) :
    Runnable where T: VoidCallback {
    override fun run() {
        viewWeakRef.get()?.invoke()
    }
}
