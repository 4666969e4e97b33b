/*
 * Dispatches view clicks from many unrelated screens through one View.OnClickListener, where the
 * constructor's actionId picks the branch to run and target is the screen object that branch works
 * on. Each branch casts target to one fixed type with a hard cast, so a listener built with a
 * target that does not match its actionId throws ClassCastException on the first click. Branches
 * mostly forward to the target's own listener, view model or interaction callback, then fall back
 * to a local action (toggle, back press, dismiss) when that callback is absent. Any actionId
 * without its own branch reaches the final else branch.
 */
package com.zomato.android.zcommons.dialogs

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.application.zomato.R
import com.application.zomato.app.notifications.NotificationKitTrackerImpl
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.views.actionBar.ViewActionRunnable
import com.zomato.android.zcommons.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.android.zcommons.referralScratchCard.view.DetailedScratchCardActivity
import com.zomato.android.zcommons.search.goldtoggle.GoldToggleViewHolder
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.android.zcommons.zStories.ZStoriesActivity
import com.zomato.android.zcommons.zStories.ZStoriesParentFragment
import com.zomato.android.zcommons.zStories.ZStoryFragmentType2
import com.zomato.android.zcommons.zStories.ZStoryFragmentType4
import com.zomato.android.zcommons.zStories.ZStoryFragmentType6
import com.zomato.android.zmediakit.photos.photos.view.CameraPreviewView
import com.zomato.chatsdk.activities.CallbackActivity
import com.zomato.chatsdk.activities.CallbackDialogListener
import com.zomato.chatsdk.activities.ChatSdkShareLocationActivity
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.ChatSDKDialogViewData
import com.zomato.chatsdk.chatuikit.helpers.ScrollType
import com.zomato.chatsdk.chatuikit.molecules.AgentDetailsView
import com.zomato.chatsdk.chatuikit.molecules.ChatGenericMediaView
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.ZiaImageBubbleView
import com.zomato.chatsdk.utils.helpers.ChatActionHandler
import com.zomato.chatsdk.viewmodels.CallbackActivityVM
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.dining.diningOfferWall.view.DiningOfferWallFragment
import com.zomato.dining.trBookingFlowV2.view.TrBookingFragment
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusFragment
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.zomato.gamification.trivia.views.TriviaToolbar
import com.zomato.library.mediakit.photos.photos.snippets.viewholders.GalleryItemViewHolder
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.notifications.NotificationSdk
import com.zomato.notifications.permission.NotificationPermissionFragment
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalTagsSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.Type1FollowCardViewHolder
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ListUtils2

/**
 * Shared click listener; [actionId] selects which screen's click handling runs on [target].
 */
