/*
 * Routes a view click to one of many handlers, chosen by an integer code fixed when the listener
 * is built, so one listener class serves chat bubbles, restaurant and dining pages, games, feeds,
 * UI snippets and payment rows. Each branch casts host and payload to the types it expects, then
 * calls into the host's listener, interaction, fragment, activity or view model, often adding a
 * scale animation, haptic tap or click tracking first. The three constructor values are all the
 * listener holds, and no state is kept between clicks. Any code outside 0 to 25 reaches the text
 * header branch, and a non-null cast to the wrong type throws ClassCastException.
 */
package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.view.HapticFeedbackConstants
import android.view.View
import com.application.zomato.R
import com.application.zomato.user.profile.viewModel.PhotoDetailsViewModel.StatusCallback
import com.library.zomato.ordering.uikit.OrderingTrackingHelper
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.RatingTagsData
import com.zomato.chatsdk.chatuikit.data.ZiaImageChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.snippets.ZiaImageBubbleView
import com.zomato.chatsdk.utils.ViewAnimator2
import com.zomato.chatsdk.views.QuestionsTagsView
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.crystal.view.snippets.viewholder.FeedbackRateView
import com.zomato.dining.clickAction.DiningSdkClickAction
import com.zomato.dining.resPageV2.BottomContainer
import com.zomato.dining.resPageV2.ResPageV2Fragment
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.gamification.handcricket.gameplay.HCGamePlayFragment
import com.zomato.gamification.handcricket.rewards.HCRewardState1Data
import com.zomato.gamification.handcricket.rewards.HCRewardsFragment
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.RestaurantRatingViewHolder
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType11ViewHolder
import com.zomato.ui.android.animations.IconAnimator
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.snippets.ActionItemViewHolder
import com.zomato.ui.atomiclib.snippets.radiobutton.type5.RadioButtonSnippet5
import com.zomato.ui.lib.organisms.snippets.accordion.type7.ZAccordionSnippetType7
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackRateItem
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type41.V2ImageTextSnippetType41View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetType37View
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.DeliveryInstructionsV2View
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6.MultiLineTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6.MultiLineTextSnippetType6
import com.zomato.ui.lib.organisms.snippets.textsnippet.TextSnippetType3View
import com.zomato.ui.lib.organisms.snippets.ticket.type6.ZTicketSnippetType6
import com.zomato.ui.lib.utils.ClickScaleAnimator
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SingleTagViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.ZTextViewItemViewHolder
import com.zomato.zdatakit.interfaces.PhotoLikeListener
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderV2
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder

/**
 * Shared click listener: [clickType] selects the handler, [host] and [payload] are the values it works on.
 */
class ViewHolderClickDispatcher(val clickType: Int, val host: Any?, val payload: Any?) : View.OnClickListener {

