/*
 * Routes clicks from many unrelated snippet views, view holders, a fragment and an activity
 * through one View.OnClickListener. The integer given at construction picks a branch in onClick.
 * That branch casts the stored target to the type it expects, then calls a method on it, passes
 * its current data to its interaction listener, logs the click with the global tracking provider,
 * or some mix of these. Target and actionType must be paired correctly when the dispatcher is
 * created, because a mismatched pair throws ClassCastException on the first click. Any number
 * outside 0 to 28 falls to the last branch, which sends an OTP resend request through the payments
 * API.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33

import android.view.HapticFeedbackConstants
import android.view.View
import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type1.V3ImageTextSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.ZV3ImageTextSnippetType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ImageTextSnippetType25View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.ZV3ImageTextSnippetType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.V3ImageTextSnippetType49View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type58.V3ImageTextSnippetType58View
import com.zomato.ui.lib.organisms.snippets.inforail.type16.InfoRailType16View
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5View
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsDialogListener
import com.zomato.ui.lib.organisms.snippets.instructions.v4.V2AudioInstructionPillView
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetType1View
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type9.MultilineTextSnippetType9
import com.zomato.ui.lib.organisms.snippets.planwidget.type2.PlanWidgetSnippetType2View
import com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3.PromoCardType3View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardType12
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoData15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoView15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2ResCardType8View
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarSnippetView
import com.zomato.ui.lib.organisms.snippets.textbutton.type3.TextButtonSnippetView
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4
import com.zomato.ui.lib.organisms.snippets.ticket.type2.ZTicketSnippetType2
import com.zomato.ui.lib.organisms.snippets.ticket.type7.ZTicketSnippetType7
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetType3
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.utils.rv.viewrenderer.TextTagViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TitleVH
import okhttp3.FormBody
import org.json.JSONObject
import payments.zomato.atoms.PaymentsOtpEditTextBox
import payments.zomato.paymentkit.cards.recachecard.CardCVVFragment
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.nativeotp.repository.ResendOTPCallback
import payments.zomato.paymentkit.nativeotp.view.NativeOTPActivity
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils

/**
 * Shared click listener; [actionType] selects which kind of [target] is handled.
 */
