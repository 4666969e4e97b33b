/*
 * Defers the listener's onUnbound callback to the main thread after a session release.
 */
package com.oplus.flashbacksdk

internal class SessionReleaseTask(val session: ViewsSessionStub): Runnable {
    override fun run() {
        session.manager.listener.onUnbound()
    }
}
