/*
 * Routes clicks from many unrelated screens and views through one View.OnClickListener. The
 * constructor stores an untyped target and an integer code, and onClick casts the target to the
 * one type that code expects and calls that type's own handlers. Each branch ends with a return,
 * so one click runs one branch and nothing after it. Only the code that builds the listener keeps
 * each code paired with the right target type: a mismatch is not caught when the listener is built
 * but throws ClassCastException on the first click. No state is kept here; every branch reads or
 * changes state on its target.
 */
package com.zomato.android.zcommons.webview.ui

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zomato.android.zcommons.zStories.ZStoriesParentFragment
import com.zomato.android.zcommons.zStories.ZStoryFragmentType3
import com.zomato.android.zcommons.zStories.ZStoryFragmentType5
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.android.zmediakit.photos.photos.view.CameraMode
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.activities.ChatSdkShareLocationActivity
import com.zomato.chatsdk.activities.NewTicketActivity
import com.zomato.chatsdk.activities.fragments.ItemSelectionV2Fragment
import com.zomato.chatsdk.activities.fragments.ReadReceiptsFragment
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.snippets.BaseChatBubble
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.dining.diningOfferWall.view.DiningOfferWallFragment
import com.zomato.dining.search.filters.DiningFilterFragment
import com.zomato.dining.search.tracking.DiningFilterTracker.FilterAction
import com.zomato.gamification.handcricket.lobby.HCLobbyFragment
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList
import com.zomato.library.mediakit.reviews.writereview.view.TagSelectionLayout
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.RestaurantRatingViewHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.RestaurantUploadViewHolder
import com.zomato.restaurantkit.newRestaurant.view.ZMenuGallery
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel
import com.zomato.reviewsFeed.ReviewActivity
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType14ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.ImageCollageSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.Type9HorizontalSubtitleViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackRateViewHolder
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.ui.android.countrychooser.CountryChooserActivity
import com.zomato.ui.android.tour.SpotlightView
import com.zomato.ui.android.tour.models.NextTouch
import com.zomato.zdatakit.interfaces.ReviewListener

/**
 * Shared click listener; [actionType] selects which click handling runs on [target].
 */
