/*
 * Drives the fragment's search bar. Mode 0 hands a ViewInflatedCallback to the search callback.
 * Mode 1 swaps the edit text for the flipper and posts mode 2 after searchBarDelay.
 */
package com.application.zomato.tabbed.fragment

import android.view.View

class SearchBarRunnable(private val fragment: TabsFragment, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            MODE_EDIT_TEXT -> fragment.let {
                it.searchCallback?.onReady(ViewInflatedCallback(it))
            }

            MODE_FLIPPER_IMMEDIATE -> {
                fragment.searchBar?.editText?.visibility = View.GONE
                fragment.searchBar?.getEditTextFrameLayout()?.visibility = View.GONE
                fragment.searchBar?.viewFlipper?.visibility = View.VISIBLE
                fragment.handler.postDelayed(SearchBarRunnable(fragment, MODE_FLIPPER_DELAYED), fragment.searchBarDelay)
            }

            else -> {
                // Mode 2, or any unknown mode, starts flipping, shows the next item and clears
                // every pending callback and message on the fragment's handler.
                fragment.searchBar?.viewFlipper?.startFlipping()
                fragment.searchBar?.viewFlipper?.showNext()
                fragment.handler.removeCallbacksAndMessages(null)
            }
        }
    }

    companion object {
        const val MODE_EDIT_TEXT = 0
        const val MODE_FLIPPER_IMMEDIATE = 1
        const val MODE_FLIPPER_DELAYED = 2
    }
}