class SnippetClickDispatcher(val target: Any, val actionType: Int) : View.OnClickListener {
    /**
     * The clicked view is used only by branch 3, for haptic feedback, and by branch 27, which
     * passes it on to another listener. The other branches act on target alone, so they ignore
     * which view fired the event.
     */
    override fun onClick(view: View?) {
        // Each branch begins with an unchecked cast, so the actionType alone decides how target is
        // read. There is no runtime check beyond the cast itself.
        when (this.actionType) {
            // The type 33 snippet handles its own button logic, so this branch only forwards the
            // click.
            0 -> (this.target as ZV3ImageTextSnippetType33).onButtonClick()
            // Even with no handling, the cast still runs, so a target of the wrong type throws
            // here.
            1 -> {
                // This snippet needs no click handling
                this.target as V3ImageTextSnippetType1
            }
            2 -> {
                val snippet = this.target as ZV3ImageTextSnippetType22
                // The haptic tap comes from the right icon view, not the clicked view. It is
                // skipped when rightIcon is null, and the listener is still told with the icon's
                // click action.
                snippet.rightIcon?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                snippet.interaction?.onV3ImageTextSnippetType22RightIconClick(snippet.data?.rightIcon?.clickAction)
            }
            3 -> {
                val snippet = this.target as ImageTextSnippetType25View
                // Unlike branch 2, the feedback is played on the view that received the click,
                // which is asserted non-null here.
                view!!.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                snippet.interaction?.onZV3ImageTextSnippetType25Clicked(snippet.snippetData)
            }
            4 -> {
                val snippet = this.target as ZV3ImageTextSnippetType34
                snippet.interaction?.onV3ImageTextSnippetType34RightIconClicked(snippet.currentData)
            }
            5 -> {
                val snippet = this.target as V3ImageTextSnippetType49View
                // The second argument is fixed to false for every click routed through this
                // listener.
                snippet.interaction?.onV3ImageTextSnippetType49Clicked(snippet.snippetData, false)
            }
            6 -> {
                val snippet = this.target as V3ImageTextSnippetType58View
                snippet.interaction?.onZV3ImageTextSnippetType58Clicked(snippet.data)
            }
            7 -> {
                val infoRail = this.target as InfoRailType16View
                // A null leftFilter gives a null filterType, which fails this check. The click
                // then takes the selection path below, with a null click action.
                if (infoRail.leftFilter?.filterType == "dropdown") {
                    // The dropdown is anchored to the left filter layout and tagged with the
                    // "left" side. No selection state changes on this path.
                    infoRail.showDropdown(infoRail.leftFilter?.radioDropdownObject, infoRail.leftFilterLayout, "left")
                } else {
                    // The right filter is cleared before the flags are set, so after the click
                    // only the left filter is marked selected.
                    infoRail.clearRightFilter()
                    infoRail.leftFilter?.isSelected = true
                    infoRail.rightFilter?.isSelected = false
                    // The extra snippets are passed with nulls removed, so the listener receives
                    // only non-null entries, or null if there is no current data.
                    infoRail.interaction?.onInfoRailType16FilterItemClicked(
                        infoRail.leftFilter?.clickAction,
                        infoRail.currentData?.allAdditionalSnippets?.filterNotNull()
                    )
                }
            }
            8 -> {
                val infoRail = this.target as InfoRailType5View
                // The listener is notified first. The click is then logged against the button
                // data, only when a global tracking provider exists.
                infoRail.interaction?.onInfoRailType5ButtonClicked(infoRail.infoRailData)
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let { trackingProvider ->
                    UiTrackingProvider.TrackingProviderHelper.trackClick(
                        trackingProvider,
                        infoRail.infoRailData?.buttonData,
                        null,
                        14
                    )
                }
            }
            9 -> {
                val pillView = this.target as V2AudioInstructionPillView
                // A null tracking handler counts as not enabled, so it leads to the confirmation
                // dialog rather than an immediate delete.
                if (pillView.trackingHandler?.isPillEnabled() == true) {
                    pillView.onDeleteClicked()
                } else {
                    // Ask for confirmation before discarding the recording
                    val dialogBuilder = ZCustomDialog.ZCustomDialogBuilder(pillView.context)
                    dialogBuilder.messageText = pillView.resources.getString(R.string.audio_delete_confirmation)
                    dialogBuilder.positiveText = pillView.resources.getString(R.string.yes)
                    dialogBuilder.negativeText = pillView.resources.getString(R.string.no)
                    // Handling of the yes and no buttons is left to InstructionsDialogListener,
                    // which holds the pill view so it can act on the user's answer.
                    dialogBuilder.buttonListener = InstructionsDialogListener(pillView)
                    dialogBuilder.show()
                }
            }
            10 -> {
                val snippet = this.target as MultilineTextSnippetType1View
                snippet.interaction?.onMultilineTextSnippet1Clicked(snippet.currentData)
            }
            11 -> {
                val snippet = this.target as MultilineTextSnippetType9
                // Only the button inside the bottom container is passed, and it is null if any
                // step of that chain is missing.
                snippet.interaction?.onMultilineTextSnippetType9ButtonClicked(snippet.data?.bottomContainer?.button)
            }
            // The plan widget owns the whole reaction to a tap.
            12 -> (this.target as PlanWidgetSnippetType2View).notifyButtonTapped()
            13 -> {
                val promoCard = this.target as PromoCardType3View
                // The card's own click handling runs before tracking. The tracked object is the
                // top container's display code, not the card data.
                promoCard.handleClick()
                AtomicLibGlobals.provider?.trackingProvider?.let { trackingProvider ->
                    UiTrackingProvider.TrackingProviderHelper.trackClick(
                        trackingProvider,
                        promoCard.data?.topContainer?.displayCode,
                        null,
                        14
                    )
                }
            }
            14 -> {
                val resCard = this.target as ZV2ResCardType12
                val clickAction = resCard.data?.topContainerData?.clickAction
                // The listener is called only when a click action exists, so tapping a top
                // container without one does nothing.
                if (clickAction != null) {
                    resCard.interaction?.onZV2ResType12TopContainerClicked(clickAction)
                }
            }
            15 -> {
                val videoView = this.target as ZV2ResCardVideoView15
                // Audio counts only when hasAudio equals 1. Any other value, or a missing config,
                // turns the mute button into a no-op.
                val hasAudio = (videoView.currentData as? ZV2ResCardVideoData15)
                    ?.videoData?.snippetVideoConfig?.hasAudio == 1
                if (hasAudio) {
                    // Toggle the shared sound state
                    val soundState = !VideoPreferences.currentSoundState
                    // The view is updated before the listener hears of it. The listener is reached
                    // only if the interaction implements VideoInteraction.
                    videoView.setSoundState(soundState)
                    (videoView.currentData as ZV2ResCardVideoData15?)?.let {
                        (videoView.interaction as? ZV2ResCardVideoView15.VideoInteraction)?.onMuteButtonClicked(it, soundState)
                    }
                }
            }
            16 -> {
                val resCard = this.target as V2ResCardType8View
                resCard.interaction?.onV2ResCardType8Clicked(resCard.currentData?.clickAction)
            }
            17 -> {
                val snackbar = this.target as SnackbarSnippetView
                snackbar.interaction?.onRightButtonClicked(snackbar.currentData)
            }
            18 -> {
                val textButton = this.target as TextButtonSnippetView
                textButton.interaction?.onTextButtonType3ButtonClicked(
                    textButton.currentData?.clickAction ?: textButton.currentData?.buttonData?.clickAction
                )
                // Tracking uses the button data even when the click action came from the snippet
                // level.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let { trackingProvider ->
                    UiTrackingProvider.TrackingProviderHelper.trackClick(
                        trackingProvider,
                        textButton.currentData?.buttonData,
                        null,
                        14
                    )
                }
            }
            19 -> {
                val textSnippet = this.target as TextSnippetType15View
                // The listener is skipped when there is no current data. Tracking below is decided
                // separately from this.
                textSnippet.currentData?.let { textSnippet.interaction?.onTextSnippetType15RightButtonClicked(it) }
                val rightButtonData = textSnippet.currentData?.rightButtonData
                // The click is logged only when right button data exists and has not opted out
                // through disableClickTracking.
                if (rightButtonData != null && !rightButtonData.disableClickTracking()) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let { trackingProvider ->
                        UiTrackingProvider.TrackingProviderHelper.trackClick(
                            trackingProvider,
                            textSnippet.currentData?.rightButtonData,
                            null,
                            14
                        )
                    }
                }
            }
            20 -> {
                val textSnippet = this.target as TextSnippetType4
                // This branch only logs the click. No interaction listener is called for the
                // top-right button.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let { trackingProvider ->
                    UiTrackingProvider.TrackingProviderHelper.trackClick(
                        trackingProvider,
                        BaseTrackingData.Companion.fromTrackingDataList(
                            textSnippet.data?.topRightButtonData?.trackingDataList
                        ),
                        null,
                        14
                    )
                }
            }
            21 -> {
                val ticket = this.target as ZTicketSnippetType2
                // The bottom button event needs the ticket's data, so a ticket with null data
                // produces no callback.
                ticket.data?.let { ticket.interaction?.onZTicketSnippetType2BottomButtonClicked(it) }
            }
            22 -> {
                val ticket = this.target as ZTicketSnippetType7
                // The click action is checked for null and then read again for the call.
                if (ticket.snippetData?.clickAction != null) {
                    ticket.interaction?.onTicketSnippetType7Click(ticket.snippetData?.clickAction)
                }
            }
            23 -> {
                val tipsSnippet = this.target as TipsSnippetType3
                tipsSnippet.interaction?.onResetTipButtonClicked(tipsSnippet.snippetData)
            }
            24 -> {
                // The target here is a listener object rather than a view, and it is told only
                // that payment was requested.
                val listener = this.target as GenericCartButton.CartActionListener
                listener.onPaymentClicked()
            }
            25 -> {
                val viewHolder = this.target as TextTagViewRenderer.TextTagViewHolder
                val clickAction = viewHolder.item?.bottomContainerData?.clickAction
                // As in branch 14, a missing bottom container click action means the tap has no
                // effect.
                if (clickAction != null) {
                    viewHolder.interaction?.onBottomContainerClicked(clickAction)
                }
            }
            26 -> {
                val titleVH = this.target as TitleVH
                // The view holder does its own button handling, but only once it has been bound to
                // data.
                titleVH.currentData?.let { titleVH.handleButtonClick(it) }
            }
            27 -> {
                val otpBox = this.target as PaymentsOtpEditTextBox
                val text: CharSequence? = otpBox.text
                if (text != null) {
                    // Keep the cursor at the end of the entered OTP
                    otpBox.setSelection(text.length)
                    // After placing the cursor, the click is passed to the box's own listener with
                    // the same view. A null text skips both steps.
                    otpBox.clickListener?.onClick(view)
                }
            }
            28 -> {
                val fragment = this.target as CardCVVFragment
                // Each condition must hold in turn. A null or false proceed state stops the chain.
                if (fragment.viewModel.isProceedEnabled.value == true) {
                    if (!fragment.binding.saveCardCheckBox.isChecked) {
                        // The pop-up is considered only while the error text is GONE. Both VISIBLE
                        // and INVISIBLE block it.
                        if (fragment.binding.errorText.visibility == View.GONE) {
                            val cvvViewModel = fragment.viewModel
                            // The server-provided showPopUp flag on the card's CVV details makes
                            // the final decision, and a missing details object counts as false.
                            if (cvvViewModel.recacheModel.zCard.cardCvvDetails?.showPopUp == true) {
                                fragment.viewModel.showCvvInfoPopUp()
                            }
                        }
                    }
                }
            }
            else -> {
                val activity = this.target as NativeOTPActivity
                // The resend tap is tracked before the view model is checked, so it is logged even
                // when no request follows.
                activity.trackEvent("SDKNativeOtpResendTapped")
                val viewModel = activity.viewModel
                if (viewModel != null) {
                    // The loading flag is raised before the request is built, so the screen shows
                    // progress while the call is in flight.
                    viewModel.resendLoading.value = true
                    val repository = viewModel.repository
                    val formBodyBuilder = FormBody.Builder()
                    val resendOtpData = JSONObject()
                    // The retry count travels inside a JSON string. With a retryCount of 2, the
                    // data field becomes {"retry_count":2}.
                    resendOtpData.put("retry_count", viewModel.retryCount)
                    // The track id from the OTP init model goes in as its own form field, next to
                    // the JSON data field.
                    FormBodyUtils.addParam(formBodyBuilder, "track_id", viewModel.nativeOTPInitModel.trackId)
                    FormBodyUtils.addParam(formBodyBuilder, "data", resendOtpData.toString())
                    // The request runs asynchronously, and its result is handled by a callback
                    // holding the view model's repository. If no payments API is set, nothing is
                    // sent.
                    PaymentsSdk.paymentsApi?.resendNativeOtp(formBodyBuilder.build())?.enqueue(ResendOTPCallback(repository))
                }
            }
        }
    }
}
