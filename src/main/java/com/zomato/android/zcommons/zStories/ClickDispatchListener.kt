/*
 * Routes taps from many unrelated screens and snippets through one View.OnClickListener, picking
 * the behaviour from an integer clickType fixed at construction. Each branch casts receiver and
 * payload to the pair of types that branch expects, then hands the click to a listener,
 * interaction, fragment or view model, often reporting it to the tracking provider first. The
 * receiver is always cast with the safe "as?", so a receiver of the wrong type makes the click do
 * nothing, while many branches cast the payload with a hard "as", so a mismatched payload throws
 * when that branch runs. Branches share no state and each returns once its work is done. Any
 * clickType without its own branch, including negative values and values above 28, falls through
 * to the payment option branch.
 */
package com.zomato.android.zcommons.zStories

import android.animation.AnimatorInflater
import android.app.Dialog
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.LinearLayout

import com.application.zomato.R
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.zStories.data.ZStoryType3Data
import com.zomato.chatsdk.activities.ActionInputBottomSheetFragmentType1
import com.zomato.chatsdk.chatuikit.data.ChatSnippetData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatSnippetViewHolder
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleSnippet
import com.zomato.chatsdk.utils.PermissionUtils
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.dining.resPageV2.BottomContainer
import com.zomato.dining.resPageV2.ResPageV2Fragment
import com.zomato.dining.resPageV2.TopContainer
import com.zomato.library.mediakit.reviews.writereview.AlertViewHolder
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.ActionItemViewHolder
import com.zomato.ui.atomiclib.snippets.BlockRatingView
import com.zomato.ui.lib.organisms.snippets.accordion.type1.FooterContainer
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10ExpandedContainerItemData
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetType10View
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type1.CrystalSnippetV2Type1
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type3.CrystalSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type3.CrystalSnippetV2Type3
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ZImageTextSnippetType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.ImageTextSnippetType6View
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3
import com.zomato.ui.lib.organisms.snippets.inforail.type3.ZInfoRailType3
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType4Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6.MultiLineTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6.MultiLineTextSnippetType6
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.ZOrderHistorySnippetType2
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.CircularViewSwitcherViewImpl
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.ticket.type5.TicketSnippetType5View
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineType2VH
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SingleTagViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.ZTextViewItemViewHolder

import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsViewModel

/**
 * All three properties are read only when a click arrives: clickType picks the branch, and
 * receiver and payload carry the objects that branch needs, in an order that differs between
 * branches (sometimes the view or holder is the receiver, sometimes the data is).
 */
