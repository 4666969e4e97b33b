/*
 * Routes clicks for many unrelated snippet views, view holders and fragments through one
 * View.OnClickListener, where the integer clickType fixed at construction picks a branch that
 * casts target to one concrete class. Most branches read that object's current data or a click
 * action and pass it to its nullable interaction or listener, so a missing callback drops the
 * click silently. Some branches also send a tracking event, and a few act directly by toggling
 * expansion, flipping a checkbox, dismissing a dialog or finishing an activity. The casts are
 * unchecked, so clickType must match the target's real type or onClick throws ClassCastException.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type35

import android.view.View

import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.ZV3ImageTextSnippetType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type48.ImageTextSnippetType48View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.ZV3ImageTextSnippetType54
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.DeleteDialogListener
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.AudioInstructionPillView
import com.zomato.ui.lib.organisms.snippets.instructions.v4.V2AudioInstructionPillView
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetType7View
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2View
import com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3.PromoCardType3View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardType12
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoView15
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetView
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1View
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineType1View
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZVideoTextSnippetType2
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerType6Container
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.utils.rv.viewrenderer.TextTagViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TitleVH

import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1View
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentOptionsFragment
import payments.zomato.paymentkit.promoforward.views.AlertBoxFragment
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.wallet.ZWalletEvents

/**
 * Shared click listener; [clickType] selects which kind of [target] is handled.
 */
