package com.zomato.ui.android.internal.listeners

import android.view.View

/**
 * Runs an action immediately on every click (unlike OnClickListenerAdapter, which debounces and
 * delays it).
 */
class ClickListenerWrapper(private val action: OnClickListenerAdapter.Action) : View.OnClickListener {
    override fun onClick(v: View?) {
        action.execute()
    }
}
