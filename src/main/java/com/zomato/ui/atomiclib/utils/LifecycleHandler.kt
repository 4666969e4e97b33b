/*
 * Receiver for start, stop, resume, pause and destroy lifecycle events.
 */
package com.zomato.ui.atomiclib.utils

interface LifecycleHandler {
    fun onStart()
    fun onStop()
    fun onResume()
    fun onDestroy()
    fun onPause()
}
