/*
 * Routes LiveData emissions to the gift cart fragment, and type picks the action: 0 passes overlay
 * state to the fragment's NitroOverlay, and any other value launches an activity for a result.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay

class GiftCartObserver(
    val fragment: GiftCartFragment,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val item = t as NitroOverlayData
                (fragment.nitroOverlay as NitroOverlay<NitroOverlayData>).setItem(item)
                // overlayType 0 leaves the overlay background as it is; any other value hides it,
                // and 1 also asks the view model to reset its state.
                if (item.overlayType != 0) {
                    fragment.overlayBackground?.visibility = View.GONE
                }
                if (item.overlayType == 1) {
                    fragment.viewModel?.resetState()
                }
            }
            else -> {
                (t as Pair<Intent, Int>?)?.let { pair ->
                    fragment.takeIf { fragment -> fragment.isAdded }?.let {
                        // The payload pairs an Intent with its request code, and a null payload
                        // skips all of this. The launch happens only while the fragment is added
                        // and its activity is neither finishing nor destroyed.
                        val act = it.activity
                        if (act != null) {
                            val notFinishing = !act.isFinishing
                            val notDestroyed = !act.isDestroyed
                            val isValid =  notFinishing && notDestroyed
                            if (isValid) {
                                it.startActivityForResult(pair.first, pair.second)
                            }
                        }
                    }
                }
            }
        }
    }
}
