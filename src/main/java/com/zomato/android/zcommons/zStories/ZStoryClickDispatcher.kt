/*
 * Routes a click from any view to one of many unrelated targets, chosen by an integer code fixed
 * at construction. Each branch casts the stored target to the type that code expects and then
 * calls that object's listener, view model or method. A code paired with a target of another type
 * therefore throws ClassCastException only when the click happens. Some branches check the
 * network, read nested data or send analytics before forwarding. Any code outside 0 to 28 falls
 * through to the accordion toggle.
 */
package com.zomato.android.zcommons.zStories

import android.animation.AnimatorSet
import android.app.Activity
import android.view.HapticFeedbackConstants
import android.view.View

import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.android.zmediakit.photos.photos.view.MediaPreviewFragment
import com.zomato.chatsdk.activities.ActionInputBottomSheetFragmentType1
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.activities.fragments.ImagePreviewFragment
import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.molecules.ChatGenericMediaView
import com.zomato.chatsdk.chatuikit.snippets.BaseChatBubble
import com.zomato.chatsdk.chatuikit.snippets.ExpandableBanner
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.commons.helpers.NumberUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.zomato.gamification.trivia.quiz.QuizOptionButton
import com.zomato.gamification.trivia.views.TriviaToolbar
import com.zomato.library.mediakit.photos.photos.snippets.viewholders.GalleryItemViewHolder
import com.zomato.library.mediakit.reviews.writereview.WriteReviewViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.vm.LocationVideoSnippetVM
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalButtonsSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.TruncatedTextSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.Type1FollowCardViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackRateViewHolder
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipController
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import com.zomato.ui.atomiclib.data.radiobutton.type4.RadioButton4View
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.utils.getItemSafely
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.ZCollapsibleButtonViewHolder
import com.zomato.ui.lib.atom.TvSwitchWithEndButton
import com.zomato.ui.lib.data.dates.DatePickerType1View
import com.zomato.ui.lib.molecules.ZTipPillView
import com.zomato.ui.lib.organisms.snippets.accordion.type11.AccordionSnippetType11View

import kotlin.jvm.internal.Ref

/**
 * Click listener shared by several views; [clickType] selects how [target] handles the click.
 */
class ZStoryClickDispatcher(val target: Any, val clickType: Int) : View.OnClickListener {

