/*
 * Routes one shared View.OnClickListener to many unrelated snippet views, fragments and an
 * activity. The integer clickType, chosen at construction, selects a branch that casts target to
 * one concrete type. That branch then forwards the click to the object's interaction or listener,
 * to the global tracking provider, or to the object's own methods. The instance keeps only its two
 * constructor values and reads the target's data at click time, so it sees whatever was bound
 * last. Callers must pair each clickType with a target of the matching type, because a mismatch
 * throws ClassCastException only when the click happens.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type2

import android.view.View

import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetType24View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetType35View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type47.ZV3ImageTextSnippetType47
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4View
import com.zomato.ui.lib.organisms.snippets.inforail.type9.InfoRailType9View
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.AudioInstructionPillView
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11.MultiLineTextSnippetType11
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.ZV2ResCardType11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardType12
import com.zomato.ui.lib.organisms.snippets.rescards.v2type13.ZV2ResCardType13
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ResCardVideoType3View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardIntroAnimView
import com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetViewType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2.TabularSnippetType2View
import com.zomato.ui.lib.organisms.snippets.textbox.TextBoxSnippet
import com.zomato.ui.lib.organisms.snippets.textbutton.type6.TextButtonSnippetType6View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type20.TextSnippetType20
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZVideoTextSnippetType2
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2View
import com.zomato.ui.lib.snippets.CollapsibleContainer
import com.zomato.ui.lib.snippets.PhoneNumberInputSnippet
import com.zomato.ui.lib.utils.TooltipType2Snippet
import com.zomato.ui.lib.utils.rv.viewrenderer.TextListingViewRenderer


import okhttp3.FormBody

import payments.zomato.paymentkit.autopay.AutoPayBottomSheetFragment
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1View
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentOptionsFragment
import payments.zomato.paymentkit.tokenisation.CardTokenisationBottomSheetFragment

/**
 * Shared click listener; [clickType] selects which kind of [target] is handled.
 */
