/*
 * A single observer class serves three MenuFragment streams, selected by type. Type 0 applies gold
 * element data, type 1 collapses the app bar, and any other type moves the view pager to the
 * received page index.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.library.zomato.ordering.menucart.gold.data.GoldElementData

class MenuFragmentObserver6<T>(
    private val fragment: MenuFragment,
    private val type: Int
) : Observer<T> {

    override fun onChanged(value: T) {
        when (type) {
            0 -> {
                // The FAB post is queued before the synchronous helper bind. The delayed
                // transition on the bottom container starts last.
                val data = value as GoldElementData?
                fragment.findMenuFab().post(androidx.camera.camera2.internal.o(28, fragment, data))
                fragment.goldCartHelper?.bind(data)
                TransitionManager.beginDelayedTransition(fragment.findBottomContainer(), null)
            }
            1 -> {
                fragment.binding.appbar.setExpanded(false, true)
                fragment.communicator.onAppBarCollapsed()
            }
            else -> {
                // For any other type the value must be an Int, or this cast throws.
                fragment.binding.viewPager.setCurrentItem(value as Int)
            }
        }
    }
}