class ClickDispatchListener(val clickType: Int,
                            val receiver: Any?,
                            val payload: Any?) : View.OnClickListener {

    /**
     * The clicked view may be null, and only branches 0 and 7 use it, to give haptic feedback;
     * every other branch works only from receiver and payload.
     */
    override fun onClick(view: View?) {
        when (clickType) {
            // Story share icon: the receiver is the story data and the payload is the fragment
            // that runs the action; both must match, or nothing happens and there is no haptic
            // feedback.
            0 -> {
                (receiver as? ZStoryType3Data)?.let { data ->
                    (payload as? ZStoryFragmentType3)?.let { fragment ->
                        view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                        // Tracking happens only when a share icon exists, and it is not gated on
                        // the fragment's state, so a click on a detached fragment is still
                        // tracked.
                        data.shareIcon?.let { shareIcon ->
                            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.let {
                                it.trackingProvider?.trackClick(shareIcon)
                            }
                        }
                        // The click action runs only while the fragment is added and its activity
                        // is neither finishing nor destroyed, so a tap that arrives during
                        // teardown is dropped.
                        fragment.takeIf { it.isAdded }?.let {
                            it.activity?.takeIf {
                                it.isFinishing.not() && it.isDestroyed.not()
                            }?.let { activity ->
                                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.let {
                                    // The action also needs a non-null global provider, and the
                                    // FLOW_TYPE_ACTION_ITEM_RESOLVER flow type is always passed;
                                    // if shareIcon is null, a null action is handed over.
                                    fragment.handleClickAction(data.shareIcon?.clickAction, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER, null)
                                }
                            }
                        }
                    }

                }
                return
            }
            // Bottom sheet button: the payload must be ButtonData, since a null or other payload
            // throws before the sheet is dismissed.
            1 -> {
                (receiver as? ActionInputBottomSheetFragmentType1)?.let { fragment ->
                    (payload as ButtonData).let {
                        // The listener sees the button's action before dismiss() is called; if
                        // there is no listener, the sheet is still dismissed.
                        fragment.listener?.onSheetDismissed(it.clickAction)
                    }
                    fragment.dismiss()
                }
                return
            }
            2 -> {
                (receiver as? ChatSnippetViewHolder)?.let { listener ->
                    (payload as ChatSnippetData).let {

                    }
                }
                return
            }
            // Image bubble tap: the bubble's current network state decides whether the tap asks
            // the snippet's interaction to upload or to download.
            3 -> {
                (receiver as? ImageBubbleDataInterface)?.let { data ->
                    (payload as ImageBubbleSnippet).let { snippet ->
                        when (data.imageNetworkState) {
                            ImageNetworkState.TO_BE_UPLOADED -> {
                                // An image still waiting to upload starts an upload request with
                                // the same data object.
                                snippet.interaction?.onUploadRequested(data)
                            }
                            // LOCATION bubbles take the download path too; every other state
                            // ignores the tap.
                            ImageNetworkState.TO_BE_DOWNLOADED, ImageNetworkState.LOCATION -> {
                                snippet.interaction?.onDownloadRequested(data)
                            }
                            else -> {
                            }
                        }
                    }
                }
                return
            }
            // Permission dialog: the dialog is asked to dismiss first, and the callback then runs,
            // so any dialog the callback opens does not sit on top of this one.
            4 -> {
                (receiver as? Dialog)?.let { dialog ->
                    (payload as PermissionUtils.DialogInteraction).let { callback ->
                        dialog.dismiss()
                        callback.onActionClicked()
                    }
                }
                return
            }
            // Error banner: the data sent to the listener comes from the banner view passed as the
            // payload, not from the view that was clicked.
            5 -> {
                (receiver as? ErrorStateBannerView.OnBannerActionListener)?.let { listener ->
                    (payload as ErrorStateBannerView).let { view ->
                        listener.onAction(view.bannerData)
                    }
                }
                return
            }
            // Crystal header: the fragment animates to the HeaderData given in the payload.
            6 -> {
                (receiver as? CrystalFragmentV2)?.let { fragment ->
                    (payload as HeaderData).let {
                        fragment.animateHeaderChange(it)
                    }
                }
                return
            }
            // Restaurant page bottom button: the payload must be BottomContainer; its first button
            // supplies both the action and the tracking data.
            7 -> {
                (receiver as? ResPageV2Fragment)?.let { fragment ->
                    (payload as BottomContainer).let { data ->
                        view?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                        // The fragment's activity is passed as it is at click time; the action
                        // runs before the click is tracked.
                        fragment.handleAction(data.button1?.clickAction, fragment.activity, null, null)
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.let {
                            it.trackingProvider?.trackClick(data.button1)
                        }
                    }
                }
                return
            }
            // The payload cast is the safe "as?", so a missing TopContainer still reaches
            // handleAction with a null action instead of throwing.
            8 -> {
                (receiver as? ResPageV2Fragment)?.let { fragment ->
                    (payload as? TopContainer).let { data ->
                        fragment.handleAction(data?.bottomTag?.clickAction, fragment.activity, null, null)
                        // Both a click and a general event are reported for the same bottom tag;
                        // when the payload is not a TopContainer, both get null.
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.let {
                            it.trackingProvider?.trackClick(data?.bottomTag)
                        }
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.let {
                            it.trackingProvider?.trackEvent(data?.bottomTag, null)
                        }
                    }

                }
                return
            }
            // Alert: the neutral action's click action goes to the communicator's onCancel, so a
            // neutral tap is reported as a cancel.
            9 -> {
                (receiver as? AlertViewHolder)?.let { writeReviewVM ->
                    (payload as AlertData).let {
                        writeReviewVM.communicator.onCancel(it.neutralAction?.clickAction)
                    }
                }
                return
            }
            // Action item: the holder's action listener receives the whole ActionItemData, not
            // just its click action.
            10 -> {
                (receiver as? ActionItemViewHolder)?.let { zProfilePageFragment ->
                    (payload as ActionItemData).let {
                        zProfilePageFragment.actionListener?.handleButtonClickInteraction(it)
                    }
                }
                return
            }
            // The receiver here is the rating view's interaction interface itself, so any object
            // that implements it can take the click.
            11 -> {
                (receiver as? BlockRatingView.Interaction)?.let { holder ->
                    (payload as ActionItemData).let {
                        holder.onActionClicked(it)
                    }

                }
                return
            }
            // Accordion item: the clicked expanded item's data is passed to the snippet's
            // interaction, if one is set.
            12 -> {
                (receiver as? AccordionSnippetType10View)?.let { holder ->
                    (payload as AccordionSnippetDataType10ExpandedContainerItemData).let {
                        holder.interaction?.onZAccordionSnippetType10ItemClicked(it)
                    }

                }
                return
            }
            // Crystal left image: the interaction is given the snippet data from the payload, not
            // read from the view.
            13 -> {
                (receiver as? CrystalSnippetV2Type1)?.let { snippet ->
                    (payload as CrystalSnippetDataType1).let {
                        snippet.interaction?.onLeftImageClicked(it)
                    }
                }
                return
            }
            // Receiver is the data and payload is the snippet view, the reverse of most branches.
            14 -> {
                (receiver as? CrystalSnippetDataType3)?.let { data ->
                    (payload as CrystalSnippetV2Type3).let { holder ->
                        if (data.bottomButton?.disableClickTracking() == false) {
                            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.let {
                                it.trackingProvider?.trackClick(data.bottomButton)
                            }
                        }
                        holder.interaction?.onSnippetActionClicked(data.bottomButton?.clickAction, data)
                    }

                }
                return
            }
            // Type 29 end button: the payload cast is safe, so tracking runs even when no listener
            // is supplied, and only the listener call is skipped.
            15 -> {
                (receiver as? ZImageTextSnippetType29)?.let { viewHolder ->
                    (payload as? com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetType29View.Type29Listener).let {
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.let {
                            // The button is read from the holder's currentData at click time, so
                            // it reflects whatever data is bound when the tap happens.
                            it.trackingProvider?.trackClick(viewHolder.currentData?.bottomContainer?.endButtonData)
                        }
                        it?.onType29ButtonClicked(viewHolder.currentData?.bottomContainer?.endButtonData?.clickAction)
                    }

                }
                return
            }
            // Type 10 bottom button: the interaction receives the full snippet data from the
            // payload.
            16 -> {
                (receiver as? ZV2ImageTextSnippetType10)?.let { snippet ->
                    (payload as V2ImageTextSnippetDataType10).let {
                        snippet.interaction?.onBottomButtonClicked(it)
                    }
                }
                return
            }
            // Receiver is the type 45 top container and payload is the view; tracking uses the
            // container, while the interaction gets the view's whole currentData.
            17 -> {
                (receiver as? V2ImageTextSnippetDataType45.TopContainer)?.let { data ->
                    (payload as V2ImageTextSnippetView).let { holder ->
                        if (data.disableClickTracking().not()) {
                            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.let {
                                it.trackingProvider?.trackClick(data)
                            }

                        }
                        holder.interaction?.onZV2ImageTextSnippetType45Clicked(holder.currentData)
                    }
                }
                return
            }
            // Type 6 button: the payload ActionItemData is forwarded together with the holder's
            // current snippet data.
            18 -> {
                (receiver as? ImageTextSnippetType6View)?.let { holder ->
                    (payload as ActionItemData).let {
                        // Tracking needs button data and a disableClickTracking() result of false;
                        // the null check comes first, so the non-null assertion is reached only
                        // once buttonData is present.
                        if (holder.snippetData?.buttonData != null && holder.snippetData?.buttonData?.disableClickTracking()!!.not()) {
                            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.let {
                                it.trackingProvider?.trackClick(holder.snippetData?.buttonData)
                            }

                        }
                        holder.interaction?.onV3ImageTextSnippetType6ButtonClicked(it, holder.snippetData)
                    }
                    // The click animator is loaded and set on the bottom button container after
                    // every handled click.
                    holder.bottomButtonContainer.stateListAnimator = AnimatorInflater.loadStateListAnimator(holder.context, R.animator.sushi_text_button_click_animator)
                }
                return
            }
            // Info rail: the rail data is tracked, then its own click action and the rail are
            // passed to the holder's interaction.
            19 -> {
                (receiver as? InfoRailType3)?.let { infoRail ->
                    (payload as ZInfoRailType3).let { holder ->
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.let {
                            it.trackingProvider?.trackClick(infoRail)
                        }
                        holder.interaction?.onInfoRailType3Clicked(infoRail.clickAction, infoRail)
                    }
                }
                return
            }
            // Multi-line text: tapping toggles the middle container's expansion and redraws it.
            20 -> {
                (receiver as? MultiLineTextSnippetDataType6)?.let { data ->
                    (payload as MultiLineTextSnippetType6).let { snippet ->
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.let {
                            it.trackingProvider?.trackClick(data.midContainer?.endIcon)
                        }
                        data.midContainer?.let { container ->
                            container.isExpanded?.let { isExpanded ->
                                val toggledExpansion: Int = if (isExpanded.toInt() == 0) 1 else 0
                                // A null midContainer or null isExpanded leaves the data as it is,
                                // but showHideMidContainer still runs with the flag true.
                                data.midContainer?.isExpanded = toggledExpansion
                            }
                        }
                        snippet.showHideMidContainer(data, true)
                    }

                }
                return
            }
            // Order history button: the button is tracked even when the payload is not the
            // snippet, and the interaction call needs the snippet.
            21 -> {
                (receiver as? ButtonData)?.let { buttonData ->
                    (payload as? ZOrderHistorySnippetType2).let {
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.let {
                            it.trackingProvider?.trackClick(buttonData)
                        }
                        // The interaction receives the holder's own snippet data along with this
                        // button's click action.
                        it?.let { holder ->
                            holder.interaction?.onOrderHistoryType2ButtonClicked(holder.snippetData, buttonData.clickAction)
                        }
                    }
                }
                return
            }
            // View switcher: the payload cast is safe, so a missing ResBottomContainer fires a
            // null action rather than throwing.
            22 -> { // Class : CircularViewSwitcherViewImpl
                (receiver as? CircularViewSwitcherViewImpl)?.let { impl ->
                    (payload as? ResBottomContainer).let {
                        impl.actionListener?.fireAction(it?.clickAction, null)
                    }
                }
                return
            }
            // Text snippet 17 item: tracking goes through AtomicLibGlobals.configProvider, not
            // provider, and runs only when the payload is the snippet.
            23 -> { // Class : TextSnippetType17Item
                (receiver as? TextSnippetType17Item)?.let { rvClickZTextSnippetType17Item ->
                    (payload as? TextSnippetType17)?.let {
                        AtomicLibGlobals.configProvider?.trackingProvider?.trackClick(rvClickZTextSnippetType17Item)
                        it.interaction?.onTextSnippetType17ItemClicked(rvClickZTextSnippetType17Item)
                    }
                }
                return
            }
            // The listener comes from the receiver and the action from the payload view's snippet
            // data; a missing listener makes the click do nothing.
            24 -> { // Class : ZTicketSnippetType5Data
                val data = receiver as? TicketSnippetType5View.TicketSnippetType5Listener
                (payload as? TicketSnippetType5View)?.let {
                    container: TicketSnippetType5View ->
                    data?.onTicketSnippetType5BottomContainerButtonClicked(container.snippetData?.bottomContainerData?.buttonData?.clickAction)
                }
                return
            }
            // Timeline footer: the interaction runs before tracking, the reverse of most branches,
            // and tracking needs a right icon whose disableClickTracking() returns false.
            25 -> { // Class : FooterContainer
                (receiver as? TimelineType2VH)?.let { holder ->
                    (payload as FooterContainer).let { footerContainer ->
                        holder.interaction?.onTimelineFooterRightIconClicked(footerContainer.rightIcon?.clickAction)
                        if (footerContainer.rightIcon?.disableClickTracking() == false) {
                            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.let {
                                it.trackingProvider?.trackClick(footerContainer.rightIcon)
                            }
                        }
                    }
                }
                return
            }
            // Background overlay: the background data is tracked through configProvider, then its
            // click action goes to the holder's background action listener.
            26 -> { // Class : BGLayoutType4Data
                (receiver as? BGLayoutType4Data)?.let { bgData->
                    (payload as HorizontalListOverlayViewHolder).let { horizontalListOverlayViewHolder ->
                        AtomicLibGlobals.configProvider?.trackingProvider?.trackClick(bgData)
                        horizontalListOverlayViewHolder.bgActionListener?.onBGActionButtonClicked(bgData.clickAction)
                    }
                }
                return
            }
            // Single tag: the tag's ActionItemData goes to the renderer's listener if one is set.
            27 -> { // Class : SingleTagItemViewHolder
                (receiver as? SingleTagViewHolder)?.let { renderer ->
                    (payload as ActionItemData).let {actionItemData->
                        renderer.listener?.onSingleTagItemClicked(actionItemData)
                    }
                }
                return
            }
            // Text parent: the listener gets the LinearLayout passed as the payload, not the
            // clicked view, along with the renderer's current data.
            28 -> { // Class : TextParentViewHolder
                (receiver as? ZTextViewItemViewHolder)?.let { renderer ->
                    (payload as LinearLayout).let { textLayout ->
                        renderer.clickListener?.onTextParentClicked(textLayout, renderer.rendererData)
                    }
                }
                return
            }
            else -> { // Class : PaymentOption
                (receiver as? PaymentOptionsViewModel)?.let { viewHolder ->
                    (payload as PaymentOption).let {
                        // The default branch handles every clickType not matched above; the view
                        // model receives the clicked payment option, and a payload of any other
                        // type throws.
                        viewHolder.onPaymentOptionClicked(it)
                    }
                }
                return
            }
        }
    }
}
