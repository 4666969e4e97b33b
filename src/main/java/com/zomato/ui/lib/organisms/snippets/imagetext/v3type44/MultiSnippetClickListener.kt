/*
 * Routes a single click to the right handler for one of many snippet views, using the integer
 * clickType fixed at construction to pick both the type that target is cast to and the action
 * taken. Most branches read the snippet's current data and pass a click action, a button or the
 * data itself to that snippet's interaction or listener callback, and a few also send a tracking
 * event. Other branches change the view directly: they flip a checkbox, toggle expansion, switch
 * playback, or swap a button for a text field and raise the keyboard. The code that creates the
 * listener must pair each clickType with the matching target type, because a wrong pairing throws
 * ClassCastException only when the click happens.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type44

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputLayout
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.V3ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.ZV3ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetimer.type1.ImageTimerSnippetType1Container
import com.zomato.ui.lib.organisms.snippets.inforail.type16.InfoRailType16View
import com.zomato.ui.lib.organisms.snippets.inforail.type7.InfoRailType7View
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionView
import com.zomato.ui.lib.organisms.snippets.instructions.v4.V2AudioInstructionPillView
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetType1View
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.OrderHistorySnippetType1
import com.zomato.ui.lib.organisms.snippets.planwidget.type2.PlanWidgetType2ViewHolder
import com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3.PromoCardType3View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoView11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoView14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2ResCardType8View
import com.zomato.ui.lib.organisms.snippets.savings.type2.ZSavingSnippetType2
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetView
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarSnippetView
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2.TabularSnippetType2View
import com.zomato.ui.lib.organisms.snippets.textbutton.type3.TextButtonSnippetView
import com.zomato.ui.lib.organisms.snippets.textfield.type3.ShowKeyboardOnLayoutListener
import com.zomato.ui.lib.organisms.snippets.textfield.type3.TextFieldSnippetType3View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5
import com.zomato.ui.lib.organisms.snippets.ticket.type2.ZTicketSnippetType2
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineType1View
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetType3
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetType4View
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerSnippetType1View
import com.zomato.ui.lib.utils.rv.ErrorType1View

// Shared click listener: clickType tells which kind of snippet target is and how its click is handled.
class MultiSnippetClickListener(val target:Any, val clickType:Int):View.OnClickListener{
    /**
     * The view argument is only used for haptic feedback in case 6; every other branch works on
     * target alone, so the clicked view can differ from target.
     */
    override fun onClick(view: View?) {
        when(clickType) {
            0 -> {
                // An unsafe cast, so target must be a V3ImageTextSnippetType44View whenever
                // clickType is 0, and likewise for each branch below.
                val v3TypeSnippet = target as V3ImageTextSnippetType44View
                v3TypeSnippet.interaction?.onV3ImageTextSnippetType44Click(v3TypeSnippet.data?.clickAction)
            }
            1 -> {
                val v3Type50Snippet = target as V3ImageTextSnippetView
                v3Type50Snippet.apply {
                    interaction?.onV3Type50Clicked(data)
                }
            }

            2 -> {
                val textInputVH = target as ZV3ImageTextSnippetView
                textInputVH.apply {
                    // When snippetData is null the callback is skipped, so the interaction never
                    // receives a null item.
                    snippetData?.let { interaction?.onZV3ImageTextSnippetType59BottomButtonClicked(it) }
                }
            }

            3 -> {
                val container = target as ImageTimerSnippetType1Container
                container.apply {
                    // Each step of the chain is nullable, so nothing is sent unless the image data
                    // carries a click action.
                    data?.imageData?.clickAction?.let {
                        interaction?.onActionItemClicked(it)
                    }
                }
            }

            4 -> {
                val infoRailType16View = target as InfoRailType16View
                // A right filter of type "dropdown" only opens its dropdown, tagged "right", and
                // leaves selection and the interaction untouched; any other type selects the
                // filter below.
                if (infoRailType16View.rightFilter?.filterType == "dropdown") {
                    infoRailType16View.showDropdown(infoRailType16View.rightFilter?.radioDropdownObject, infoRailType16View.rightFilterLayout, "right")
                } else {
                    // The left filter is cleared first, then the right one is marked selected and
                    // the left one unselected, so the right filter ends up the only selected one
                    // before the interaction is told.
                    infoRailType16View.clearLeftFilter()
                    infoRailType16View.rightFilter?.apply {
                        isSelected = true
                    }
                    infoRailType16View.leftFilter?.apply {
                        isSelected = false
                    }
                    infoRailType16View.interaction?.apply {
                        onInfoRailType16FilterItemClicked(
                            infoRailType16View.rightFilter?.clickAction,
                            infoRailType16View.currentData?.allAdditionalSnippets?.filterNotNull()
                        )
                    }
                }
            }

            5 -> {
                val infoRailType7View = target as InfoRailType7View
                infoRailType7View.apply {
                    interaction?.onInfoType7ButtonClicked(data?.button)
                }
            }

            6 -> {
                val zInputTextType4 = target as ZInputTextType4
                // KEYBOARD_TAP feedback is played on the clicked view before the edit callback is
                // sent.
                view?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                zInputTextType4.apply {
                    getInteraction()?.onEditButtonClick(data?.bottomContainer?.button?.clickAction)
                }
            }

            7 -> {
                val cartDeliveryInstructionView = target as CartDeliveryInstructionView
                // Forwards the click by calling performClick on the bottom button container, so
                // whatever listener that container holds does the real work.
                cartDeliveryInstructionView.bottomButtonContainer.performClick()
            }

            8 -> {
                val audioInstructionPillView = target as V2AudioInstructionPillView
                // Play or pause is toggled first and the new state is read afterwards; as? Int
                // turns a value that is not an Int into null instead of throwing.
                audioInstructionPillView.onPlayPauseClicked()
                audioInstructionPillView.setPlaybackState(audioInstructionPillView.audioActionsListener?.getPlaybackState()?.value as? Int)
            }

            9 -> {
                val multilineView = target as MultilineTextSnippetType1View
                multilineView.apply {
                    interaction?.onMultilineButtonClicked(
                        currentData?.bottomButtonData?.clickAction,
                        currentData
                    )
                }
            }

            10 -> {
                val orderHistory = target as OrderHistorySnippetType1
                orderHistory.apply {
                    data?.let { interaction?.onOrderHistoryType1SnippetClicked(it) }
                }
            }

            11 -> {
                val planWidgetVH2 = target as PlanWidgetType2ViewHolder
                planWidgetVH2.itemData?.let {
                    planWidgetVH2.listener?.onItemSelected(it)
                }
            }

            12 -> {
                val promoCardType3View = target as PromoCardType3View
                // Flips the accordion flag: false becomes true and true becomes false, and a null
                // flag becomes true. When accordianData itself is null the assignment does
                // nothing.
                promoCardType3View.data?.topContainer?.accordianData?.isExpanded =
                    promoCardType3View.data?.topContainer?.accordianData?.isExpanded?.not() ?: true
                // The same data object is passed as both arguments, after the expansion flag has
                // already been flipped.
                promoCardType3View.interaction?.onKnowMoreClicked(
                    promoCardType3View.data,
                    promoCardType3View.data
                )
                // rebinded is set to false only after the interaction callback has run.
                promoCardType3View.data?.rebinded = false
                // The tracking event gets the accordion data whose flag has just been flipped.
                AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(
                    promoCardType3View.data?.topContainer?.accordianData
                )
            }

            13 -> {
                val v2ResCardVideoView = target as ZV2ResCardVideoView11
                v2ResCardVideoView.apply {
                    // The second argument is always null; the secondary click action goes in as
                    // the third.
                    interaction?.onRestaurantClick(currentData, null, currentData?.secondaryClickAction)
                }
            }

            14 -> {
                val zV2ResCardVideoView14 = target as ZV2ResCardVideoView14
                zV2ResCardVideoView14.apply {
                    interaction?.onRestaurantClick(
                        currentData,
                        null,
                        currentData?.secondaryClickAction
                    )
                }
            }

            15 -> {
                val zV2ResCardType8View = target as V2ResCardType8View
                zV2ResCardType8View.run {
                    interaction?.onV2ResCardType8Clicked(
                        currentData?.clickAction
                    )
                }
            }

            16 -> {
                val zSavingSnippetType2 = target as ZSavingSnippetType2
                zSavingSnippetType2.apply {
                    interaction?.onZSavingSnippetType2RightButtonClicked(
                        snippetData?.rightButton?.clickAction
                    )
                }
            }

            17 ->{
                val scratchCardView = target as ScratchCardSnippetView
                scratchCardView.apply {
                    interaction?.onScratchCardSnippetType1ButtonClicked(snippetData)
                }
            }

            18 ->{
                val snackBarType2 = target as SnackbarSnippetView
                snackBarType2.apply {
                    interaction?.onSnackbarDismissed()
                }
            }
            19 -> {
                val v2Type2Snippet = target as TabularSnippetType2View
                // items is read as a list of rows: index 0 of items, then index 0 of that row,
                // gives the first cell, whose actionItemData goes to the callback.
                v2Type2Snippet.interaction?.onSingleImageClicked(
                    v2Type2Snippet.currentData?.items?.let { ListUtils.getItemAtIndex(0, it) }
                        ?.let { ListUtils.getItemAtIndex(0, it) }?.actionItemData
                )
                // The same first cell, read the same way, is passed as the tracking payload.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(
                    v2Type2Snippet.currentData?.items?.let { ListUtils.getItemAtIndex(0, it) }
                        ?.let { ListUtils.getItemAtIndex(0, it) }
                )
            }
            20 ->{
                val textButtonSnippetView = target as TextButtonSnippetView

                textButtonSnippetView.interaction?.onTextButtonType3Clicked(textButtonSnippetView.currentData?.clickAction)
            }
            21 ->{
                val textFieldSnippetType3View = target as TextFieldSnippetType3View
                // Tracking is sent before any view changes, with the button data as its payload.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(textFieldSnippetType3View.data?.buttonData)
                // The button is hidden and the input layout and field are shown with no end icon,
                // so the button turns into a text field in place.
                textFieldSnippetType3View.button.visibility = View.GONE
                textFieldSnippetType3View.inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
                textFieldSnippetType3View.inputLayout.visibility = View.VISIBLE
                textFieldSnippetType3View.inputField.visibility = View.VISIBLE
                // The keyboard is shown at once only when the field has been laid out and has no
                // pending layout request; otherwise showing it now could act on a view that is not
                // ready.
                if (textFieldSnippetType3View.inputField.isLaidOut && !textFieldSnippetType3View.inputField.isLayoutRequested) {
                    textFieldSnippetType3View.inputField.requestFocus()
                    (textFieldSnippetType3View.inputField.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                        textFieldSnippetType3View.inputField,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                } else {
                    // Not laid out yet: show the keyboard once layout is done
                    textFieldSnippetType3View.inputField.addOnLayoutChangeListener(
                        ShowKeyboardOnLayoutListener(textFieldSnippetType3View)
                    )
                }
            }
            22 ->{
                val textSnippetType15View = target as TextSnippetType15View
                // Tracking runs only when disableClickTracking() returns false. If the title
                // button data is null, the comparison is null == false, which is false, so nothing
                // is tracked.
                if (textSnippetType15View.currentData?.titleButtonData?.disableClickTracking() == false) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(textSnippetType15View.currentData?.titleButtonData)
                }
                // The callback is sent whether or not tracking ran.
                textSnippetType15View.interaction?.onTextSnippetType15TitleButtonClicked(textSnippetType15View.currentData?.titleButtonData?.clickAction)
            }

            23->{
                val textSnippetType5 = target as ZTextSnippetType5

                textSnippetType5.apply {
                    // clickAction is checked for null first, so the non-null assertion below
                    // relies on that check still holding when the callback is made.
                    if (dataHolder?.clickAction != null) {
                        clickListener?.let {
                            it.onTextSnippetType5Clicked(dataHolder?.clickAction!!)
                        }
                    }
                }
            }
            24->{
                val v2HorizontalRailType1View = target as ZTicketSnippetType2

                v2HorizontalRailType1View.run {
                    // The callback runs only when the second bottom button has a click action.
                    data?.bottomContainer?.button2Data?.clickAction?.let {
                        interaction?.onZTicketSnippetType2BottomButton2Clicked(it)
                    }
                }
            }
            25 -> {
                val containerView = target as TimelineType1View
                // Expansion state lives in the view; this branch only asks it to toggle.
                containerView.toggleExpanded()
            }

            26->{
                val tipsSnippetType3View= target as TipsSnippetType3
                // Flips the checkbox state in place, so any change listener on the checkbox reacts
                // as if it had been tapped.
                tipsSnippetType3View.checkBox.isChecked = !tipsSnippetType3View.checkBox.isChecked
            }

            27->{
                val videoSnippetType4View = target as VideoSnippetType4View
                // The click action and the data id are sent together; either is null when data is
                // null.
                videoSnippetType4View.interaction?.onVideoSnippetType4Clicked(videoSnippetType4View.data?.clickAction, videoSnippetType4View.data?.id)
            }

            28 ->{
                val viewPagerSnippetType1View = target as ViewPagerSnippetType1View
                viewPagerSnippetType1View.run {
                    interaction?.onZViewPagerSnippetType1ItemClicked(data?.clickAction)
                }
            }
            else ->{
                // Every clickType not matched above falls here, including negative values and
                // values above 28, so target must then be an ErrorType1View.
                val errorView = target as ErrorType1View
                errorView.run {
                    // Non-null assertions: currentData and its error button must both be present,
                    // or this throws NullPointerException before the callback runs.
                    interaction?.onErrorButtonClicked(currentData!!.errorData.button!!)
                }
            }
        }

    }
}
