/*
 * Applies the fragment's view-model emissions to its views. With type 0, data is a page model that
 * updates the header, overlay, bottom bar and list; with any other type, data is alert data shown
 * as a dialog. The same class is registered on both the page and alert streams, so each
 * registration's type must match its stream.
 */
package com.library.zomato.ordering.dine.checkoutCart.view

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.lib.data.action.AlertActionData

class DineCheckoutCartObserver(private val fragment: DineCheckoutCartFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                // A null or non-page value here makes the cast throw.
                val pageModel = data as DineCheckoutCartPageModel
                if (pageModel.updatePageHeader) {
                    fragment.pageHeader?.setData(pageModel.pageHeaderData)
                }
                if (pageModel.updateNitroOverlay) {
                    (fragment.nitroOverlay as NitroOverlay<NitroOverlayData>).setItem(pageModel.nitroOverlayData)
                    // Any non-zero overlay type hides the bottom container and header and re-arms
                    // the list animation; zero shows them again.
                    if (pageModel.nitroOverlayData.overlayType != 0) {
                        fragment.pendingLayoutAnimation = true
                        fragment.bottomContainer?.visibility = View.GONE
                        fragment.pageHeader?.visibility = View.GONE
                        fragment.isOverlayPending = false
                    } else {
                        fragment.bottomContainer?.visibility = View.VISIBLE
                        fragment.pageHeader?.visibility = View.VISIBLE
                    }
                }

                if (pageModel.updateRvItems) {
                    // An empty list clears the adapter without touching pendingLayoutAnimation, so
                    // the animation waits for the next non-empty list.
                    if (pageModel.rvItems.isEmpty()) {

                        fragment.adapter.clearItems()
                    } else {
                        fragment.adapter.replaceItems(pageModel.rvItems)
                        if (fragment.pendingLayoutAnimation) {
                            fragment.recyclerView?.scheduleLayoutAnimation()
                            fragment.pendingLayoutAnimation = false
                        }
                    }
                }

                // Payloads are applied on every emission, after any item replacement so they reach
                // the new rows. They are then reported consumed to the page model.
                DineUtils.notifyPayloads(fragment.adapter, pageModel.rvPayloads)
                pageModel.rvDataPayloadConsumed()
            }
            else -> {
                // The dialog appears only while the fragment is attached and its activity is
                // neither finishing nor destroyed; otherwise the alert is dropped. The chosen
                // action and its left-button flag go back to viewModel.showAlert.
                fragment.isAdded.takeIf { it }
                    ?.run { fragment }
                    ?.activity
                    ?.takeIf { !it.isFinishing and !it.isDestroyed }
                    ?.let { activity ->
                        DineUtils.showAlertDialog(activity, data as AlertActionData) { actionData, actionLeft ->
                            fragment.viewModel?.showAlert(actionData, actionLeft)
                        }
                    }
            }
        }
    }
}
