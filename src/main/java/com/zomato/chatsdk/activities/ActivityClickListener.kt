/*
 * Handles clicks for many unrelated screens and views through one View.OnClickListener, whose
 * integer clickType picks the branch that runs. Each branch casts target to the one type that
 * branch expects and then calls that type's own methods, callbacks or tracking. A target of the
 * wrong type, or a null target where the cast is non-null, makes the cast throw when the click
 * happens, not when the listener is built. Codes 0 to 28 each have their own branch, and any other
 * value, including a negative one, falls through to the CrystalOfferSnippetView branch.
 */
package com.zomato.chatsdk.activities

import android.view.HapticFeedbackConstants
import android.view.View
import com.application.zomato.user.profile.viewModel.ProfileViewModel
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipController
import com.zomato.chatsdk.activities.fragments.AddAttachmentFragment
import com.zomato.chatsdk.activities.fragments.MessageFeedbackFragment
import com.zomato.chatsdk.activities.fragments.VideoPreviewFragment
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.molecules.ChatGenericMediaView
import com.zomato.chatsdk.chatuikit.snippets.BaseChatBubble
import com.zomato.chatsdk.chatuikit.snippets.DocBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsView
import com.zomato.chatsdk.chatuikit.snippets.ZiaBaseChatBubbleView
import com.zomato.crystal.view.CrystalMapView
import com.zomato.crystal.view.CrystalTopFragmentV2
import com.zomato.dining.search.filters.DiningFilterFragment
import com.zomato.dining.search.tracking.DiningFilterTracker
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMultiRatingData
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.RestaurantRatingViewHolder
import com.zomato.restaurantkit.newRestaurant.view.ZMenuGallery
import com.zomato.restaurantkit.newRestaurant.viewmodel.ItemResTextViewModel
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType14ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.ImageCollageSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.Type9HorizontalSubtitleViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackRateViewHolder
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.ui.android.footer.viewmodel.FooterViewModel
import com.zomato.ui.atomiclib.data.radiobutton.type4.RadioButton4View
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.atom.ZTvSwitch
import com.zomato.ui.lib.data.dates.DatePickerType1View
import com.zomato.ui.lib.molecules.ZTipPillView
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetType5View
import com.zomato.ui.lib.organisms.snippets.calculation.CalculationItemView
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetView
import kotlin.jvm.internal.Ref

