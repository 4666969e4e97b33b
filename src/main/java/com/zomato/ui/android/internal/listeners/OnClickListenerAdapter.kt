package com.zomato.ui.android.internal.listeners

import android.os.Handler
import android.view.View
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener

/**
 * An implementation of {@link DebouncedOnClickListener} that delegates the click to an {@link Action}
 * after a delay
 * @constructor delayMillis - Delay interval for click, 125L when not given
 * @constructor action - The action to be delegated to
 */

class OnClickListenerAdapter(var delayMillis: Long, var action: Action) : DebouncedOnClickListener(DebouncedOnClickListener.DEFAULT_DELAY_MS * 2) {
    /**
     * The click action is delayed by 125 ms when only the action is given.
     */
    constructor(action: Action) : this(delayMillis = 125L, action = action)

    /**
     * The debounce window is twice DEFAULT_DELAY_MS whatever delayMillis is; the action runs
     * delayMillis after each accepted click.
     */
    public override fun onDebouncedClick(v: View) {
        // Without a view or an attached handler, a new Handler is created on the calling thread,
        // which must have a Looper.
        val handler = v?.handler ?: Handler()
        handler.postDelayed({ action.execute() }, delayMillis)
    }

    fun interface Action {
        fun execute()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
