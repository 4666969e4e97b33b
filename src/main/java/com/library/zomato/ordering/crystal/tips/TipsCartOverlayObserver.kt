/*
 * Routes overlay and message LiveData to the tips bottom sheet. With type 0 it applies the overlay
 * state; with any other type it shows a short toast.
 */
package com.library.zomato.ordering.crystal.tips

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.zomato.android.zcommons.overlay.NitroOverlayData

/**
 * [type] 0 updates the overlay state, any other value shows a toast message.
 */
class TipsCartOverlayObserver(private val bottomSheet: TipsCartBottomSheet, private val type: Int) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (type) {
            0 -> with(bottomSheet) {
                val nitroOverlayData = it as NitroOverlayData
                overlay.setItem(nitroOverlayData)
                // Any overlay type other than 0 hides the cart button container, and type 1 also
                // empties the list. Nothing here makes the container visible again.
                if (nitroOverlayData.getOverlayType() != 0) {
                    cartButtonContainer.visibility = View.GONE
                }
                if (nitroOverlayData.getOverlayType() == 1) {
                    adapter.clearItems()
                }
            }
            else -> {
                val message = it as String?
                val fragment: Fragment? = if (bottomSheet.isAdded) bottomSheet else null
                if (fragment != null) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
