/*
 * Drains the manager's pending actions. It waits on queueLock and wakes on each notify. While
 * enabled stays true and the service is bound, it invokes and removes each queued action in order.
 */
package com.oplus.flashbacksdk

internal class TaskQueueRunner(val manager: FlashViewsManager): Runnable {
    override fun run() {
        synchronized(manager.queueLock) {
            while (manager.enabled) {
                (manager.queueLock as java.lang.Object).wait()
                if (manager.serviceBound) {
                    val iterator  = manager.pendingActions.iterator()
                    while (iterator .hasNext()) {
                        iterator.next().invoke()
                        iterator.remove()
                    }
                }
            }
        }
    }
}
