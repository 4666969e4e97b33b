/*
 * Routes click events for many unrelated snippet views, view holders, a payment view model and two
 * promo fragments through one listener class. Each instance holds a target and an integer
 * clickType, both fixed at construction. On a click, the when block casts target to the type
 * paired with that clickType and forwards to its interaction callback, tracking provider or
 * internal state. Callers must pair each clickType with a target of the matching class, because
 * the cast runs at click time. Bound data is read when the click happens, so data rebound after
 * construction is used.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type50

import android.view.View
import com.application.zomato.R
import com.zomato.reviewsFeed.obp.ObpDispatchRunnable
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.ZV3ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetimer.type1.ImageTimerSnippetType1Container
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8View
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.InstructionV2View
import com.zomato.ui.lib.organisms.snippets.instructions.v4.V2AudioInstructionPillView
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultiLineTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.OrderHistorySnippetType1
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetType3View
import com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3.PromoCardType3View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type10.ZV2RestaurantCardType10
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoView11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoData14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoView14
import com.zomato.ui.lib.organisms.snippets.savings.type2.ZSavingSnippetType2
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetView
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2.TabularSnippetType2View
import com.zomato.ui.lib.organisms.snippets.textbox.TextBoxSnippet
import com.zomato.ui.lib.organisms.snippets.textfield.type3.TextFieldSnippetType3View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15View
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3View
import com.zomato.ui.lib.organisms.snippets.ticket.type9.TicketSnippetType9View
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetType1VH
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetType3
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2View
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SectionHeaderViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TitleVH
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.creditlinewallet.repository.AddWalletCallback
import payments.zomato.paymentkit.creditlinewallet.viewmodel.CreditLineWalletViewModel
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2View
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.paymentkit.promoforward.views.NoneEligibleFragment
import payments.zomato.paymentkit.tracking.PaymentTracker

/** Shared click listener that dispatches to the target selected by [clickType]. */
class ClickDispatchListener(@JvmField val target: Any, @JvmField val clickType: Int) : View.OnClickListener {
    /**
     * Only case 8 reads view, and it expects a non-null one. Every clickType outside 0 through 28
     * reaches the else branch.
     */
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                val snippet = target as V3ImageTextSnippetView
                // A missing button or click action is forwarded as null rather than skipped.
                snippet.interaction?.onV3Type50ButtonClicked(snippet.data?.buttonData?.clickAction)
            }
            1 -> {
                val snippet = target as ZV3ImageTextSnippetView
                // The callback fires only when snippetData is bound, so it always gets a non-null
                // value.
                snippet.snippetData?.let { snippet.interaction?.onZV3ImageTextSnippetType59MiddleContainerButtonClicked(it) }
            }
            2 -> {
                val snippet = target as ImageTimerSnippetType1Container
                // Dispatch needs both bound data and a tag carrying a click action. The data goes
                // along with the action so the handler can tell which snippet fired.
                snippet.data?.let { data ->
                    if (data.tag?.clickAction != null) {
                        snippet.interaction?.onActionItemClickedWithData(snippet.data?.tag?.clickAction!!, data)
                    }
                }
            }
            3 -> {
                (target as InfoRailType8View).onLeftImageClick()
            }
            4 -> {
                val snippet = target as InstructionV2View
                // A missing holder or missing checkbox data counts as enabled, so that case takes
                // the toggle branch.
                val isDisabled = snippet.checkBoxHolder?.checkBoxData?.isDisabled ?: false
                if (isDisabled) {
                    // refresh runs after the listener, so the view is redrawn from whatever the
                    // data holds once the callback returns.
                    snippet.listener?.onDisabledCheckBoxClicked(snippet.checkBoxHolder)
                    snippet.refresh()
                } else {
                    // A null isChecked counts as unchecked, so the first tap checks the box.
                    snippet.checkBoxHolder?.checkBoxData?.isChecked = snippet.checkBoxHolder?.checkBoxData?.isChecked != true
                    // The widget mirrors the stored value. For example, a stored null becomes true
                    // and the box shows checked, while true becomes false. If checkBoxData is
                    // absent, nothing is stored and the widget is set to true.
                    snippet.checkBox?.isChecked = snippet.checkBoxHolder?.checkBoxData?.isChecked ?: true
                }
            }
            5 -> {
                (target as V2AudioInstructionPillView).onPillClicked()
            }
            6 -> {
                val snippet = target as MultiLineTextSnippetType10
                // data is passed even when it is null.
                snippet.interactionListener?.onMultiLineTextSnippetType10Clicked(snippet.data)
            }
            7 -> {
                val snippet = target as OrderHistorySnippetType1
                snippet.data?.let { snippet.interaction?.onOrderHistoryType1SnippetStatusClicked(it) }
            }
            8 -> {
                val snippet = target as PlanWidgetSnippetType3View
                // The clicked view goes to the callback together with the snippet's current data.
                snippet.interaction?.onPlanWidgetSnippetType3Click(view!!, snippet.currentData)
            }
            9 -> {
                val snippet = target as PromoCardType3View
                // The snippet handles its own click first, and the click is then tracked with the
                // snippet data. Tracking is skipped when no provider or tracking provider is set.
                snippet.handleClick()
                AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(snippet.data)
            }
            10 -> {
                val snippet = target as ZV2RestaurantCardType10
                val listener = snippet.interactionListener
                // Only listeners that implement BottomButtonListener receive the click. Both the
                // primary and the secondary click actions are passed, so the handler picks one.
                if (listener is ZV2RestaurantCardType10.BottomButtonListener)
                    listener.onRestaurantClick(snippet.snippetData,
                        snippet.snippetData?.clickAction,
                        snippet.snippetData?.secondaryClickAction)
            }
            11 -> {
                val snippet = target as ZV2ResCardVideoView11
                val hasAudio = (snippet.currentData as? ZV2ResCardVideoData11)?.videoData?.snippetVideoConfig?.hasAudio
                // Only a hasAudio value of exactly 1 toggles sound. A null, a 0 or any other value
                // makes the tap do nothing.
                if (hasAudio != null && hasAudio == 1) {
                    // The new value is the negation of the shared
                    // VideoPreferences.currentSoundState, so true becomes false. The same value
                    // goes to the view and to the listener.
                    val soundMuted: Boolean = !VideoPreferences.currentSoundState
                    snippet.setSoundState(soundMuted)
                    val listener = snippet.interaction
                    if (listener is ZV2ResCardVideoView11.VideoMuteListener) {
                        listener.onMuteButtonClicked(snippet.currentData as ZV2ResCardVideoData11?, soundMuted)
                    }
                }
            }
            12 -> {
                val snippet = target as ZV2ResCardVideoView14
                // Same flow as case 11, using the type 14 data class and MuteButtonListener.
                val hasAudio = (snippet.currentData as? ZV2ResCardVideoData14)?.videoData?.snippetVideoConfig?.hasAudio
                if (hasAudio != null && hasAudio == 1) {
                    val soundMuted: Boolean = !VideoPreferences.currentSoundState
                    snippet.setSoundState(soundMuted)
                    val listener = snippet.interaction
                    if (listener is ZV2ResCardVideoView14.MuteButtonListener) {
                        listener.onMuteButtonClicked(snippet.currentData as ZV2ResCardVideoData14?, soundMuted)
                    }
                }
            }
            13 -> {
                val snippet = target as ZSavingSnippetType2
                // The bottom button's click action is forwarded even when it is null.
                snippet.interaction?.onZSavingSnippetType2BottomButtonClicked(snippet.snippetData?.bottomButton?.clickAction)
            }
            14 -> {
                val snippet = target as ScratchCardSnippetView

                // When snippetData has a click action, the scratch card callback fires. Otherwise,
                // including when snippetData is null, the scratch view and the inner data go to
                // the type 40 callback.
                snippet.snippetData?.clickAction?.let {
                    snippet.interaction?.onScratchCardSnippetType1Clicked(snippet.snippetData)
                } ?: run {
                    snippet.interaction?.onZV2ImageTextSnippetType40Clicked(snippet.scratchView, snippet.snippetData?.data)
                }
            }
            15 -> {

                val snippet = target as TabularSnippetType2View
                // The target is the element at index 1 of the row at index 0 in items, and its
                // actionItemData is forwarded. The chain yields null when items is null.
                snippet.interaction?.onSingleImageClicked(snippet.currentData?.items?.let { ListUtils.getElement(0, it) }?.let { ListUtils.getElement(1, it) }?.actionItemData)
                // Tracking uses the same cell object that the click callback read.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(
                    snippet.currentData?.items?.let { ListUtils.getElement(0, it) }?.let {
                        ListUtils.getElement(
                            1,
                            it
                        )
                    })
            }
            16 -> {
                (target as TextBoxSnippet).inputField.editText.text?.clear()
            }
            17 -> {
                val snippet = target as TextFieldSnippetType3View
                // Tracking runs before the field is cleared, so it sees the text field data as it
                // was at click time.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(snippet.data?.textField)
                snippet.inputField.text?.clear()
                snippet.inputLayout.endIconMode = 0

                // Clearing the handler with a null token drops every pending callback and message,
                // so earlier posts cannot run after this click. The new runnable, posted with no
                // delay, still runs on a later pass of the looper.
                snippet.mainHandler.removeCallbacksAndMessages(null)
                snippet.mainHandler.postDelayed(ObpDispatchRunnable(3, snippet, null), 0L)
            }
            18 -> {
                val snippet = target as TextSnippetType15View
                snippet.currentData?.let { snippet.interaction?.onTextSnippetType15Clicked(it) }
            }
            19 -> {
                val snippet = target as TicketSnippetType3View
                snippet.interaction?.onTicketSnippetType3Click(snippet.snippetData)
            }
            20 -> {
                val snippet = target as TicketSnippetType9View
                // Tracking fires even when the button has no click action, but the callback needs
                // one.
                AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(snippet.bottomButton?.currentData)
                snippet.bottomButton?.currentData?.clickAction?.let { action ->
                    snippet.interaction?.onTicketSnippetType9ButtonClicked(action)
                }
            }
            21 -> {
                (target as TipsSnippetType1VH).apply {
                    // The right button data may be null and is passed on as it is.
                    interaction?.onTipsSnippetType1ResetClick(data?.rightButtonData)
                }
            }
            22 -> {
                (target as TipsSnippetType3).checkBox.apply {
                    // The widget state is flipped directly, and any checked-change listener set on
                    // the box reacts as it would to a user toggle.
                    isChecked = !isChecked
                }
            }
            23 -> {
                // The static handler receives the view itself as its argument.
                ViewPagerSnippetType2View.handlePageChange(target as ViewPagerSnippetType2View)
            }
            24 -> {
                val snippet = target as SectionHeaderViewHolder
                // Nothing happens until section data is bound.
                snippet.sectionData?.let { snippet.listener?.onRightActionClicked(it) }
            }
            25 -> {
                val snippet = target as TitleVH
                snippet.currentData?.let { data ->
                    snippet.handleButtonClick2(data)
                }
            }
            26 -> {
                val viewModel = target as CreditLineWalletViewModel
                // The request body holds a single type field.
                val formBodyBuilder = FormBody.Builder()
                FormBodyUtils.addField(formBodyBuilder, "type", "zomato_credit_line")
                val repository = viewModel.repository
                val requestBody = formBodyBuilder.build()
                // The loading value is posted before the request is made, so observers show
                // progress while the call is in flight.
                repository.addWalletLiveData.value = Resource.loading()
                // If paymentMethodsRepository is null, no call is made and the loading value stays
                // in place. Otherwise the call is queued asynchronously and its result goes to
                // AddWalletCallback with the repository.
                val addWalletCall = repository.paymentMethodsRepository?.addWallet(requestBody, HashMap())
                addWalletCall?.enqueue(AddWalletCallback(repository))
            }
            27 -> {
                val snippet = target as PaymentSnippetType2View
                // Only an explicit false blocks the button. A null isValid goes to the else
                // branch.
                if (snippet.data?.expandedContainerData?.textFieldData?.isValid == false) {
                    // The field's error text is shown in red, and the input's stroke turns the
                    // same red. No callback fires in this case.
                    var textWithDetails = ZTextData.create(12, snippet.data?.expandedContainerData?.textFieldData?.errorText, textColorRes = R.color.sushi_red_500)
                    ViewUtils.setTextData(snippet.errorText, textWithDetails)
                    snippet.textInputField.setBoxStrokeColor(snippet.getResources().getColor(R.color.sushi_red_500))
                }
                else {

                    // The button click is tracked before the interaction callback, so the event is
                    // sent even if the handler changes the data.
                    AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(
                        snippet.data?.expandedContainerData?.buttonData)
                    snippet.interaction?.onPaymentSnippetType2ExpandedBottomButtonClicked(snippet.data)
                }
            }
            28 -> {
                (target as MultipleEligibleFragment).apply {
                    // The same dismissal event is sent for this fragment and for the else branch.
                    // The hosting activity is then finished, which does nothing when the fragment
                    // is detached and activity is null.
                    PaymentTracker.trackEvent("SDKPromoPageBottomSheetDismissed")
                    activity?.finish()
                }
            }
            else -> {
                (target as NoneEligibleFragment).apply {
                    // Reached for every clickType not matched above, so the target must be a
                    // NoneEligibleFragment.
                    PaymentTracker.trackEvent("SDKPromoPageBottomSheetDismissed")
                    activity?.finish()
                }
            }
        }
    }
}