class ClickActionListener(val target: Any, val actionId: Int) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        // The branch is fixed per listener instance, since actionId is a val set at construction;
        // the clicked view v is only read by the branches for 13 and 24.
        when (actionId)
        {
            0 ->
            {
                val dialog = target as ZBlurDialogFragment
                dialog.dismiss()
            }
            1 ->
            {
                val fragment = target as HomeListGenericHeaderFragment
                fragment.activity?.onBackPressed()
            }
            2 ->
            {
                val fragment = target as GenericSnippetDialogFragment
                // Tracking runs only when disableClickTracking() returns exactly false; a missing
                // dialog data, footer or bottom button gives null and skips tracking.
                if (fragment.dialogData?.footer?.bottomButton?.disableClickTracking() == false)
                {
                    AtomicLibGlobals.provider?.trackingProvider?.trackClick(fragment.dialogData?.footer?.bottomButton)
                }
                // Only the literal action type "dismiss" closes the dialog here; every other type,
                // including a null click action, is forwarded to the listener unchanged.
                if (fragment.dialogData?.footer?.bottomButton?.clickAction?.actionType == "dismiss")
                {
                    fragment.dismiss()
                }
                else
                {
                    fragment.listener?.onActionItemSelected(fragment.dialogData?.footer?.bottomButton?.clickAction)
                }
            }
            3 ->
            {
                val viewHolder = target as CartLocationViewHolder
                // The inner let blocks end in Unit so that handled is non-null once the suffix
                // icon's action has been forwarded and tracked.
                val handled = viewHolder.cartLocationData?.bottomCheckboxContainer?.titleData?.suffixIcon?.clickAction?.let { clickAction ->
                    viewHolder.actionListener?.onSecondaryActionClicked(clickAction)
                    AtomicLibGlobals.provider?.trackingProvider?.let { tracker ->
                        tracker.trackClick(viewHolder.cartLocationData?.bottomCheckboxContainer?.titleData?.suffixIcon)
                        Unit
                    }
                }
                // Without a suffix icon action the tap toggles the checkbox
                if (handled == null)
                {
                    val checkBox = viewHolder.bottomCheckbox
                    checkBox.isChecked = !checkBox.isChecked
                }
            }
            4 ->
            {
                val activity = target as DetailedScratchCardActivity
                // The fade pair is set right after closeActivity so that it applies to this exit
                // in place of the default transition.
                ListUtils2.closeActivity(activity)
                activity.overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_fast)
            }
            5 ->
            {
                val viewHolder = target as GoldToggleViewHolder
                // toggle() flips the switch state, so any checked-change listener on goldSwitch
                // reacts as it would to a direct tap.
                viewHolder.goldSwitch.toggle()
            }
            6 ->
            {
                val controller = target as NitroTooltip
                // GONE removes the tooltip's root from layout as well as hiding it, so surrounding
                // views reflow.
                controller.root.visibility = View.GONE
            }
            7 ->
            {
                val activity = target as ZStoriesActivity
                // Tracking is skipped when viewPager2 is null, but the activity still finishes
                // below in every case.
                activity.viewPager2?.currentItem?.let { currentItem ->
                    val position = currentItem - 1
                    // Only a Type4 story fragment inside a ZStoriesParentFragment is tracked; any
                    // other current fragment makes this null and no event is sent.
                    val storyFragment = (activity.findCurrentStoryFragment() as? ZStoriesParentFragment)?.childFragment as? ZStoryFragmentType4
                    if (storyFragment != null)
                    {
                        AtomicLibGlobals.provider?.trackingProvider?.let { tracker ->
                            tracker.trackEvent(
                                BaseTrackingData.fromTrackingDataList(storyFragment.trackingData?.trackingDataList),
                                "tap4",
                                mapOf("var4" to position)
                            )
                        }
                    }
                }
                activity.finish()
            }
            8 ->
            {
                val fragment = target as ZStoryFragmentType2
                // With interaction enabled the tap is only tracked; otherwise the story is stopped
                // and dismissed by the steps below.
                if (fragment.isInteractionEnabled)
                {
                    fragment.storyActions?.trackStoryTap(fragment.storyData)
                }
                else
                {
                    // The stop flags are set before the animator is cancelled so the fragment sees
                    // the story as halted while the cancel runs.
                    fragment.isStoryStopped = true
                    fragment.isProgressRunning = false
                    fragment.progressAnimator?.cancel()
                    // The event records the video's last playback position, or 0 when there is no
                    // video or playback info, and its muted state as a string.
                    AtomicLibGlobals.provider?.trackingProvider?.let { tracker ->
                        tracker.trackEvent(
                            fragment.storyData,
                            "tap3",
                            mapOf(
                                "var3" to (fragment.videoVM?.playable?.getLatestPlaybackInfo()?.positionMs ?: 0L),
                                "var7" to fragment.videoVM?.playable?.muted.toString()
                            )
                        )
                    }
                    // Removing the video view model as a lifecycle observer first means later
                    // lifecycle events of the fragment no longer reach it after onDestroy.
                    fragment.videoVM?.let { fragment.lifecycle.removeObserver(it) }
                    fragment.videoVM?.onDestroy()
                    fragment.progressAnimator?.pause()
                    // The controller is told last, after playback, progress and tracking have all
                    // been handled.
                    fragment.storyController?.onDismiss()
                }
            }
            9 ->
            {
                val fragment = target as ZStoryFragmentType6
                // The story button's own click listener (set in ZStoryFragmentType6) handles the action.
                fragment.bottomButton?.performClick()
            }
            10 ->
            {
                val viewHolder = target as CameraPreviewView
                // Nothing happens when the preview has no data bound.
                viewHolder.previewData?.let { viewHolder.interaction.onPreviewClicked(it) }
            }
            11 ->
            {
                val activity = target as CallbackActivity
                // The click is tracked before the type check, so it is logged even when the footer
                // has no action type.
                AnalyticsTracker.trackEvent("CALLBACK_FOOTER_BUTTON_CLICKED", activity.footerButtonData?.buttonAction?.type)
                activity.footerButtonData?.buttonAction?.type?.let { type ->
                    when (type)
                    {
                        "retry_callback" ->
                        {
                            // Retry restarts the callback request through the view model with the
                            // RETRY type; nothing happens if the view model is null.
                            activity.viewModel?.retryCallbackRequest(CallbackActivityVM.RestartCallbackType.RETRY)
                        }
                        "cancel_callback" ->
                        {
                            val builder = ChatSDKDialogFragment.ChatSDKDialogBuilder(activity)
                            val alertData = activity.cancelPopup
                            // The cancel popup's data fills the dialog, with null in the third
                            // position and non-blocking as the default when isBlocking is absent.
                            builder.viewData = ChatSDKDialogViewData(
                                alertData?.image,
                                alertData?.title,
                                null,
                                alertData?.positiveAction,
                                alertData?.neutralAction,
                                alertData?.isBlocking ?: false
                            )
                            // CallbackDialogListener receives the dialog's button callbacks for
                            // this activity.
                            builder.listener = CallbackDialogListener(activity)
                            builder.show()
                        }
                        else ->
                        {
                            // Any other action type is handed to ChatActionHandler only while the
                            // activity is neither finishing nor destroyed, so late clicks during
                            // teardown are dropped.
                            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let { liveActivity ->
                                ChatActionHandler.handleAction(liveActivity, activity.footerButtonData?.buttonAction, liveActivity)
                            }
                        }
                    }
                }
            }
            12 ->
            {
                val activity = target as ChatSdkShareLocationActivity
                AnalyticsTracker.trackEvent("LOCATION_MY_LOCATION_CLICKED")
                // The true argument is passed through to requestLocation after the click is
                // tracked.
                activity.requestLocation(true)
            }
            13 ->
            {
                val fragment = target as ChatMainWindowFragment
                fragment.chatWindow.scrollToBottom(ScrollType.BETTER_SMOOTH)
                // v is the clicked view itself, so the scroll-to-bottom control hides once used.
                v.visibility = View.GONE
            }
            14 ->
            {
                val dialog = target as ChatSDKDialogFragment
                // The dialog's action is its positive button.
                dialog.listener?.onPositiveClick(dialog)
            }
            15 ->
            {
                val view = target as AgentDetailsView
                // A tap on the agent details opens the chat, as the chat button does.
                view.interaction?.onChatClicked()
            }
            16 ->
            {
                val view = target as ChatGenericMediaView
                // A tap on the media card starts its download (nothing while one runs).
                view.startDownload()
            }
            17 ->
            {
                val snippet = target as MessageInputSnippet
                // The current text, reply context and SEND_ICON type go to onSendClicked; the
                // snippet itself does not clear the field here.
                snippet.interaction?.onSendClicked(snippet.textField?.text.toString(), snippet.replyData, MessageInputSnippet.RightIconTypes.SEND_ICON)
            }
            18 ->
            {
                val view = target as ZiaImageBubbleView
                // The bound data, the chat image view and the data's message id are passed
                // together; with no current data the tap does nothing.
                view.currentData?.let { data ->
                    view.interaction?.onImageLoaded(data, view.chatImage, data.messageId)
                }
            }
            19 ->
            {
                val fragment = target as CrystalFragmentV2
                // Retry is delegated to the view model; a null view model makes the tap a no-op.
                fragment.viewModel?.onRetry()
            }
            20 ->
            {
                val fragment = target as DiningOfferWallFragment
                // The explicit Unit makes handled non-null whenever an interaction exists, so the
                // back-press fallback runs only without one.
                val handled = fragment.interaction?.let {
                    it.onCloseClicked()
                    Unit
                }
                if (handled == null)
                {
                    // The fallback back press needs the fragment to be added and its activity to
                    // be neither finishing nor destroyed; otherwise nothing happens.
                    fragment.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.onBackPressed()
                }
            }
            21 ->
            {
                val fragment = target as TrBookingFragment
                // Same pattern as the offer wall: a present callback handles the back request, and
                // only a missing callback triggers the guarded back press.
                val handled = fragment.callback?.let {
                    it.onBackRequested()
                    Unit
                }
                if (handled == null)
                {
                    fragment.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.onBackPressed()
                }
            }
            22 ->
            {
                val fragment = target as ZPayDiningStatusFragment
                // handled is null when the view model, the header live data's value or its action
                // item data is missing, which sends control to the close check.
                val handled = fragment.viewModel?.getHeaderLiveData()?.value?.actionItemData?.let { actionItemData ->
                    fragment.viewModel?.let { viewModel ->
                        viewModel.handleActionItemClick(actionItemData, null)
                        Unit
                    }
                }
                if (handled == null)
                {
                    // A page whose status is "pending" stays open; any other status, including a
                    // null one, asks the interaction to close it.
                    if (fragment.viewModel?.pageData?.status != "pending")
                    {
                        fragment.interaction?.closePage()
                    }
                }
            }
            23 ->
            {
                val fragment = target as ZomatoPayV3CartFragment
                // The view model records the dismissal and the banner view is hidden directly, so
                // the banner disappears without waiting for an observer.
                fragment.viewModel.dismissInfoBanner()
                fragment.binding.infoBanner.visibility = View.GONE
            }
            24 ->
            {
                val toolbar = target as TriviaToolbar
                toolbar.interaction?.let { interaction ->
                    val buttonData = toolbar.toolbarData?.leftIconArray?.let { ListUtils2.getItemAt(1, it) }
                    // Nothing is reported when the toolbar has no interaction set.
                    interaction.onButtonClick(v, buttonData)
                }
            }
            25 ->
            {
                val viewHolder = target as GalleryItemViewHolder
                viewHolder.photo?.let { photo ->
                    viewHolder.listener?.onPhotoClick(photo, viewHolder.adapterPosition)
                }
            }
            26 ->
            {
                val fragment = target as WriteReviewFragment
                // The runnable is posted rather than run inline, so it executes on a later pass of
                // the handler's queue; with a null handler nothing runs.
                fragment.handler?.post(ViewActionRunnable(fragment, 10))
            }
            27 ->
            {
                val fragment = target as NotificationPermissionFragment
                // The configured tracker must be a NotificationKitTrackerImpl, or this cast
                // throws; with no config or tracker the event is skipped.
                NotificationSdk.config?.tracker?.let {
                    val tracker = it as NotificationKitTrackerImpl
                    val builder = EventRecord.newBuilder()
                    builder.eventName = tracker.allowClickedEvent
                    builder.var1 = "1"
                    Jumbo.track(builder.build())
                }
                // When the system says a rationale should be shown, the user is sent to this app's
                // details settings screen instead of being prompted again.
                if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS))
                {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // NEW_TASK lets the settings screen start as its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The package URI names this app so settings opens its own details page.
                    intent.data = Uri.fromParts("package", fragment.requireContext().packageName, null)
                    fragment.startActivity(intent)
                }
                else
                {
                    // The prompt event is tracked just before the system permission dialog is
                    // launched; it needs the same tracker type as the allow event above.
                    NotificationSdk.config?.tracker?.let {
                        val tracker = it as NotificationKitTrackerImpl
                        val builder = EventRecord.Builder()
                        builder.eventName = tracker.permissionPromptEvent
                        Jumbo.track(builder.build())
                    }
                    fragment.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            28 ->
            {
                val viewHolder = target as Type1FollowCardViewHolder
                // The click action and the post tracking list are forwarded together, each null
                // when the view model or its data is missing.
                viewHolder.listener?.onFeedSnippetType1ItemClicked(
                    viewHolder.viewModel?.data?.clickAction,
                    viewHolder.viewModel?.data?.feedPostTrackingDataList
                )
            }
            else ->
            {
                // Every actionId without its own branch, including negative values, reaches this
                // cast, so such a listener needs a HorizontalTagsSnippetViewHolder target.
                val viewHolder = target as HorizontalTagsSnippetViewHolder
                // Without bound tag data the tap is ignored; otherwise the data and its own
                // tracking list go to the listener.
                viewHolder.tagsData?.let { data ->
                    viewHolder.listener?.onHorizontalTagsSnippetLayoutClicked(data, data.feedPostTrackingDataList)
                }
            }
        }
    }
}
