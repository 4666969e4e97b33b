package com.zomato.ui.atomiclib.utils

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.viewholders.ActionRunnable

/*
    RecyclerAnimation Notifier can be used to get a callback on animations 
    being finished on a recyclerview
 */
class RecyclerAnimationNotifier constructor(
    val recyclerView: RecyclerView
) {

    /**
     * Bound to the looper of the thread that builds this notifier, so posted notifies run on that
     * thread.
     */
    private val handler = Handler()

    /**
     * One runnable instance is reused. Each scheduleNotify call queues it again.
     */
    private val notifyRunnable =
        ActionRunnable(this, 10)

    val listener: AnimationFinishedListener =
        AnimationFinishedListener(this)

    /**
     * Nullable, so this stays null until a caller assigns it.
     */
    var callback: AnimationFinishedCallback? = null

    /*
        Schedules a notify by posting it to the handler rather than notifying directly
     */
    fun scheduleNotify() {
        // Posting defers the notify until the current call stack, including the animator's finish
        // callback, has returned.
        handler.post(notifyRunnable)
    }

    interface AnimationFinishedCallback {

        fun onFinished()
    }
}
