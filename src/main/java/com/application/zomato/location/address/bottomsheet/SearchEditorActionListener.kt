/*
 * Handles IME editor actions for four different screens through one class. listenerIndex picks the
 * branch, and that branch casts target to its own type, so a target of the wrong type throws
 * ClassCastException at the cast. Indexes 0, 1 and 2 each have their own branch, and every other
 * value goes to the feed view-holder branch. The Boolean returned tells the TextView whether the
 * action was consumed; false lets its default handling go on.
 */
package com.application.zomato.location.address.bottomsheet

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardClaimFragment
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType11ViewHolder
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ListUtils2

/**
 * Editor action listener shared by several screens; [listenerIndex] selects which handler runs for [target].
 */
class SearchEditorActionListener(val target: Any, val listenerIndex: Int) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (listenerIndex) {
            // Hides the keyboard and consumes every action, whatever the actionId.
            0 -> {
                val sheet = target as GenericLocationSearchBottomSheet
                KeyboardUtils.hideKeyboard(sheet.activity)
                true
            }
            1 -> {
                val promoActivity = target as PromoActivity
                // Only the Done action is handled. The promo code is submitted and tracked only
                // when the view model allows applying and the input is not empty; otherwise the
                // method returns false.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (promoActivity.viewModel.isPromoApplyAllowed() &&
                        !TextUtils.isEmpty(promoActivity.promoInput.getText())
                    ) {
                        promoActivity.viewModel.onPromoCodeEntered(promoActivity.promoInput.getText())
                        AnalyticsTracker.trackEvent(
                            "PromoPagePromoApplyClicked",
                            promoActivity.resId.toString(),
                            promoActivity.promoInput.getText(),
                            "",
                            promoActivity.source,
                            "",
                            promoActivity.trackingId,
                            "", "", "", "", "", "", "",
                            "", "", "", "", "", "", "",
                            promoActivity.getTrackingPayload()
                        )
                        return true
                    }
                }
                false
            }
            2 -> {
                val fragment = target as GiftCardClaimFragment
                // Next moves focus to the first of secondInputFields when there is one, and Done
                // clicks the claim button if it exists. Both, and any other action, return true.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    (ListUtils2.getOrNull(0, fragment.secondInputFields) as ZTextInputField?)?.requestFocus()
                } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                    fragment.claimButton?.performClick()
                }
                true
            }
            else -> {
                // On Done with data present, this writes the typed text into subtitle1, hides the
                // keyboard, leaves edit mode and rebinds. The listener is told only when both
                // commentId and reviewId are non-null. Done returns true even when data is null.
                val viewHolder = target as FeedSnippetType11ViewHolder
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    viewHolder.data?.let { data ->
                        val text = v.text.toString()
                        data.subtitle1Data?.text = text
                        KeyboardUtils.hideSoftKeyboard(v.context, v)
                        data.isEditing = false
                        viewHolder.bindSubtitle1(data)
                        val commentId = data.commentId
                        if (commentId != null) {
                            val reviewId = data.reviewId
                            if (reviewId != null) {
                                viewHolder.listener?.onCommentUpdated(text, commentId, reviewId)
                            }
                        }
                    }
                    true
                } else {
                    false
                }
            }
        }
    }
}
