/*
 * A Runnable that calls the callback when run; types 0, 1 and every other value all make that same
 * call.
 */
package com.application.zomato.user.drawer

internal class DispatchRunnable(private val type: Int, private val callback: () -> Unit) : Runnable {
    override fun run() {
        when (type) {
            0 -> callback()
            1 -> callback()
            else -> callback()
        }
    }
}
