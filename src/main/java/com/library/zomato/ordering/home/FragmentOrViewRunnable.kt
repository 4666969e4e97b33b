/*
 * Type 0 casts target to HomeListFragment and checks its popups; any other type casts it to ZTag
 * and makes it visible, so target must match type or the cast throws.
 */
package com.library.zomato.ordering.home

import android.view.View
import com.zomato.ui.atomiclib.atom.ZTag

class FragmentOrViewRunnable(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> (target as HomeListFragment).checkPopups()
            else -> (target as ZTag).setVisibility(View.VISIBLE)
        }
    }
}