    /**
     * Dispatch depends only on clickType. The clicked view v is used only in cases 11, 12, 20 and
     * 22.
     */
    override fun onClick(v: View) {
        when (clickType) {
            0 -> (target as ZStoryFragmentType5).handleBottomButtonTap()
            1 -> {
                val fragment = target as MediaPreviewFragment
                (fragment.activity as? Activity)?.onBackPressed()
            }
            2 -> {
                val fragment = target as ActionInputBottomSheetFragmentType1
                fragment.onDismissed()
                fragment.dismiss()
            }
            3 -> {
                val fragment = target as ChatMainWindowFragment
                // The restart event is tracked before the restart request, and it is tracked even
                // when viewModel is null.
                AnalyticsTracker.trackEvent("CONVERSATION_SESSION_RESTART_INITIATED")
                fragment.viewModel?.restartIssue()
            }
            4 -> {
                val fragment = target as ImagePreviewFragment
                val context = fragment.context
                // The keyboard is hidden only while the fragment still has an activity, but the
                // close call runs either way.
                fragment.activity?.let { ChatViewHelper.hideKeyboard(it, context) }
                ChatUtils.closeFragmentActivity(fragment)
            }
            5 -> {
                val fragment = target as ChatSDKDialogFragment
                fragment.listener?.onCancelClicked(fragment)
            }
            6 -> (target as ChatGenericMediaView).startDownload()
            7 -> {
                val bubble = target as BaseChatBubble
                val data = bubble.bubbleData
                // Without bubble data no callback fires, even when a listener is set.
                if (data != null) {
                    bubble.listener?.onLeftIconClicked(data)
                }
            }
            8 -> ExpandableBanner.toggleExpansion(target as ExpandableBanner)
            9 -> {
                val fragment = target as ZomatoPayV3CartFragment
                fragment.viewModel.retryPayment()
                // Retry is requested first, and the failure container is hidden at once rather
                // than after the retry's result.
                fragment.binding.paymentFailureContainer.visibility = View.GONE
            }
            10 -> (target as AnimatorSet).start()
            11 -> {
                val option = target as QuizOptionButton
                val buttonData = option.mCurrentData
                // The option's enabled and selected state is recorded at tap time; an enabled,
                // unselected option sends var20=true and var21=false. The tap is tracked even when
                // no interaction is set.
                val trackingMap = hashMapOf("var20" to option.isEnabled, "var21" to option.isSelected)
                UiKitTracker.trackEvent(buttonData, "tap", trackingMap, null, null)
                option.interaction?.onOptionClick(v, option.mCurrentData)
            }
            12 -> {
                val toolbar = target as TriviaToolbar
                val interaction = toolbar.interaction
                if (interaction != null) {
                    // The entry at index 0 of leftIconArray is passed on; data is null when
                    // toolbarData or leftIconArray is null.
                    val data = toolbar.toolbarData?.leftIconArray?.let { getItemSafely(0, it) }
                    interaction.onButtonClick(v, data)
                }
            }
            13 -> {
                val viewHolder = target as GalleryItemViewHolder
                val photo = viewHolder.photo
                if (photo != null) {
                    // adapterPosition is read at click time, so it is the holder's current
                    // position, not the one it had when bound.
                    viewHolder.listener?.onPhotoClick(photo, viewHolder.adapterPosition)
                }
            }
            14 -> {
                val viewModel = target as WriteReviewViewModel
                // With no network the click does nothing: no flag is cleared, no reload starts and
                // no rating is posted.
                if (NetworkUtils.isNetworkAvailable()) {
                    viewModel.showNetworkError = false
                    viewModel.notifyPropertyChanged(161)
                    // A rating of 0 counts as missing, so rating 0 sets isRatingMissing to true
                    // and rating 4 sets it to false. Both flags are updated before reload and the
                    // draft post.
                    viewModel.isRatingMissing = viewModel.rating == 0
                    viewModel.notifyPropertyChanged(34)
                    viewModel.listener?.reload()
                    viewModel.draftState?.postRating(viewModel.rating, viewModel.reviewType)
                }
            }
            // Only the cast is evaluated, so a target of another type still fails here with
            // ClassCastException.
            15 -> {
                // No action for this target
                target as LocationVideoSnippetVM
            }
            16 -> {
                val viewHolder = target as Type1FollowCardViewHolder
                val id = viewHolder.viewModel?.data?.id
                // The card id gates the callback; the tracking list is read again from the view
                // model and may itself be null.
                if (id != null) {
                    viewHolder.listener?.onFeedSnippetType1CrossClicked(id, viewHolder.viewModel?.data?.trackingDataList)
                }
            }
            17 -> {
                val viewHolder = target as HorizontalButtonsSnippetViewHolder
                val data = viewHolder.vm?.data
                if (data != null) {
                    viewHolder.listener?.onHorizontalButtonLayoutClicked(data, data.feedPostTrackingDataList)
                }
            }
            18 -> {
                val viewHolder = target as TruncatedTextSnippetViewHolder
                val listener = viewHolder.interaction
                // Both interaction and snippetData must be non-null, and either one missing makes
                // the click a no-op.
                if (listener != null) {
                    val data = viewHolder.snippetData
                    if (data != null) {
                        listener.onTruncatedTextSnippetViewMoreClicked(data, data.feedPostTrackingDataList)
                    }
                }
            }
            // The ObjectRef lets the controller be assigned after this listener is built; element
            // is read at click time, so a still-null controller is skipped.
            19 -> (target as Ref.ObjectRef<NitroTooltipController?>).element?.dismiss()
            20 -> {
                (target as FeedbackRateViewHolder).toggleVote(false)
                // Haptic feedback is played on the clicked view v, not on the view holder.
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
            // Only the cast is evaluated here, which still throws if the target has another type.
            21 -> {
                // No action for this target
                target as NitroRestaurantSnippet
            }
            22 -> (target as ClickActionHandler).onClick(v)
            23 -> {
                val radioButton = target as RadioButton4View
                // This branch only reports the click to the tracking provider; it changes no radio
                // state itself.
                AtomicLibGlobals.configProvider?.trackingProvider?.trackClick(radioButton.data)
            }
            24 -> {
                val stepper = target as ZStepperV2
                // At or above maxCount the tap does not increment.
                if (stepper.count >= stepper.maxCount) {
                    // With maxCount 5, count 5 calls onMaxCountReached and count 4 calls onAdd;
                    // the stepper's count is not changed in this branch.
                    stepper.stepperInterface?.onMaxCountReached()
                } else {
                    stepper.stepperInterface?.onAdd()
                }
            }
            25 -> {
                val viewHolder = target as ZCollapsibleButtonViewHolder
                viewHolder.collapsibleData?.let { viewHolder.listener?.onCollapsibleItemClicked(it) }
            }
            26 -> {
                val switchView = target as TvSwitchWithEndButton
                val tabs = switchView.data?.tabs
                if (tabs != null) {
                    // A null selectedPosition falls back to the first tab. The callback fires only
                    // when the selected tab's end button has a click action, and it receives the
                    // whole switch data, not the tab.
                    val tab = getItemSafely(switchView.data?.selectedPosition ?: 0, tabs)
                    val clickAction = tab?.endButton?.clickAction
                    if (clickAction != null) {
                        switchView.interaction?.onEndButtonClick(switchView.data)
                    }
                }
            }
            27 -> {
                val datePicker = target as DatePickerType1View
                // The entry at index 1 of dateInfoData is used, not index 0. Tracking is skipped
                // when that entry or its dateButton is absent.
                val dateInfo = datePicker.datePickerData?.dateInfoData?.let { getItemSafely(1, it) }
                val dateButton = dateInfo?.dateButton
                if (dateButton != null) {
                    AtomicLibGlobals.configProvider?.trackingProvider?.trackClick(dateButton)
                }
            }
            28 -> {
                val tipPill = target as ZTipPillView
                // Input is trimmed, and null becomes an empty string; for example " 20 " becomes
                // "20".
                val input = tipPill.textInputField.inputText?.trim()?.toString() ?: ""
                run {
                    // Empty input with a dismiss-flagged right button notifies the listener with
                    // unchanged data and skips the numeric check. return@run leaves only the run
                    // block, so the field is still cleared below.
                    if (input.isEmpty()) {
                        val shouldDismiss = tipPill.tipPillData?.textfield?.rightButton?.dismiss == true
                        if (shouldDismiss) {
                            tipPill.tipToggleListener?.onRightButtonClicked(tipPill.tipPillData)
                            tipPill.tipPillData?.textfield?.rightButton?.dismiss
                            return@run
                        }
                    }
                    // The parsed value is stored on tipPillData before the listener is notified;
                    // input "20" sets amount to 20.0 first. Input that fails either check notifies
                    // nothing here.
                    if (ViewUtils2.isNumeric(input) && NumberUtils.isValidNumber(input.toDouble())) {
                        tipPill.tipPillData?.amount = input.toDouble()
                        tipPill.tipToggleListener?.onRightButtonClicked(tipPill.tipPillData)
                    }
                }
                // Clearing runs after every path, whether the tip was applied, dismissed or
                // rejected.
                tipPill.textInputField.let {
                    ViewUtils2.setTextData(it.inputEditText, ZTextData.create(defaultTextSize = 24, text = ""), 0)
                }
            }
            else -> (target as AccordionSnippetType11View).toggleExpanded()
        }
    }
}
