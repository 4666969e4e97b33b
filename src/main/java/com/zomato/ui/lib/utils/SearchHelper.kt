package com.zomato.ui.lib.utils

import android.os.Handler
import android.os.Looper

/**
 * Keyed debouncer on the main thread: each debounce call for a key cancels the pending task of
 * that key and schedules the new one delayMillis later, so only the last call of a burst runs.
 */
class SearchHelper(private val delayMillis: Long = DEFAULT_DELAY) {

    companion object {
        const val DEFAULT_DELAY = 1000L
    }

    private val handler = Handler(Looper.getMainLooper())
    private val pendingTasks = HashMap<String, Runnable>()

    fun debounce(key: String, task: () -> Unit) {
        removeTask(key)
        val runnable = Runnable {
            pendingTasks.remove(key)
            task()
        }
        pendingTasks[key] = runnable
        handler.postDelayed(runnable, delayMillis)
    }

    /**
     * Cancels the pending task of the key, if any.
     */
    fun removeTask(key: String) {
        pendingTasks.remove(key)?.let { handler.removeCallbacks(it) }
    }

    fun removeAllTasks() {
        pendingTasks.values.forEach { handler.removeCallbacks(it) }
        pendingTasks.clear()
    }
}