    /**
     * Host and payload are read only through casts, so whoever builds this listener must pair each
     * code with exactly the types its branch expects.
     */
    override fun onClick(view: View) {
        when (clickType) {

            // LocalImageViewHolder interaction
            0 -> {
                // Code 0 passes the media item to the view holder's listener for preview and does
                // nothing when no listener is set.
                val viewHolder = host as LocalImageViewHolder
                val data = payload as LocalMediaItemData
                viewHolder.listener?.onPreview(data)
            }

            // Code 1 flags the bubble's current data for download and reloads it. It then reports
            // the payload data, which is a separate reference from currentData, so the interaction
            // is told even when currentData is null.
            1 -> {
                val bubbleView: ZiaImageBubbleView = host as ZiaImageBubbleView
                val data: ZiaImageChatBubbleDataInterface = payload as ZiaImageChatBubbleDataInterface
                bubbleView.currentData?.let {
                    it.shouldDownload = true
                    bubbleView.loadImage(it)
                }
                bubbleView.interaction?.onDownloadRequested(data)
            }

            // QuestionsTagsView interaction
            2 -> {

                // Code 2 gives visual feedback on the tapped tag and then reports the selected tag
                // id for the current question.
                val tagsView = host as QuestionsTagsView
                val data = payload as RatingTagsData

                // The shared animator is created on first use so the !! on the next line has a
                // value.
                if (ViewAnimator2.instance == null) {
                    ViewAnimator2.instance = ViewAnimator2()
                }
                // Feedback runs before the question id is checked, so the tag animates even when
                // the tap is not reported.
                ViewAnimator2.instance!!.animateScale(view, 0.85f, 0.1f, 0.05f)
                ChatViewHelper.applyClickFeedback(view)

                // A null questionsAndTags or questionID drops the tap without telling the
                // interaction.
                val questionId = tagsView.questionsAndTags?.questionID
                val tagID = data.id
                questionId?.let { tagsView.interaction.onOptionChanged(it, tagID) }

            }

            3 -> {

                // Code 3 asks the fragment to animate its header to the payload's header data.
                val fragment = host as CrystalFragmentV2
                val data = payload as HeaderData
                fragment.animateHeaderChange(data)
            }

            4 -> {
                // Code 4 scales the tapped view and then selects the rated item in the rate view.
                val rateView = host as FeedbackRateView
                val payload = this.payload as FeedbackRateItem
                ClickScaleAnimator().animateScale(view, 0.7f, 0.2f, 0.1f)
                rateView.selectItem(payload)
            }

            5 -> {
                // Code 5 gives a keyboard-tap haptic, runs the bottom container's second button
                // action, and then tracks that button.
                val fragment = host as ResPageV2Fragment
                val payload = this.payload as BottomContainer

                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                // When button2 is missing, handleAction is still called, with a null action.
                var clickAction: ActionItemData? = payload.button2?.clickAction
                fragment.handleAction(clickAction, fragment.activity, null, null)
                (com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                        ?.trackingProvider
                        ?.let { tracker ->
                            UiTrackingProvider.TrackingProviderHelper.trackClick(
                                    tracker,
                                    payload.button2, null,
                                    14)})
            }

            6 -> {
                // Code 6 resolves the action item through the dining click handler.
                val fragment = host as DiningSearchV14Fragment
                val data = payload as ActionItemData

                // The action runs only while the fragment is added and its activity is neither
                // finishing nor destroyed; otherwise the click is silently dropped.
                fragment.takeIf { fragment.isAdded }?.run {
                    activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { safeActivity ->
                        DiningSdkClickAction.handleClickActionWithDefaults(
                            data,
                            safeActivity,
                            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                        )
                    }
                }
            }

            7 -> {
                // Code 7 accepts a null payload, in which case the fragment receives a null click
                // action.
                val fragment = host as HCGamePlayFragment
                val payload = this.payload as ImageData?

                fragment.handleClickAction(payload?.clickAction)
                // Haptic feedback is enabled first because performHapticFeedback does nothing on a
                // view whose haptic flag is off.
                view.isHapticFeedbackEnabled = true
                view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            }

            8 -> {
                // Code 8 hands the reward image's click action to the fragment's view model only
                // while the fragment is attached and its activity is alive.
                val fragment = host as HCRewardsFragment
                val data = payload as HCRewardState1Data

                fragment.takeIf { fragment.isAdded }?.run {
                    fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.run {
                        fragment.viewModel?.handleActionItemData(data.image?.clickAction, null)
                    }
                }
                // Tracking sits outside the lifecycle guard, so the tap is recorded even when the
                // action is skipped.
                OrderingTrackingHelper.trackEvent(data.image, "tap", null, null, null)
            }

            9 -> {
                // Code 9 toggles a photo like. A null payload makes the whole click a no-op.
                val snippet = host as ReviewTextSnippetForList
                val data = payload as PhotoLikeListener?
                data?.let {
                    val context = snippet.context
                    val likesInfoView = snippet.featuredPhotoLikeIcon
                    val col = context.resources.getColor(R.color.color_white)
                    if (likesInfoView != null) {
                        val thumbsUp = context.resources.getString(R.string.thumb_up_filled)
                        val thumbsDown = context.resources.getString(R.string.thumb_up_empty)
                        IconAnimator.getInstance().animate(likesInfoView, 300L)
                        // Toggles by comparing the icon's current text with the filled glyph:
                        // filled becomes the empty glyph in white, and any other text becomes
                        // filled in red.
                        if (likesInfoView.text == thumbsUp) {
                            likesInfoView.text = thumbsDown
                            likesInfoView.setTextColor(col)
                        } else {
                            likesInfoView.text = thumbsUp
                            likesInfoView.setTextColor(context.resources.getColor(R.color.color_iconfont_red))
                        }
                    }
                    // The payload must be a StatusCallback. Any other PhotoLikeListener throws
                    // here, after the icon has already changed.
                    val statusCallback = (data as StatusCallback)
                    val photoInfo = statusCallback.outer.getPhotoDetails()
                    if (photoInfo != null) {
                        // The icon and the stored flag are toggled separately, so the listener
                        // receives the flipped flag with the photo position, not the icon state.
                        photoInfo.isLikedByUser = !photoInfo.isLikedByUser
                        statusCallback.listener?.onPhotoLikeChanged(statusCallback.outer.photoPosition, photoInfo.isLikedByUser)
                    }
                }
            }

            10 -> {
                // Code 10 reverses the usual roles: host is the button data and payload is the
                // activity. Tracking runs whenever a provider exists, but the action runs only
                // when one is set.
                val buttonData = host as ButtonData
                val restaurantActivity = payload as RestaurantActivity
                (com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                        ?.trackingProvider
                        ?.let { UiTrackingProvider.TrackingProviderHelper.trackClick(it, buttonData, null, 14) })

                val clickAction = buttonData.clickAction
                if (clickAction != null) {
                    restaurantActivity.handleActionItem(clickAction)
                }

            }

            11 -> {
                // Code 11 forwards the payload string as the clicked link to the adapter
                // interaction.
                val viewHolder = host as RestaurantRatingViewHolder
                val payload = this.payload as String
                viewHolder.restaurantAdapterInteraction.onLinkClicked(payload)
            }

            12 -> {
                // Code 12 has data as host and the view holder as payload. The bare cast below
                // smart-casts payload so its listener and position can be read.
                val snippetData = host as FeedSnippetType11Data
                payload as FeedSnippetType11ViewHolder
                var clickAction: ActionItemData? = snippetData.buttonData?.clickAction
                clickAction?.let {
                    // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) if the holder is no
                    // longer bound, and it is passed on unchanged.
                    payload.listener?.onFeedType11Clicked(it, payload.bindingAdapterPosition)
                }
            }

            13 -> {
                // Code 13 uses bare casts to smart-cast host and payload for the lines after them.
                host as ActionItemViewHolder
                payload as ActionItemData
                var _clicks = host.actionListener
                _clicks?.handleButtonClickInteraction(payload)
            }

            14 -> {
                // Code 14 reports the radio button data to the snippet's interaction, if one is
                // set.
                host as RadioButtonSnippet5
                payload as ZRadioButton5Data

                host.interaction?.onRadioButtonSnippet5ButtonClicked(payload)
            }

            15 -> {
                // Code 15 flips the expanded flag first, so the tracking, the interaction, the
                // arrow, the left image and applyExpansion all see the new state.
                val snippet = host as ZAccordionSnippetType7
                val data = payload as IconData
                snippet.data?.let {
                    it.expanded = !it.expanded
                }
                // Tracking is skipped when the icon data disables click tracking.
                if (!data.disableClickTracking()) {
                    (com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                            ?.trackingProvider
                            ?.let { UiTrackingProvider.TrackingProviderHelper.trackClick(it, data, null, 14) })
                }
                snippet.interaction?.handleAccordionSnippetType7Tap(snippet.data)
                snippet.rightIcon?.let {
                    // Null snippet data counts as collapsed.
                    val isExpanded = (snippet.data != null && snippet.data!!.expanded)
                    // Same arrow state as the view's setData: down when collapsed, turned 180 degrees when expanded.
                    it.rotation = if (isExpanded) 180f else 0f
                }
                snippet.animateLeftImage(snippet.data?.expanded ?: false)
                // Runs last so the expansion is applied from the flag already toggled above.
                snippet.applyExpansion(true)
            }

            16 -> {
                // Code 16 uses a nullable cast, so a null host skips the call. The button passed
                // on is null when the view has no currentData.
                val listener = host as V2ImageTextSnippetType41View.ButtonClickListener?
                payload as V2ImageTextSnippetType41View

                listener?.let { it.onZV2ImageTextSnippetType41ButtonClicked(payload.currentData?.button) }
            }

            17 -> {

                // Code 17 does nothing without a right button. Otherwise it tracks the button,
                // unless tracking is disabled, and passes the button's click action to the view's
                // interaction.
                host as V2ImageTextSnippetDataType37
                payload as V2ImageTextSnippetType37View

                val rightButtonData = host.rightButton
                rightButtonData?.let {
                    if (!rightButtonData.disableClickTracking()) {
                        (com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                                ?.trackingProvider
                                ?.let { tracker -> UiTrackingProvider.TrackingProviderHelper.trackClick(tracker, rightButtonData, null, 14) })
                    }
                    payload.interaction?.onV2ImageTextSnippetType37RightButtonClicked(rightButtonData.clickAction)
                }
            }

            // Code 18 hands the bottom button data to the delivery instructions view.
            18 -> {
                (host as DeliveryInstructionsV2View).handleBottomButtonClick(
                    payload as ButtonData)
            }

            19 -> {
                // Code 19 flips a numeric expanded flag on the mid container and then redraws it.
                host as MultiLineTextSnippetDataType6
                payload as MultiLineTextSnippetType6
                val midContainer = host.midContainer

                midContainer?.apply {
                    this.isExpanded?.run {
                        // 0 becomes 1 and any other value becomes 0, so 1 gives 0 and 2 also gives
                        // 0. A null isExpanded leaves the flag unchanged.
                        host.midContainer!!.isExpanded = if (this.toInt() == 0) 1 else 0
                    }
                }

                // Called even when midContainer is null, with animation requested by true.
                payload.showHideMidContainer(host, true)
            }

            20 -> {
                // Code 20 tracks the right icon unless tracking is disabled, then reports its
                // click action.
                val iconData = host as IconData
                val snippet = payload as TextSnippetType3View

                if (!iconData.disableClickTracking()) {
                    (com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                            ?.trackingProvider
                            ?.let { UiTrackingProvider.TrackingProviderHelper.trackClick(it, iconData, null, 14) })
                }

                // A new ApiCallListener wrapping this snippet is created on every click and passed
                // with the action.
                snippet.interaction?.onTextSnippetType3RightIconClick(iconData.clickAction, TextSnippetType3View.ApiCallListener(snippet))
            }

            21 -> {
                // Code 21 passes the ticket view's snippet data to the listener. A null host makes
                // it a no-op.
                val listener = host as ZTicketSnippetType6.ZTicketSnippetType6Listener?
                val data = payload as ZTicketSnippetType6

                listener?.onTicketSnippetType6Clicked(data.snippetData)
            }

            22 -> {
                // Code 22 reports the tag's action item to the view holder's listener, if one is
                // set.
                val itemViewHolder = host as SingleTagViewHolder
                val actionItemData = payload as ActionItemData

                itemViewHolder.listener?.onSingleTagItemClicked(actionItemData)
            }

            23 -> {
                // Code 23 passes the tapped text view and the holder's current renderer data to
                // its click listener.
                val viewHolder = host as ZTextViewItemViewHolder
                val textView = payload as ZTextView
                viewHolder.clickListener?.onTextClicked(textView, viewHolder.rendererData)
            }

            24 -> {

                // Code 24 toggles a payment option's expanded state.
                val holder = host as ExpandablePaymentViewHolder
                val item = payload as ExpandablePaymentOption

                // The chevron-down glyph marks the collapsed state.
                val showmoreMappedString = holder.itemView.context.resources.getString(R.string.icon_font_chevron_down_large)

                    // If the right icon shows the down chevron, the click expands the row; any
                    // other text collapses it. The view is updated before item.showExpanded is
                    // stored.
                    if ((holder.rightIcon.value as ZIconFontTextView).text == showmoreMappedString) {
                        holder.updateExpandedState(true, item)
                        item.showExpanded = true
                    } else {
                        holder.updateExpandedState(false, item)
                        item.showExpanded = false

                    }
            }

            25 -> {

                // Code 25 forwards both the clicked view and the option to the listener. A null
                // host makes it a no-op.
                val listener = host as PaymentOptionViewHolder.PaymentOptionListener?
                val item = payload as PaymentOption
                listener?.onContainerClicked(view, item)
            }


            else -> {
                // Every code not matched above, including negative ones, is treated as a text
                // header click.
                val listener = host as TextHeaderViewHolder.OnTextHeaderClickListener?
                val item = payload as TextHeaderV2
                listener?.onTextHeaderClick(item)
            }
        }
    }
}
