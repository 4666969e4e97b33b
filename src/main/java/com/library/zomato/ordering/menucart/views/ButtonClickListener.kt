/*
 * A single click listener whose behaviour is chosen by kind, with the four constructor values cast
 * to types that depend on it. Kind 0 handles a menu bottom button: it fires tap tracking, forwards
 * the button to the fragment's communicator, and shows a loader when the click action is an API
 * call. Any other kind resets a restaurant rating snippet.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.crystal.view.snippets.viewholder.FeedbackViewHolder
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.lib.organisms.snippets.crystal.data.RestaurantRatingSnippetData
import kotlin.jvm.internal.Ref

class ButtonClickListener(val owner: Any?, val item : Any?, val view: Any?, val data: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The casts throw when the values don't fit kind 0. buttonData alone may be null,
                // which leaves clickAction null and shows no loader.
                val fragment = item as MenuFragment
                val buttonData = view as BottomButtons?
                var trackable = owner as Ref.ObjectRef<*>
                // owner wraps the trackable in a Ref.ObjectRef, and its element may be null.
                UIKitTrackingDispatcher.dispatchAllTrackingData(trackable.element as ClickTrackable?, "tap", null, null, null)
                fragment.communicator.onBottomButtonClicked(buttonData)

                val clickAction = buttonData?.let { data ->
                    data.actionButtonData?.getClickAction()?.actionData
                }
                // Only an API call action shows the loader on data, the ZButtonWithLoader; other
                // actions leave it as it is.
                if (clickAction is ApiCallActionData) {
                    val mData = data as ZButtonWithLoader
                    mData.showLoader(true)
                }
            }
            else -> {
                // Clears the rating to zero and hides the tags, reset button and subtitle before the
                // click action runs, then empties the tag list. The rating snippet's holder is
                // FeedbackViewHolder (bound by RestaurantRatingRenderer).
                val mHolder = owner as FeedbackViewHolder
                val mData = item as RestaurantRatingSnippetData
                val buttonData = data as ButtonData
                FeedbackViewHolder.updateTagMapVisibility(mHolder.feedbackFlexLayout, false, mData)
                mHolder.ratingBar.updateRatingData(0)
                mHolder.resetButton.setVisibility(View.GONE)
                mHolder.subtitle2.setVisibility(View.GONE)
                mHolder.rating = 0
                // The click action gets the snippet data after the rating and views are already
                // reset.
                mHolder.interaction.onClickAction(buttonData.getClickAction(), mData)
                mHolder.adapter.clearData()
            }
        }
    }
}
