/*
 * Handles a review tag tap for a ReviewTagsPillViewModel: it first reports either tracking or a
 * tag view, then either hands tags with a post to the listener or acts on the click action type.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagPillViewModel.ReviewTagHandler
import com.zomato.zdatakit.restaurantModals.ClickActionData
import com.zomato.zdatakit.restaurantModals.ReviewTag

class ReviewTagClickHandler(val viewModel: ReviewTagsPillViewModel): ReviewTagHandler {
    override fun onTagClicked(tag: ReviewTag) {
        if (tag.trackingDataList != null) {
            viewModel.listener?.onTrackingRequested(tag)
        } else {
            viewModel.listener?.onTagViewed(tag.tagId?.toString(), viewModel.pillData?.snippetType)
        }

        // Tags with a post key stop here, so their click action is never examined.
        if (tag.postKey != null) {
            viewModel.listener?.onTagClicked(tag)
            return
        }

        if (tag.clickAction?.type != null) {
            when (tag.clickAction?.type) {
                "deeplink" -> {
                    val deeplink: ClickActionData.DeepLinkData? = tag.clickAction?.deeplink
                    viewModel.listener?.onDeeplinkClicked(deeplink?.url)
                }

                "show_all_tags" -> {
                    // Expanding the pill data and notifying the view model lets bindings show all
                    // tags; other action types are ignored.
                    viewModel.pillData?.isExpanded = true
                    viewModel.notifyChange()
                }
            }
        }
    }
}