class SnippetClickDispatcher(
    val target: Any,
    val clickType: Int
) : View.OnClickListener {
    /**
     * The view argument is never read; every branch works from target, so the same listener can be
     * set on any child view of the target.
     */
    override fun onClick(view: View?) {
        // Codes 0 through 28 each select one target type; any other value, including a negative
        // one, falls into the else branch.
        when (clickType) {
            0 -> {
                val viewPagerSnippetType2View = target as ViewPagerSnippetType2View
                // The interaction receives currentData as it is when the click happens, possibly
                // null, and nothing happens if interaction is null.
                viewPagerSnippetType2View.interaction?.onItemClicked(viewPagerSnippetType2View.currentData)
            }
            1 -> {
                val v3ImageTextSnippetType24View = target as V3ImageTextSnippetType24View
                val snippetData = v3ImageTextSnippetType24View.snippetData
                // Both snippetData and interaction must be non-null before the left-button
                // callback fires; otherwise the click is dropped without any effect.
                if (snippetData != null) {
                    val interaction = v3ImageTextSnippetType24View.interaction
                    if (interaction != null) {
                        interaction.onV3ImageTextSnippetType24LeftButtonClick(snippetData)
                    }
                }
            }
            2 -> {
                val v3ImageTextSnippetType35View = target as V3ImageTextSnippetType35View
                val interaction = v3ImageTextSnippetType35View.interaction
                if (interaction != null) {
                    // currentData is passed on only when non-null, so the callback never receives
                    // a null snippet model.
                    v3ImageTextSnippetType35View.currentData?.let { interaction.onV3ImageTextSnippetType35Clicked(it) }
                }
            }
            3 -> {
                val zv3ImageTextSnippetType47 = target as ZV3ImageTextSnippetType47
                val interaction = zv3ImageTextSnippetType47.interaction
                if (interaction != null) {
                    val snippetData = zv3ImageTextSnippetType47.snippetData
                    // Unlike the type 24 branch, the interaction is still called when snippetData
                    // is null, and it then receives a null clickAction.
                    interaction.onV3Type47Clicked(snippetData?.clickAction)
                }
            }
            // The click is not handled here but replayed on the info rail's own button, so
            // whatever listener that button has runs as if it had been tapped.
            4 -> {
                (target as InfoRailType4View).button.callOnClick()
            }
            5 -> {
                val infoRailType9View = target as InfoRailType9View
                // Tracking runs before the interaction callback and whether or not an interaction
                // is set; both receive the same bottomButton, which may be null.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(infoRailType9View.data?.bottomButton)
                val interaction = infoRailType9View.interaction
                if (interaction != null) {
                    interaction.onInfoRailType9ButtonClick(infoRailType9View.data?.bottomButton)
                }
            }
            6 -> {
                val audioInstructionPillView = target as AudioInstructionPillView
                // The pill handles the click through its own method; no interaction is consulted
                // in this branch.
                audioInstructionPillView.onPillClicked()
            }
            7 -> {
                val multiLineTextSnippetType11 = target as MultiLineTextSnippetType11
                val interaction = multiLineTextSnippetType11.interaction
                if (interaction != null) {
                    interaction.onMultiLineTextSnippetType11Clicked(multiLineTextSnippetType11.snippetData)
                }
            }
            8 -> {
                val orderHistorySnippetType2View = target as OrderHistorySnippetType2View
                // As in the info rail branch, the click is tracked first, and the interaction is
                // called afterwards only when it is present.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(orderHistorySnippetType2View.snippetData)
                val interaction = orderHistorySnippetType2View.interaction
                if (interaction != null) {
                    interaction.onOrderHistoryType2SnippetClicked(orderHistorySnippetType2View.snippetData)
                }
            }
            9 -> {
                val zv2ResCardType11 = target as ZV2ResCardType11
                // Any null in the chain makes the comparison false. For example, 1 subtitle opens
                // the restaurant, while 0 subtitles, 3 subtitles or missing data take the
                // expansion path.
                val hasSingleSubtitle =
                    zv2ResCardType11.currentData?.expandableContainerData?.expandableSubtitles?.size == 1
                if (hasSingleSubtitle) {
                    val interaction = zv2ResCardType11.interaction
                    if (interaction != null) {
                        val currentData = zv2ResCardType11.currentData
                        // The middle argument is always null here, and the secondary click action
                        // is the one passed on.
                        interaction.onRestaurantClick(currentData, null, currentData?.secondaryClickAction)
                    }
                } else {
                    zv2ResCardType11.animateExpansion()
                }
            }
            10 -> {
                val zv2ResCardType12 = target as ZV2ResCardType12
                val data = zv2ResCardType12.data
                // data must be present, but bottomContainerData need not be, so a null clickAction
                // can still reach the interaction.
                if (data != null) {
                    zv2ResCardType12.interaction?.onZV2ResType12BottomContainerClicked(data.bottomContainerData?.clickAction)
                }
            }
            11 -> {
                val zv2ResCardType13 = target as ZV2ResCardType13
                val interaction = zv2ResCardType13.interaction
                if (interaction != null) {
                    val bottomItems = zv2ResCardType13.data?.bottomItems
                    // Only the first bottom item's button action is forwarded; with no bottomItems
                    // the interaction is still called, with null.
                    val imageTitleWithGradientData = if (bottomItems != null) ListUtils2.getSafely(0, bottomItems) else null
                    interaction.onZV2ResType13BottomItemButtonClicked(imageTitleWithGradientData?.button?.clickAction)
                }
            }
            12 -> {
                val resCardVideoType3View = target as ResCardVideoType3View
                val zv2ResCardVideoData3 = resCardVideoType3View.currentData as? ZV2ResCardVideoData3
                // The sound toggle acts only when the safe cast succeeds and hasAudio is exactly
                // 1; any other value, or null, makes the click do nothing.
                if (zv2ResCardVideoData3?.videoData?.snippetVideoConfig?.hasAudio == 1) {
                    // The new state inverts the shared VideoPreferences value, not a per-view
                    // flag. For example, when the current state is true, the view is set to false
                    // and false is reported.
                    val soundState = !VideoPreferences.currentSoundState
                    resCardVideoType3View.setSoundState(soundState)
                    // The view's sound is already switched before checking whether the interaction
                    // implements MuteClickListener, so a plain interaction still gets the toggle
                    // but no callback.
                    val muteClickListener = resCardVideoType3View.interaction as? ResCardVideoType3View.MuteClickListener
                    if (muteClickListener != null) {
                        // This cast matches the safe cast that already succeeded in the hasAudio
                        // check above.
                        muteClickListener.onMuteButtonClicked(resCardVideoType3View.currentData as ZV2ResCardVideoData3, soundState)
                    }
                }
            }
            13 -> {
                val scratchCardIntroAnimView = target as ScratchCardIntroAnimView
                // The view animation and the Lottie animation are both stopped before the view is
                // hidden, and only then is onTransitionOutEnd reported.
                scratchCardIntroAnimView.clearAnimation()
                scratchCardIntroAnimView.lottieView.cancelAnimation()
                scratchCardIntroAnimView.visibility = View.GONE
                scratchCardIntroAnimView.interaction?.onTransitionOutEnd()
            }
            14 -> {
                val snackbarSnippetViewType1 = target as SnackbarSnippetViewType1
                val interaction = snackbarSnippetViewType1.interaction
                if (interaction != null) {
                    // Uses the same null guard as the type 35 branch: with no currentData, the
                    // interaction is not called.
                    snackbarSnippetViewType1.currentData?.let { interaction.onSnackbarClicked(it) }
                }
            }
            15 -> {
                val snackbarSnippetType3 = target as SnackbarSnippetType3
                val interaction = snackbarSnippetType3.interaction
                if (interaction != null) {
                    // The icon's click action and the whole current data are sent together, and
                    // either may be null.
                    interaction.onActionClick(
                        snackbarSnippetType3.currentData?.iconData?.clickAction,
                        snackbarSnippetType3.currentData
                    )
                }
            }
            16 -> {
                val tabularSnippetType2View = target as TabularSnippetType2View
                val interaction = tabularSnippetType2View.interaction
                if (interaction != null) {
                    // The clicked item is the third item of the second row (row index 1, item
                    // index 2); a null at any level gives a null actionItemData.
                    val items = tabularSnippetType2View.currentData?.items
                    val row = if (items != null) ListUtils2.getSafely(1, items) else null
                    val tabularSnippetItem = if (row != null) ListUtils2.getSafely(2, row) else null
                    interaction.onMultiImageClicked(tabularSnippetItem?.actionItemData)
                }
                // Tracking repeats the same lookup and runs even when no interaction is set; it
                // tracks the item itself rather than its action data.
                val trackingProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                if (trackingProvider != null) {
                    val items = tabularSnippetType2View.currentData?.items
                    val row = if (items != null) ListUtils2.getSafely(1, items) else null
                    val tabularSnippetItem = if (row != null) ListUtils2.getSafely(2, row) else null
                    trackingProvider.trackClick(tabularSnippetItem)
                }
            }
            17 -> {
                val textBoxSnippet = target as TextBoxSnippet
                // Nothing happens unless the right button has a click action, so handleClickAction
                // never receives null.
                val clickAction = textBoxSnippet.data?.rightButton?.clickAction
                if (clickAction != null) {
                    val formFieldInteraction = textBoxSnippet.interaction
                    if (formFieldInteraction != null) {
                        formFieldInteraction.handleClickAction(clickAction)
                    }
                }
            }
            18 -> {
                val textButtonSnippetType6View = target as TextButtonSnippetType6View
                // Tracking and the interaction both use the title's suffix icon, with tracking
                // first; each is skipped on its own when its receiver is null.
                val trackingProvider = AtomicLibGlobals.provider?.trackingProvider
                if (trackingProvider != null) {
                    trackingProvider.trackClick(textButtonSnippetType6View.snippetData?.titleData?.suffixIcon)
                }
                val interaction = textButtonSnippetType6View.interaction
                if (interaction != null) {
                    interaction.onZTextButtonSnippetType6TitleClicked(
                        textButtonSnippetType6View.snippetData?.titleData?.suffixIcon?.clickAction
                    )
                }
            }
            19 -> {
                val textSnippetType20 = target as TextSnippetType20
                val interaction = textSnippetType20.interaction
                if (interaction != null) {
                    // With null data the click is ignored, so onTextSnippetType20Clicked always
                    // gets a non-null model.
                    textSnippetType20.data?.let { interaction.onTextSnippetType20Clicked(it) }
                }
            }
            20 -> {
                val zVideoTextSnippetType2 = target as ZVideoTextSnippetType2
                val actionData = zVideoTextSnippetType2.videoSnippetData?.restaurant?.clickAction?.actionData
                // Only deeplink actions are handled; any other action type, or a deeplink without
                // a url, makes the click do nothing, including no tracking.
                val deeplinkActionData = actionData as? DeeplinkActionData
                if (deeplinkActionData != null) {
                    val url = deeplinkActionData.url
                    if (url != null) {
                        // The deeplink fires before the tracking lists are reported, and both go
                        // through the same interaction.
                        zVideoTextSnippetType2.interaction?.fireDeeplink(url)
                        val interaction = zVideoTextSnippetType2.interaction
                        if (interaction != null) {
                            interaction.onCleverTapTrackingUpdated(
                                zVideoTextSnippetType2.videoSnippetData?.trackingDataList,
                                zVideoTextSnippetType2.videoSnippetData?.cleverTapTrackingDataList
                            )
                        }
                    }
                }
            }
            21 -> {
                val collapsibleContainer = target as CollapsibleContainer
                // The field is flipped first and the new value is then passed to setExpanded, so
                // successive clicks alternate between expanded and collapsed.
                collapsibleContainer.expanded = !collapsibleContainer.expanded
                collapsibleContainer.setExpanded(collapsibleContainer.expanded, true)
            }
            22 -> {
                val phoneNumberInputSnippet = target as PhoneNumberInputSnippet
                // The branch delegates entirely to the snippet's listener; without a listener the
                // click is ignored.
                phoneNumberInputSnippet.listener?.onButtonClicked()
            }
            23 -> {
                val tooltipType2Snippet = target as TooltipType2Snippet
                // Only onOpen is called; this branch has no path that closes the tooltip.
                tooltipType2Snippet.listener?.onOpen()
            }
            24 -> {
                val textListingViewHolder = target as TextListingViewRenderer.TextListingViewHolder
                val textListingData = textListingViewHolder.currentData
                // currentData is read when the click happens, so the interaction receives the
                // holder's latest binding; null data drops the click.
                if (textListingData != null) {
                    textListingViewHolder.interaction?.onTextListingClick(textListingData)
                }
            }
            25 -> {
                val autoPayBottomSheetFragment = target as AutoPayBottomSheetFragment
                val autoPayViewModel = autoPayBottomSheetFragment.viewModel
                if (autoPayViewModel != null) {
                    // Posts an empty form body with an empty map through the view model's
                    // repository; when the fragment has no view model, nothing is sent.
                    autoPayViewModel.repository.postForm(FormBody.Builder().build(), emptyMap())
                }
            }
            // Triggers the back press on the BaseActivity, with whatever handling that activity
            // defines.
            26 -> {
                (target as BaseActivity).onBackPressed()
            }
            27 -> {
                val paymentSnippetType1View = target as PaymentSnippetType1View
                // A right button with a click action takes priority: the button callback fires,
                // and the return skips the container callback.
                if (paymentSnippetType1View.data?.rightButtonData?.clickAction != null) {
                    val interaction = paymentSnippetType1View.interaction
                    if (interaction != null) {
                        interaction.onPaymentSnippetType1ButtonClicked(paymentSnippetType1View.data?.rightButtonData)
                        return
                    }
                }
                // Reached when there is no right-button action or no interaction. For example, if
                // an action exists but interaction is null, this safe call also does nothing.
                paymentSnippetType1View.interaction?.onPaymentSnippetType1ContainerClicked(paymentSnippetType1View.data)
            }
            28 -> {
                val paymentOptionsFragment = target as PaymentOptionsFragment
                // Calls fetchPageData with false; the call is skipped when the fragment has no
                // view model.
                paymentOptionsFragment.viewModel?.fetchPageData(false)
            }
            else -> {
                // Fallback for every unlisted clickType, so a wrong code paired with another
                // target type throws at this cast.
                val cardTokenisationBottomSheetFragment = target as CardTokenisationBottomSheetFragment
                var activity = cardTokenisationBottomSheetFragment.activity
                if (activity != null) {
                    // Clearing the local reference prevents finish being called on an activity
                    // that is already finishing or destroyed; a fragment with no activity is
                    // skipped entirely.
                    if (activity.isFinishing || activity.isDestroyed) {
                        activity = null
                    }
                    activity?.finish()
                }
            }
        }
    }
}
