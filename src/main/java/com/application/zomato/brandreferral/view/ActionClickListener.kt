/*
 * Handles clicks for two unrelated targets, and the constructor used to build the listener decides
 * which behaviour runs. Kind 0 comes from the brand referral fragment with a button. Its main
 * click action goes to the fragment's view model, then each secondary action is either resolved as
 * well or, for a page dismissal, finishes the activity, and the click is tracked last. Kind 1
 * comes from a photo carousel adapter and reports the clicked position to the adapter's page
 * listener.
 */
package com.application.zomato.brandreferral.view

import android.view.View
import com.zomato.restaurantkit.newRestaurant.adapters.CarouselPagerAdapter
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.io.Serializable

class ActionClickListener : View.OnClickListener {
    /**
     * Selects the branch in onClick; target and data are typed Any and Serializable so one class
     * can hold either pairing, and each branch casts them back to its own types.
     */
    val kind: Int
    val target: Any
    val position: Int
    val data: Serializable?

    constructor(target: BrandReferralFragment, position: Int, data: ButtonData) {
        kind = 0
        this.target = target
        this.position = position
        this.data = data
    }

    constructor(target: CarouselPagerAdapter, data: ZPhotoDetails?, position: Int) {
        kind = 1
        this.target = target
        this.data = data
        this.position = position
    }

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = target as BrandReferralFragment
                val position = position
                val data = data as ButtonData
                
                // Runs before the secondary actions, so the main action is resolved even when a
                // later dismissal finishes the activity.
                fragment.viewModel?.resolveAction(position, data.getClickAction())
                
                val secondaryClickActions = data.secondaryClickActions
                if (secondaryClickActions != null && !secondaryClickActions.isEmpty()) {
                    for (secondaryClickAction in secondaryClickActions) {
                        val actionType = secondaryClickAction.actionType
                        
                        // The comparison ignores case, so "DISMISS_PAGE" also closes the page
                        // instead of going to the view model.
                        if (actionType.equals("dismiss_page", ignoreCase = true)) {
                            fragment.getActivity()?.let { ListUtils2.finishSafely(it) }
                        } else {
                            // Secondary actions are resolved at position 0, not at the button's
                            // own position.
                            fragment.viewModel?.resolveAction(0, secondaryClickAction)
                        }
                    }
                }
                
                val app = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                val trackingProvider = app?.trackingProvider
                if (trackingProvider != null) {
                    // Skipped when there is no global provider or tracking provider; the click
                    // actions above still run.
                    UiTrackingProvider.TrackingProviderHelper.trackClick(trackingProvider, data, null, 14)
                }
            }
            else -> {
                val target2 = target as CarouselPagerAdapter
                val data2 = data as ZPhotoDetails?
                val position2 = position
                
                val selectionCallback = target2.selectionCallback
                if (selectionCallback != null && data2 != null) {
                    data2.getUrl()
                }
                
                val pageListener = target2.pageListener
                // Called even when the photo details are null, since only the position is passed
                // on.
                if (pageListener != null) {
                    pageListener.onPhotoClicked(position2)
                }
            }
        }
    }
}