class ClickDispatchListener(val target: Any, val clickType: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only clickType decides the branch; the clicked view is not consulted. Every value
        // outside 0 to 25 falls to the else branch and is treated as ZWalletEvents.
        when (clickType) {
            0 -> {
                val snippet = target as V3ImageTextSnippetType35View
                // The click is forwarded only when currentData is non-null, so a snippet that was
                // never bound ignores taps.
                snippet.currentData?.let { snippet.interaction?.onV3ImageTextSnippetType35Clicked(it) }
            }
            1 -> {
                val snippet = target as ZV3ImageTextSnippetType43
                // Any null link in this chain, from data to clickAction, makes the tap a no-op.
                snippet.data?.titleData?.suffixIcon?.clickAction?.let {
                    snippet.interaction?.onZV3ImageTextSnippetType43TitleClicked(it)
                }
            }
            2 -> {
                val snippet = target as ImageTextSnippetType48View
                // The bottom button's action wins, and the snippet's own clickAction is the
                // fallback; when both are absent the interaction still receives null.
                snippet.interaction?.onV3ImageTextSnippetType48BottomButtonClick(
                    snippet.data?.bottomButton?.clickAction ?: snippet.data?.clickAction
                )
                // Tracking runs after the interaction call. If bottomButton is null, the whole
                // snippet data is tracked instead, so a snippet without a button still reports a
                // click.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let { tracker ->
                    val trackingData: com.zomato.ui.atomiclib.uitracking.BaseTrackingData? =
                        snippet.data?.bottomButton ?: snippet.data
                    tracker.trackClick(trackingData)
                }
            }
            3 -> {
                val snippet = target as ZV3ImageTextSnippetType54
                // The click action is passed even when it is null, so the receiver must handle
                // that case.
                snippet.interaction?.onV3ImageTextSnippetType54ButtonClicked(snippet.currentData?.clickAction)
            }
            4 -> {
                val snippet = target as AudioInstructionPillView
                // Only an explicit true from canDelete skips the dialog; a null interaction or a
                // false answer both ask for confirmation first.
                if (snippet.interaction?.canDelete() == true) {
                    // The audio is reset before listeners are told (as the dialog's positive
                    // button does), so they observe the removed state.
                    snippet.playerActions?.reset()
                    snippet.interaction?.deleteRecording("delete")
                    snippet.listener?.onPillDismissed()
                } else {
                    // Ask before deleting the recorded audio
                    val builder = ZCustomDialog.ZCustomDialogBuilder(snippet.context)
                    builder.messageText = snippet.resources.getString(R.string.audio_delete_confirmation)
                    builder.positiveText = snippet.resources.getString(R.string.yes)
                    builder.negativeText = snippet.resources.getString(R.string.no)
                    // The listener is handed the pill itself, so the dialog's buttons act on this
                    // same view.
                    builder.buttonListener = DeleteDialogListener(snippet)
                    // Nothing is deleted in this branch; removal waits for the dialog's positive
                    // button.
                    builder.show()
                }
            }
            5 -> {
                val snippet = target as V2AudioInstructionPillView
                snippet.audioActionsListener?.togglePlayback()
                // The state is read after the toggle, so the pill shows the new playback state. A
                // value that is not an Int becomes null through the safe cast.
                snippet.setPlaybackState(snippet.audioActionsListener?.getPlaybackState()?.value as? Int)
            }
            6 -> {
                val snippet = target as MultilineTextSnippetType7View
                // The tap event is tracked only when a second button exists, but the interaction
                // below is called in either case, even with null currentData.
                snippet.currentData?.bottomContainerData?.button2Data?.let { button2Data ->
                    AtomicLibGlobals.configProvider?.trackingProvider?.trackEvent(button2Data, "tap")
                }
                snippet.interaction?.onMultilineTextSnippetType7Button2Click(snippet.currentData)
            }
            7 -> {
                val snippet = target as OrderHistorySnippetType2View
                // The click is tracked before the interaction runs, and the right button may be
                // null here.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(
                    snippet.snippetData?.topContainer?.rightButton
                )
                // The data is read once into a local, so both arguments come from the same
                // snapshot.
                snippet.interaction?.let { interaction ->
                    val data = snippet.snippetData
                    interaction.onOrderHistoryType2TopRightButtonClicked(
                        data,
                        data?.topContainer?.rightButton?.clickAction
                    )
                }
            }
            8 -> {
                val snippet = target as PromoCardType3View
                // The view's own click handling runs before the data is tracked.
                snippet.handleClick()
                AtomicLibGlobals.configProvider?.trackingProvider?.trackClick(snippet.data)
            }
            9 -> {
                val snippet = target as ZV2ResCardType12
                // Only an additional-info block that carries a click action reaches the
                // interaction.
                snippet.data?.additionalInfoData?.clickAction?.let { clickAction ->
                    snippet.interaction?.onZV2ResType12AdditionalInfoClicked(clickAction)
                }
            }
            10 -> {
                val snippet = target as ZV2ResCardVideoView15
                // The middle argument is always null here, and the secondary click action is
                // passed instead of the primary one.
                snippet.interaction?.onRestaurantClick(
                    snippet.currentData,
                    null,
                    snippet.currentData?.secondaryClickAction
                )
            }
            11 -> {
                val snippet = target as ZSavingSnippetView
                // Both the button's action, which may be null, and the whole snippet data are
                // handed over.
                snippet.interaction?.onSavingsSnippetBottomContainerClicked(
                    snippet.snippetData?.bottomContainer?.button?.clickAction,
                    snippet.snippetData
                )
            }
            12 -> {
                val snippet = target as TextButtonViewHolder
                snippet.interaction?.onSubtitleSuffixIconClicked(
                    snippet.currentData?.subtitleData?.suffixIcon?.clickAction
                )
            }
            13 -> {
                val snippet = target as TextSnippetType13View
                // This branch does nothing when the holder has no bound data.
                snippet.currentData?.let { snippet.interaction?.onTextSnippetType13Clicked(it) }
            }
            14 -> {
                val snippet = target as TextSnippetType4
                // This branch only tracks the right button; no interaction is notified.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(snippet.data?.rightButtonData)
            }
            15 -> {
                val snippet = target as TicketSnippetType1View
                // currentData is forwarded as is, including null.
                snippet.interaction?.onZTicketSnippetType1Clicked(snippet.currentData)
            }
            // The timeline changes its own expanded state with no callback.
            16 -> {
                (target as TimelineType1View).toggleExpanded()
            }
            17 -> {
                val snippet = target as ZVideoTextSnippetType2
                // A seekbar state is sent only when the view model implements
                // VideoControlsCallbacks; any other view model gives null.
                snippet.interaction?.onVideoSnippetUpdated(
                    snippet.videoSnippetData,
                    (snippet.videoViewModel as? com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoControlsCallbacks)?.getSeekbarState()
                )
            }
            18 -> {
                val snippet = target as ViewPagerType6Container
                snippet.interaction?.onViewPagerSnippetType6BottomContainerButtonClicked(
                    snippet.data?.bottomContainer?.button?.clickAction,
                    snippet.data
                )
            }
            // Here the target is the cart listener itself rather than a view.
            19 -> {
                (target as GenericCartButton.CartActionListener).onCheckoutClicked()
            }
            20 -> {
                val viewHolder = target as TextTagViewRenderer.TextTagViewHolder
                // Unbound holders, whose item is null, ignore the tap.
                viewHolder.item?.let { data ->
                    viewHolder.interaction?.onTextTagClicked(data)
                }
            }
            21 -> {
                val viewHolder = target as TitleVH
                // The title button callback fires only for a holder with current data.
                viewHolder.currentData?.let { data ->
                    viewHolder.interaction?.titleButtonClicked(data)
                }
            }
            22 -> {
                val snippet = target as PaymentSnippetType1View
                val clickAction = snippet.data?.rightIconData?.clickAction
                if (clickAction != null) {
                    // The right icon takes the click when it has an action and a listener is set
                    val handled = snippet.interaction?.onPaymentSnippetType1RightIconClicked(clickAction)
                    // A non-null result ends the click here. A null result, which includes the
                    // case of no interaction, falls through to the container handler. For example,
                    // an icon action with a handler that returns a value never reaches the
                    // container.
                    if (handled != null) {
                        return
                    }
                }
                // This line is also reached when the right icon has no click action.
                snippet.interaction?.onPaymentSnippetType1ContainerClicked(snippet.data)
            }
            // The sticky checkbox, if present, is inverted, so each tap flips it between checked
            // and unchecked.
            23 -> {
                (target as PaymentOptionsFragment).stickyCheckBox?.let { toggle ->
                    toggle.isChecked = !toggle.isChecked
                }
            }
            24 -> {
                val fragment = target as AlertBoxFragment
                // The listener is called before dismiss, while fragment.dialog is still attached.
                fragment.listener?.onPositiveClicked(fragment.dialog, fragment.alertBoxData)
                // The fragment is dismissed whether or not a listener exists.
                fragment.dismiss()
            }
            25 -> {
                val fragment = target as CardTokenisationFragment
                // The close event is tracked even when the fragment has no activity left.
                PaymentTracker.trackEvent("SDKVerificationScreenClosed", null, null, null, "deeplink")
                fragment.activity?.let { activity ->
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.finish()
                    }
                }
            }
            else -> {
                val events = target as ZWalletEvents
                // The pill click is forwarded only when events.data is non-null.
                events.data?.let { events.listener?.onPillClicked(it) }
            }
        }
    }
}
