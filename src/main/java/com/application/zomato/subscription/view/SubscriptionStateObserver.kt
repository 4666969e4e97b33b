/*
 * Applies observed screen state to the subscription fragment, with `mode` deciding how the value
 * is read. Mode 0 takes a pair of items and a reveal flag. It clears the overlay, shows and resets
 * the list, then swaps in the items. Every other mode treats the value as a message and shows it
 * as a long toast, but only while the fragment is added and its activity is neither finishing nor
 * destroyed.
 */
package com.application.zomato.subscription.view

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class SubscriptionStateObserver(
    val fragment: SubscriptionFragment,
    val mode: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // Expects the value to be a Pair of the new list items and whether to animate
                // their appearance.
                val (items, reveal) = value as Pair<List<UniversalRvData>, Boolean>

                fragment.contentAdapter?.clearItems()
                // Overlay type 0 is set before the list is shown.
                fragment.nitroOverlay?.setItem(NitroOverlayData().apply { overlayType = 0 })
                fragment.contentRecyclerView?.visibility = View.VISIBLE
                // The list scrolls to the top before the new items arrive, so a refreshed page
                // starts at its first item.
                fragment.contentRecyclerView?.scrollToPosition(0)
                fragment.contentAdapter?.replaceItems(items)

                if (reveal) {
                    // The layout animation runs only when reveal is true, so refreshes without the
                    // flag swap items silently.
                    fragment.contentRecyclerView?.scheduleLayoutAnimation()
                }
            }
            else -> {
                val messages = value as String?
                if (fragment.isAdded && fragment.activity?.let { !it.isFinishing && !it.isDestroyed } == true && !messages.isNullOrEmpty()) {
                    Toast.makeText(
                        fragment.requireContext(),
                        messages,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
