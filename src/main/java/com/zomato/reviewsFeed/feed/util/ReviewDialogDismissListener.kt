/*
 * Dialog button listener for one review: both buttons dismiss the dialog, and only the positive
 * one then passes the review id to ReviewCommonUtils.handleConfirmation.
 */
package com.zomato.reviewsFeed.feed.util

import com.zomato.android.zcommons.dialogs.ZCustomAlertDialog
import com.zomato.library.mediakit.reviews.display.common.ReviewCommonUtils

class ReviewDialogDismissListener(val reviewId: Int) : ZCustomAlertDialog.ButtonListener {
    override fun onPositiveClick(dialog: ZCustomAlertDialog?) {
        dialog?.dismiss()
        ReviewCommonUtils.handleConfirmation(reviewId)
    }
    override fun onNegativeClick(dialog: ZCustomAlertDialog?) {
        dialog?.dismiss()
    }
}