// Shared click listener; clickType selects which kind of view or fragment target is and how its click is handled.
class ActivityClickListener(val target: Any?, val clickType: Int) :
    View.OnClickListener {

    /**
     * The listener keeps no state of its own, so target must already be set up when the click
     * arrives, because each branch reads its fields only at that moment.
     */
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                val audioSheetSubtitle = (target as AudioInputBottomSheetChatSDKFragment).viewModel?.subtitle?.value
                val value = (target.audioPlayerViewModel?.duration?.value)
                val mediaMetaData = MediaMetaData(duration = value)

                // The answer is submitted only when there is a subtitle. Tracking and dismissal
                // below still run when it is null, so the sheet closes without submitting.
                if (audioSheetSubtitle != null) {
                    target.listener?.onSubmit(
                        AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentSubmitData(
                            target.data?.parentMessageId,
                            audioSheetSubtitle,
                            mediaMetaData
                        ),
                        target.initialInputText,
                        target.replyData,
                        target.arguments?.getInt("QUICK_REPLY_PILL_ID", -1)
                            ?.takeIf { it != -1 }
                    )
                }

                // This holds the repo's elapsedSeconds turned into text. If viewModel or repo is
                // null, Kotlin's toString on null gives the string "null", and that string is what
                // gets tracked.
                val milliseconds = target.viewModel?.repo?.elapsedSeconds.toString()
                AnalyticsTracker.trackEvent(
                    "audio_recording_submit_clicked",
                    mapOf(Pair("recording_time_seconds", milliseconds))
                )

                // Dismissal comes last, so the listener and viewModel are read before the fragment
                // goes away.
                target.dismiss()
            }

            1 -> {
                (target as AddAttachmentFragment).closeFragmentWithAnimation()
            }

            2 -> {
                ChatViewHelper.dismissFragment(target as MessageFeedbackFragment)
            }

            3 -> {
                ChatViewHelper.dismissFragment(target as VideoPreviewFragment)
            }

            4 -> {
                (target as ChatGenericMediaView).startDownload()
            }

            5 -> {
                val bubbleView = (target as BaseChatBubble)

                // The callback gets the data before the bottom container data is cleared.
                // setupBottomContainer then redraws using null bottom data.
                bubbleView.bubbleData?.let {
                    bubbleView.listener?.onBubbleBottomButtonClicked(it)
                    bubbleView.bubbleData?.setBottomContainerData(null)
                    bubbleView.setupBottomContainer()
                }
            }

            6 -> {
                val docView = target as DocBubbleSnippet
                // A document that is already marked as downloading ignores further taps.
                if (docView.docBubbleData?.isDownloading != true) {
                    docView.docBubbleData?.key?.also { key ->
                        docView.interaction?.also { interaction ->
                            if (interaction.formatText(key) == null) {
                                // A null result from formatText(key) sends the tap down the
                                // download path, while any non-null result passes the key to
                                // onDocumentTapped.
                                docView.docBubbleData?.apply {
                                    interaction.onDownloadRequested(internalMessageId, path, this.key)
                                }
                                // Both the view and its data are marked as downloading, so the
                                // check above skips a second tap until something clears the flag.
                                docView.setDownloading(true)
                                docView.docBubbleData?.isDownloading = true
                            } else {
                                interaction.onDocumentTapped(key)
                            }
                        }
                    }
                }
            }

            7 -> {
                // When data is null the tap does nothing.
                val selectedPill = (target as QuickPillsView).data
                selectedPill?.also {
                    target.interaction.onClick(it)
                }
            }

            8 -> {
                (target as ZiaBaseChatBubbleView).listener?.onChildAction(null, target.data)
            }

            9 -> {
                (target as CrystalMapView).apply {
                    // The camera is updated first, then the click is passed to the view's own
                    // clickListener, and only after that is the reset button hidden.
                    target.mapFragment?.updateCamera()
                    target.clickListener?.onClick(v)
                    target.resetButton.visibility = View.GONE
                }
            }

            10 -> {
                val vm = (target as CrystalTopFragmentV2).viewModel
                // A missing customer latitude or longitude is sent as an empty string, not as
                // null.
                vm?.trackMapEvent(
                    vm.getCrystalMapLiveData().value?.customerDetails?.latitude?.toString() ?: "",
                    vm.getCrystalMapLiveData().value?.customerDetails?.longitude?.toString() ?: ""
                )
            }

            11 -> {
                (target as DiningFilterFragment).apply {
                    trackFilterAction(DiningFilterTracker.FilterAction.ClearAll)
                    // Filters are cleared through filterManager only when the left pane is hidden.
                    // It uses the selected container's modelID, or selectedModelId if that is
                    // missing. Otherwise clearedFilters is null and is passed on as null.
                    val clearedFilters = if (target.shouldHideLeftPane()) {
                        target.filterManager?.clearAllFilters(target.selectedContainer?.modelID ?: target.selectedModelId)
                    } else null
                    target.filterConfig?.onFilterDialogClearAllClicked(clearedFilters)
                    // dismissAllowingStateLoss lets the dialog close even after the host state has
                    // been saved.
                    target.dismissAllowingStateLoss()
                }
            }

            12 -> {
                (target as ProfileViewModel.StatusCallback?)?.apply {
                    // The cast allows null, so a null target does nothing. The update is always
                    // reported for position 0.
                    listener?.onItemUpdated(0, owner.profileData)
                }
            }

            13 -> {
                val viewHolder = target as RestaurantRatingViewHolder
                viewHolder.apply {
                    val ratingData: RestaurantMultiRatingData? =
                        target.rendererData?.restaurantRatingViewData?.let { it.getOrNull(0) }
                    ratingData?.rightButton?.let {
                        // The tap is tracked before the click action is sent, and when rightButton
                        // exists without a clickAction it is tracked anyway.
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(it)
                    }
                    ratingData?.rightButton?.clickAction?.also {
                        target.restaurantAdapterInteraction.onActionItemClicked(it)
                    }
                }
            }

            14 -> {
                (target as ZMenuGallery).apply {
                    when (target.menuButton.identifier) {
                        1 -> {
                            // return@apply exits only the apply block, so a disabled button
                            // neither opens the menu nor sends the event. Identifiers other than 1
                            // and 3 are ignored.
                            if (target.menuButton.buttonType.equals("disabled")) return@apply
                            target.openMenu()
                            Jumbo.trackEvent(
                                "opened_o2_menu",
                                "menu_page",
                                target.pageId,
                                "",
                                "button_tap"
                            )
                        }

                        // handleMenuDataClick runs only when menuData is not null.
                        3 -> target.menuData?.apply { target.handleMenuDataClick() }
                    }
                }
            }

            15 -> {
                (target as ItemResTextViewModel).apply {
                    target.expandable.isExpanded = true
                    // The expanded flag is set before notifyChange, so bound views see the new
                    // state when they refresh.
                    target.notifyChange()
                }
            }

            16 -> {
                val viewHolder = target as FeedSnippetType14ViewHolder
                viewHolder.apply {
                    // rightIcon becomes the selected icon before updateIconColors runs, so the
                    // colours are drawn from the new selection.
                    target.data?.selectedIcon = target.data?.rightIcon
                    target.updateIconColors()
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(target.data?.rightIcon)
                    target.listener?.rightIconClicked()
                }
            }

            17 -> {
                val viewHolder = (target as Type9HorizontalSubtitleViewHolder)
                viewHolder.apply {
                    // When the viewModel data is null there is no callback. The tracking list goes
                    // along with the data item.
                    target.viewModel?.data?.let {
                        target.listener?.onFeedSnippetType9LayoutClicked(
                            it,
                            it.feedPostTrackingDataList
                        )
                    }
                }
            }

            18 -> {
                (target as ImageCollageSnippetViewHolder).apply {
                    target.dispatchCollageClick(2)
                }
            }

            // The controller sits inside an ObjectRef and is read when the click happens, so a
            // controller assigned after this listener was made is still dismissed. A null element
            // does nothing.
            19 -> {
                (target as Ref.ObjectRef<*>).apply {
                    (target.element as NitroTooltipController?)?.dismiss()
                }
            }

            20 -> {
                (target as FeedbackRateViewHolder).apply {
                    // The vote is toggled first, and then the clicked view v, not the view holder,
                    // gives haptic feedback.
                    target.toggleVote(true)
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }
            }

            21 -> {
                (target as ReviewDisplayFragment).apply {
                    target.viewModel?.fetchReviews(false)
                }
            }

            22 -> {
                (target as FooterViewModel).run {
                    // The link title can be null when item is null, and it is passed on as is.
                    listener?.onLinkClicked(item?.title)
                }
            }

            23 -> {
                (target as RadioButton4View).apply {
                    // The click is sent to the radio view's own click handling, whatever view v
                    // is.
                    performClick()
                }
            }

            24 -> {
                (target as ZTvSwitch).apply {
                    // Only the switch to the right button acts. For example, with right already
                    // selected a tap changes nothing and onItemSelected(1) is not called again.
                    if (target.rightButton.isSelected.not()) {
                        target.leftButton.isSelected = false
                        target.rightButton.isSelected = true
                        target.interaction?.onItemSelected(1)
                    }
                }
            }

            25 -> {
                (target as DatePickerType1View).let { view ->
                    view.datePickerData?.let { data ->
                        data.dateInfoData?.let { apdsData ->
                            ListUtils2.getItemOrNull(0, apdsData)?.dateButton?.let {
                                // Only the first date entry's button is tracked. If any link in
                                // this chain is null, nothing is tracked.
                                AtomicLibGlobals.configProvider?.trackingProvider?.trackClick(it)
                            }
                        }
                    }
                }
            }

            // The current tipPillData is handed over as it stands, and it may be null.
            26 -> {
                (target as ZTipPillView).let { view ->
                    view.tipToggleListener?.onTipPillSelected(view.tipPillData)
                }
            }

            27 -> {
                (target as AccordionSnippetType5View).let { view ->
                    view.toggleExpanded()
                }
            }

            // The current calculationItem goes to the listener, if one is set.
            28 -> {
                (target as CalculationItemView).let { view ->
                    view.listener?.onCalculationItemClick(view.calculationItem)
                }
            }

            else -> {
                (target as CrystalOfferSnippetView).apply {
                    // The click is tracked before the state changes, so the event carries the
                    // snippet data as it was before the toggle.
                    AtomicLibGlobals.configProvider?.trackingProvider?.trackClick(target.snippetData)

                    target.snippetData?.let {
                        // A null isExpanded counts as collapsed, so null becomes true, true
                        // becomes false and false becomes true.
                        it.isExpanded = !(it.isExpanded ?: false)
                    }
                    target.interaction?.apply {
                        // Both interaction callbacks receive the snippet data after the toggle, in
                        // this order.
                        onExpandCollapseTriggered(target.snippetData)
                    }
                    target.interaction?.onCrystalOfferSnippetToggleStates(target.snippetData)

                    // The view is rebound with setData only on collapse. For example, a snippet at
                    // true becomes false here and is redrawn, while one moving to true is not
                    // rebound in this listener.
                    if (target.snippetData?.isExpanded == false) {
                        target.setData(target.snippetData)
                    }
                }
            }
        }
    }
}
