/*
 * One observer class serves several menu fragment streams, and kind selects the reaction. Kinds 0
 * and 2 tell the communicator that the cart was cleared or the menu refreshed, 3 forwards a
 * button, 1 drives the overlay, and any other kind asks the view model to show the refresh page
 * with null data.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.data.button.ButtonData

class MenuFragmentObserver3(
    private val fragment: MenuFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> fragment.communicator.onCartCleared()
            2 -> fragment.communicator.onMenuRefreshed()
            3 -> {
                // The cast accepts null but throws if the stream emits a value that is not a
                // ButtonData.
                val buttonData = value as ButtonData?
                fragment.communicator.onButtonClicked(buttonData)
            }
            1 -> {
                // Non-null data fills the overlay, paints it white and makes it visible; null
                // hides it.
                val overlayData = value as NitroOverlayData?
                if (overlayData != null) {
                    (fragment.requireBinding().overlay as? NitroOverlay)?.setItem(overlayData)
                    fragment.requireBinding().overlay.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))
                    fragment.requireBinding().overlay.visibility = View.VISIBLE
                } else {
                    fragment.requireBinding().overlay.visibility = View.GONE
                }
            }
            else -> {
                fragment.viewModel?.showRefreshPage(null)
            }
        }
    }
}
