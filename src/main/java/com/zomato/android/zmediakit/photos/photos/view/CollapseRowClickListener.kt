/*
 * A single click listener serves many unrelated screens and views. Each instance pairs a target
 * object with an integer kind, and onClick casts the target to the type that kind selects and runs
 * that type's click behavior. Because the cast depends on the kind, a kind given with the wrong
 * target throws ClassCastException at click time. Kinds 0 to 28 each pick one type, and every
 * other value falls to the footer case. Most branches forward to a nullable listener or
 * interaction, so a missing callback makes the click do nothing.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.os.AsyncTask
import android.view.HapticFeedbackConstants
import android.view.View
import com.zomato.android.zmediakit.photos.photos.tasks.PhotoProcessingTask
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.activities.NewTicketActivity
import com.zomato.chatsdk.activities.fragments.ItemSelectionV2Fragment
import com.zomato.chatsdk.chatcorekit.network.request.OptionsItemSelectionV2
import com.zomato.chatsdk.chatcorekit.network.request.ZiaStepperRequestActionContent
import com.zomato.chatsdk.chatcorekit.network.response.StepperV2Data
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.molecules.AttachmentIconView
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.chatuikit.snippets.ChatSnippetHeaderView
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.repositories.ItemSelectionV2Repo
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.crystal.view.snippets.viewholder.ActiveOrderView
import com.zomato.gamification.trivia.views.TriviaTimerSnippetType1View
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.RestaurantUploadViewHolder
import com.zomato.restaurantkit.newRestaurant.view.ZMenuGallery
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType13ViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.ImageCollageSnippetViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.Type4ResViewHolder
import com.zomato.reviewsFeed.feedback.FeedbackFragment
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackRateViewHolder
import com.zomato.reviewsFeed.review.display.listeners.ReviewDisplayListener
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import com.zomato.ui.atomiclib.molecules.ZStepperV3
import com.zomato.ui.lib.molecules.AudioFab
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionViewHolder
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetType3View
import com.zomato.ui.lib.organisms.snippets.accordion.type8.AccordionSnippetType8View
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.ZCheckboxType4Snippet
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetView
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5View
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetType9
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2View

/**
 * The listener keeps no state between clicks, so one instance can stay attached to a view and fire
 * repeatedly.
 */
class CollapseRowClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {

