/*
 * Runs one of three deferred actions chosen by id. Id 0 scrolls a HomeListFragment to its
 * bounce-back snippet, 1 updates the host's aero bar, and any other id hides a ZTag. Each cast is
 * unchecked, so a mismatched target throws.
 */
package com.library.zomato.ordering.home

import android.view.View
import com.zomato.ui.atomiclib.atom.ZTag

class HomeFragmentRunnable (val targetObject: Any?, val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> HomeListFragment.scrollToBounceBackSnippet(targetObject as HomeListFragment)
            1 -> {
                run {
                    val target = targetObject as HomeListFragment
                    target.hostCallback?.updateAeroBar(
                        target.viewModel.searchID,
                        target.subTabPageType ?: ""
                    )
                }
            }
            else -> {
                (targetObject as ZTag).visibility = View.GONE
            }
        }
    }
}
