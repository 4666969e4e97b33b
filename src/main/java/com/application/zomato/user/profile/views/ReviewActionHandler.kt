/*
 * Carries out the option-menu actions for a single review shown in a feed list. Delete first asks
 * for confirmation and removes the review only on the positive button. Edit hands the review and
 * its restaurant id to the media kit's review editor.
 */
package com.application.zomato.user.profile.views

import com.application.zomato.R
import com.zomato.android.zcommons.dialogs.ZCustomAlertDialog
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.reviews.display.common.ReviewCommonUtils
import com.zomato.library.mediakit.reviews.display.view.ReviewOptionListener
import com.zomato.zdatakit.restaurantModals.Review

class ReviewActionHandler(
    private val fragment: FeedListFragment,
    private val review: Review,
) : ReviewOptionListener {

    override fun onDeleteClicked() {
        // requireActivity throws if the fragment is not attached, so the confirmation dialog can
        // only be built while the fragment is attached.
        ZCustomAlertDialog.Builder(fragment.requireActivity())
            .setMessage(fragment.getString(R.string.delete_review_dialog_message))
            .setPositiveText(R.string.delete_text)
            .setNegativeText(R.string.discard)
            .setListener(object : ZCustomAlertDialog.ButtonListener {
                override fun onPositiveClick(alertDialog: ZCustomAlertDialog?) {
                    if (alertDialog != null) {
                        alertDialog.dismiss()
                    }
                    // The dialog is dismissed first, and then the review is deleted by its id
                    // alone. The negative button only dismisses.
                    ReviewCommonUtils.deleteReview(review.reviewId)
                }

                override fun onNegativeClick(alertDialog: ZCustomAlertDialog?) {
                    if (alertDialog != null) {
                        alertDialog.dismiss()
                    }
                }
            }).show()
    }

    override fun onCancelClicked() {
    }

    override fun onEditClicked() {
        // activity may be null here, unlike the delete path, which uses requireActivity.
        MediaKit.communicator.openReviewEditor(
            fragment.activity,
            review.restaurant.id,
            review
        )
    }
}