class DispatchingClickListener(
    val target: Any,
    val actionType: Int
) : View.OnClickListener {

    /**
     * The view may be null and is used only by code 14, which passes it on to a plain click
     * listener.
     */
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                // Every branch uses an unchecked cast like this, so a target of the wrong class
                // fails here, before any of the branch's work runs.
                val activity = target as WebViewActivity
                activity.onBackPressed()
                return
            }
            1 -> {
                val fragment = target as ZStoriesParentFragment
                fragment.onCloseClicked()
                return
            }
            2 -> {
                val fragment = target as ZStoryFragmentType3
                fragment.onCtaClicked()
                return
            }
            3 -> {
                val fragment = target as ZStoryFragmentType5
                fragment.handleBottomButtonTap()
                return
            }
            4 -> {
                val activity = target as CameraActivity
                // With no view model, the tap does nothing; otherwise the camera is switched to
                // photo mode.
                activity.viewModal?.setCameraMode(CameraMode.PHOTO)
                return
            }
            5 -> {
                val fragment = target as AudioInputBottomSheetChatSDKFragment
                // The player's delete button: resetting the player drops the clip (its resetEvent
                // releases the recorder).
                fragment.audioPlayerViewModel?.resetPlayer()
                return
            }
            6 -> {
                val activity = target as ChatSdkShareLocationActivity
                activity.onBackPressed()
                // The back press runs first, and the keyboard hide and tracking event still run
                // after it, even if the back press has started closing the activity.
                ChatViewHelper.hideKeyboard(activity, activity)
                AnalyticsTracker.trackEvent("LOCATION_ON_BACK_PRESSED")
                return
            }
            7 -> {
                val activity = target as NewTicketActivity
                // Tracking and the keyboard hide come before the view-model call, so both still
                // happen when viewModel is null.
                AnalyticsTracker.trackEvent("TICKET_PAGE_RIGHT_BUTTON_CLICKED")
                ChatViewHelper.hideKeyboard(activity, activity)
                activity.viewModel?.onRightButtonClicked()
                return
            }
            8 -> {
                val fragment = target as ItemSelectionV2Fragment
                AnalyticsTracker.trackEvent("ITEM_SELECTION_V2_ON_BACK_PRESSED")
                // The event is logged first, then the back press is handed to ChatViewHelper with
                // the fragment rather than its activity.
                ChatViewHelper.performBackPress(fragment)
                return
            }
            9 -> {
                val fragment = target as ReadReceiptsFragment
                (fragment.activity as? AppCompatActivity)?.onBackPressed()
                return
            }
            10 -> {
                val bubble = target as BaseChatBubble
                val bubbleData = bubble.bubbleData
                // The reply holder is reported only when the bubble holds data; a missing listener
                // also makes the tap a no-op.
                if (bubbleData != null) {
                    bubble.listener?.onReplyHolderClicked(bubbleData)
                }
                return
            }
            11 -> {
                val fragment = target as DiningOfferWallFragment
                // A second tap while a promo is being applied is ignored, and an empty input does
                // nothing either, with no loader and no keyboard change.
                // The same apply as the promo field's Done key (PromoCodeEditorActionListener).
                if (!fragment.commonPromoHelper.isLoading) {
                    // TextUtils.isEmpty counts both null and zero-length text as empty.
                    if (!TextUtils.isEmpty(fragment.binding.promoEditText.text)) {
                        KeyboardUtils.hideKeyboard(fragment.activity)
                        fragment.setLoading(true)
                        val helper = fragment.commonPromoHelper
                        val promoCode = fragment.binding.promoEditText.text ?: ""
                        val context = fragment.requireContext()
                        // The click action is read from the second value of the pair that
                        // searchBarLiveData currently holds; an unset value or missing item gives
                        // null.
                        val clickAction = fragment.viewModel.searchBarLiveData.value?.second?.clickAction
                        // A null canApplyPromo counts as true, so null gives applyInstantly =
                        // true, while an explicit false is passed on as false.
                        val applyInstantly = fragment.canApplyPromo ?: true
                        // The stored code is updated even when clickAction is null, though then no
                        // apply request is made and the loader started above is switched off again.
                        helper.clearPromo(promoCode, true)
                        if (clickAction != null) {
                            // On this path the loader switched on above is not switched off by
                            // this method.
                            helper.triggerPromoAction(context, clickAction, promoCode, applyInstantly, true)
                        } else {
                            fragment.setLoading(false)
                        }
                    }
                }
                return
            }
            12 -> {
                val fragment = target as DiningFilterFragment
                // The Apply action is tracked before anything else, so it is logged even when
                // filterManager is null and nothing is applied.
                fragment.trackFilterAction(FilterAction.Apply)
                // Apply hands the picked keys to the sheet's listener (FilterActionsListener.onKeysApplied).
                fragment.filterManager?.applyFilters()
                return
            }
            13 -> {
                val fragment = target as HCLobbyFragment
                // Any missing link in this chain gives a null click action, which is still passed
                // to handleActionItemData; only a null viewModel skips the call.
                val clickAction = fragment.viewModel?.currentResponse?.value?.headerData?.bottomButton?.clickAction
                fragment.viewModel?.handleActionItemData(clickAction, null)
                return
            }
            14 -> {
                val snippet = target as ReviewTextSnippetForList
                val listener = snippet.reviewTextClickListener
                if (listener != null) {
                    // A ReviewListener gets the original review, and any other listener gets the
                    // clicked view, which may be null.
                    if (listener is ReviewListener) {
                        listener.onReviewClicked(snippet.getOriginalReview())
                    } else {
                        listener.onClick(view)
                    }
                }
                return
            }
            15 -> {
                val layout = target as TagSelectionLayout
                // Tapping the layout gives focus to the tag input.
                layout.binding.tagInput.setFocus(true)
                return
            }
            16 -> {
                val activity = target as RestaurantActivity
                // The back press is skipped while the activity is finishing, so a tap during the
                // close does not press back again.
                activity.takeIf { !it.isFinishing }?.onBackPressed()
                return
            }
            17 -> {
                val holder = target as RestaurantRatingViewHolder
                holder.restaurantAdapterInteraction.onRatingClicked()
                return
            }
            18 -> {
                val holder = target as RestaurantUploadViewHolder
                val listener = holder.listener
                if (listener != null) {
                    holder.uploadProgressData?.state
                    // The upload click reaches the listener only when one is set; otherwise the
                    // tap does nothing.
                    listener.onUploadClicked()
                }
                return
            }
            19 -> {
                val gallery = target as ZMenuGallery
                // Steps the pager back one page; on page 0 this asks for index -1, and the pager
                // decides what happens then.
                gallery.viewPager.currentItem = gallery.viewPager.currentItem - 1
                return
            }
            20 -> {
                val viewModel = target as FeedMerchantEventViewModel
                // onShareEvent hands the event to the host's onMerchantEventClicked.
                viewModel.onShareEvent()
                return
            }
            21 -> {
                val activity = target as ReviewActivity
                activity.takeIf { !it.isFinishing }?.onBackPressed()
                return
            }
            22 -> {
                val holder = target as FeedSnippetType14ViewHolder
                // The left icon is marked selected before the colors are refreshed, so
                // updateIconColors sees the new selection; with no data the colors are redrawn
                // from the current state.
                holder.data?.let { it.selectedIcon = it.leftIcon }
                holder.updateIconColors()
                val tracker = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                if (tracker != null) {
                    // The tracked value is the data's left icon, which is null when the holder has
                    // no data.
                    tracker.trackClick(holder.data?.leftIcon)
                }
                // The host listener is told last, after the selection and tracking are done.
                holder.listener?.leftIconClicked()
                return
            }
            23 -> {
                val holder = target as Type9HorizontalSubtitleViewHolder
                val interaction = holder.listener
                if (interaction != null) {
                    val data = holder.viewModel?.data
                    if (data != null) {
                        // Both a listener and data are needed, and the tracking list passed comes
                        // from that same data.
                        interaction.onFeedSnippetType9ViewLikesClicked(data, data.feedPostTrackingDataList)
                    }
                }
                return
            }
            24 -> {
                val holder = target as ImageCollageSnippetViewHolder
                // This listener always sends collage index 1.
                holder.dispatchCollageClick(1)
                return
            }
            26 -> {
                val holder = target as FeedbackRateViewHolder
                val data = holder.data
                if (data != null) {
                    // The item is passed on only when it is expandable and tapping is not
                    // disabled; for example, isExpandable true with shouldDisableTap true leaves
                    // the tap with no effect.
                    val expandableData = if (data.isExpandable && !data.shouldDisableTap) data else null
                    if (expandableData != null) {
                        holder.listener?.onItemClicked(expandableData)
                    }
                }
                return
            }
            27 -> {
                val fragment = target as ReviewDisplayFragment
                val viewModel = fragment.viewModel
                if (viewModel != null) {
                    // The post-back params are reset and all filters cleared before the fetch, so
                    // the reviews are fetched with no filters; a null viewModel skips all four
                    // steps.
                    viewModel.resetPostBackParams()
                    viewModel.clearAllFilters()
                    viewModel.currentlyAppliedFilters.clear()
                    viewModel.fetchReviews(false)
                }
                return
            }
            28 -> {
                val activity = target as CountryChooserActivity
                // The keyboard is hidden before the back press, while the activity is still in the
                // foreground.
                KeyboardUtils.hideKeyboard(activity)
                activity.onBackPressed()
                return
            }
            else -> {
                // Any code without its own branch falls here, including 25 and negative values, so
                // each of them needs a SpotlightView target.
                val spotlightView = target as SpotlightView
                // The flag is set before the callback and the move, so both already see the button
                // as clicked; the callback gets the step that is showing before moveToNext
                // advances.
                spotlightView.isButtonClicked = true
                spotlightView.onButtonClicked.invoke(spotlightView.currentStep)
                spotlightView.moveToNext(false, NextTouch.BUTTON)
                return
            }
        }
    }
}