    /**
     * Only kinds 10 and 16 read view, and kind 16 requires it to be non-null.
     */
    override fun onClick(view: View?) {
        when (kind) {
            // The communicator's onCancel is signalled first. After that, the selection is
            // processed, returned as a result, or the activity finishes when nothing was picked.
            0 -> (target as CameraActivity).run {
                com.zomato.android.zmediakit.init.communicator.onCancel()
                val sel = viewModal?.selectedItems
                // A null viewModal and an empty selection both lead to finish().
                if (sel?.isNotEmpty() == true) {
                    progressContainer?.visibility = View.VISIBLE
                    // When isEnabled is true, the items go through PhotoProcessingTask on the
                    // shared thread pool, which lets this AsyncTask run in parallel instead of on
                    // the default serial executor. The progress container is shown before the task
                    // starts.
                    if (viewModal?.isEnabled == true) {
                        val items = viewModal?.selectedItems
                        val task =
                            PhotoProcessingTask(items, previewHelper, applicationContext)
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    } else {
                        // The list falls back to empty in case viewModal reads null here.
                        val items: ArrayList<String> = viewModal?.selectedItems ?: ArrayList()
                        finishWithResult(items)
                    }
                } else {
                    finish()
                }
            }
            1 -> (target as AudioInputBottomSheetChatSDKFragment).audioPlayerViewModel?.togglePlayback()
            2 -> (target as NewTicketActivity).run {
                // The event is tracked before back navigation, so it is recorded even when the
                // activity closes.
                AnalyticsTracker.trackEvent("TICKET_PAGE_LEFT_BUTTON_CLICKED")
                onBackPressed()
            }
            // The selection is built and passed to the listener, then the screen closes. The close
            // happens even when viewModel or listener is null.
            3 -> (target as ItemSelectionV2Fragment).run {
                AnalyticsTracker.trackEvent("CLICKED_ITEM_SELECTION_V2_SUBMIT")
                viewModel?.let { vm ->
                    val repo = vm.repo
                    // Collects the chosen options and a "<quantity> x <label>" summary for each
                    val summaries = ArrayList<String>()
                    val selected = ArrayList<OptionsItemSelectionV2>()
                    // An option is left out of both lists when its quantity is 0 or its type or id
                    // is null. For example, quantity 2 with first label "Tea" yields "2 x Tea",
                    // and a missing label yields "2 x ".
                    repo.optionsList?.forEach { option ->
                        val quantity = ItemSelectionV2Repo.getSelectedQuantity(option)
                        if (quantity != 0) {
                            val type = option.type
                            val id = option.id
                            if (type != null && id != null) {
                                // The id is converted to Long and the quantity is wrapped in
                                // ZiaStepperRequestActionContent for the request.
                                selected.add(OptionsItemSelectionV2(id.toLong(), type, ZiaStepperRequestActionContent(quantity)))
                                val label = (option.content as? StepperV2Data)?.labels
                                    ?.let { ListUtils2.getItemOrNull(0, it) } ?: ""
                                summaries.add("$quantity x $label")
                            }
                        }
                    }
                    // joinToString uses the default ", " separator, giving "2 x Tea, 1 x Cake".
                    // With no selections the message is an empty string.
                    val message = summaries.joinToString()
                    listener?.onSubmit(ItemSelectionV2Repo.ItemSelectionV2SubmitData(message, selected))
                }
                ChatUtils.closeFragmentActivity(this)
            }
            4 -> (target as AttachmentIconView).run {
                // The click is forwarded only when the bound data carries an iconType.
                val type = data?.iconType
                if (type != null) {
                    interaction?.onIconClicked(type)
                }
            }
            5 -> (target as ChatSDKNoContentView).interaction?.onRetryClicked()
            // Setting the reply container to null clears the pending reply.
            6 -> (target as MessageInputSnippet).replyContainer = null
            7 -> (target as ChatSnippetHeaderView).run {
                interaction?.onViewFullContent(webViewData)
            }
            8 -> (target as ActiveOrderView).run {
                // Nothing happens while currentData is null.
                currentData?.let { interaction.onOrderClicked(it) }
            }
            9 -> (target as TriviaTimerSnippetType1View).run {
                listener?.onTriviaTimerSnippetType1Clicked(data)
            }
            // The original view is passed through to the generic handler.
            10 -> (target as ClickActionHandler).onClick(view)
            11 -> (target as RestaurantUploadViewHolder).run {
                listener?.let {
                    uploadProgressData?.state
                    it.onCancelClicked()
                }
            }
            12 -> (target as ZMenuGallery).run {
                viewPager.currentItem = viewPager.currentItem + 1
            }
            13 -> (target as FeedSnippetType13ViewHolder).run {
                data?.let {
                    // The post's tracking list is sent along with the data it belongs to.
                    listener?.onFeedSnippetType13LayoutClicked(it, it.feedPostTrackingDataList)
                }
            }
            14 -> (target as Type4ResViewHolder).run {
                data?.clickAction?.let {
                    // The callback fires only when a click action exists. Tracking data is re-read
                    // from data and may be null.
                    listener?.onFeedSnippetType4ItemClicked(it, data?.trackingData)
                }
            }
            15 -> (target as ImageCollageSnippetViewHolder).run {
                // A click here is reported as a tap on the first collage item.
                dispatchCollageClick(0)
            }
            16 -> (target as FeedbackFragment).run {
                // The loader is shown and haptic feedback given before submitting, so the user
                // sees a response while the view model works.
                submitButton.showLoader(true)
                view!!.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                viewModel?.submitFeedback()
            }
            17 -> (target as FeedbackRateViewHolder).run {
                data?.clickAction?.let { listener?.onActionClicked(it) }
            }
            18 -> (target as ReviewDisplayFragment).run {
                // The callback is used only when the hosting activity implements
                // ReviewDisplayListener and tags exist.
                if (activity is ReviewDisplayListener) {
                    viewModel?.searchableTags?.let {
                        (activity as ReviewDisplayListener).onSearchableTagsClicked(it)
                    }
                }
            }
            19 -> (target as ZStepperV3).run {
                // Copying the interface into a local keeps the null check and the call on the same
                // reference.
                val listener = stepperInterface
                if (listener != null) {
                    listener.onDisabledClick()
                }
            }
            20 -> (target as AudioFab).run {
                // States -1 and 0 play and state 1 pauses. Any other state is ignored.
                // handleAction runs before the matching player call.
                when (this.state) {
                    -1, 0 -> {
                        handleAction("play")
                        playerActions?.play()
                    }
                    1 -> {
                        handleAction("pause")
                        playerActions?.pause()
                    }
                }
            }
            21 -> (target as AccordionViewHolder).run {
                currentData?.let { interaction.onAccordionSnippetType1ExpandClicked(it) }
            }
            22 -> (target as ZAccordionSnippetType3View).run {
                // Taps are ignored while the content view is not visible.
                if (contentView.visibility == View.VISIBLE) {
                    snippetData?.run {
                        // The flag is flipped first, so tracking, the interaction and the view all
                        // see the new state. Expanded true is tracked as "1".
                        expanded = expanded.not()
                    }

                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.run {
                        trackClick(
                            snippetData,
                            // The attribute key is lost; "expanded" (the state's own JSON key) stands for it.
                            hashMapOf<String, Any>("expanded" to if (snippetData?.expanded == true) "1" else "0")
                        )
                    }

                    interaction?.handleAccordionSnippetType3Tap(snippetData)
                    // The view is redrawn from the toggled flag, with false passed as the second
                    // argument.
                    setExpandedState(snippetData?.expanded == true, false)
                }
            }
            23 -> (target as AccordionSnippetType8View).run {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.run {
                    // The right button is tracked even if it is null, and the interaction then
                    // receives its click action.
                    trackClick(snippetData?.rightButton)
                }
                interaction?.onAccordion8RightButtonClicked(snippetData?.rightButton?.clickAction)
            }
            24 -> (target as ZCheckboxType4Snippet).run {
                // Toggling the checkbox lets its own change handling react.
                checkBox.toggle()
            }
            // This re-dispatches the tap as a click on the snippet view itself, so that view's own
            // listener runs.
            25 -> (target as CrystalOfferSnippetView).performClick()
            26 -> (target as CrystalSnippetType5View).run {
                // This branch only ever expands. The flag is set before updating subtitles so they
                // render in the expanded form, and then the interaction is told.
                snippetData?.isExpanded = true
                updateVerticalSubtitles()
                interaction?.onExpansionChanged(snippetData, true)
            }
            27 -> (target as CrystalSnippetType9).run {
                interaction?.onCrystalSnippetType9Clicked(snippetData?.actionItemData)
            }
            // The companion-level handler receives the snippet as its argument.
            28 -> CrystalVideoSnippetType1.onContainerClicked(target as CrystalVideoSnippetType1)
            else -> (target as FooterSnippetType2View).run {
                interaction?.onFooterType3Clicked(currentData?.clickAction)
            }
        }
    }
}
