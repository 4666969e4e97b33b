/*
 * Type 0 refreshes the home list; any other type triggers the view model's delayed item display,
 * which is skipped while rootView is null.
 */
package com.library.zomato.ordering.home

class FragmentDelayedRunnable(private val fragment: HomeListFragment, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> fragment.refreshHomeList()
            else -> if (fragment.rootView != null) fragment.getViewModel().triggerShowItemWithDelay()
        }
    }
}
