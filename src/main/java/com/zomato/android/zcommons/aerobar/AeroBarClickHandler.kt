/*
 * Routes a click to one of five behaviours chosen by the integer type. Each branch casts the
 * untyped view, itemListener and extraData to the classes it expects. Those casts are not checked
 * against type, so wrong arguments throw ClassCastException. An aero bar tap notifies its listener
 * and records tracking. The dining, alert and crystal snippet branches forward to their view's
 * interaction and send click tracking. Any other type validates a payment input field.
 */
package com.zomato.android.zcommons.aerobar

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ResDiningDetailView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.recyclerview.AlertActionHandler
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetType6View
import java.util.regex.Pattern
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentViewHolder

class AeroBarClickHandler(private val view: Any?, private val type: Int, private val itemListener: Any?, private val extraData: Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            TYPE_AERO_BAR_ITEM -> (view as AeroBarItemView).let { aeroBarItem ->
                val clickListener = itemListener as AeroBarClickListener?
                val data = extraData as AeroBarData
                // A null multi-card interaction counts as not selected, because the result is
                // compared with true; a selected card's tap is ignored completely.
                if (aeroBarItem.multiCardInteraction?.isSelected(aeroBarItem.data) != true) {
                    // All tracking sits inside this block, so with no click listener the tap is
                    // neither reported nor tracked.
                    if(clickListener != null) {
                        clickListener.onAeroBarClicked(data)
                        // Label trace: id "SAVED_CART" with no interaction gives "cta2"; any other
                        // non-empty id, or a null or empty id, gives "rightContainer".
                        if(data.id.isNullOrEmpty().not()) {
                            // A saved cart tap goes to the card interaction when there is one.
                            if (data.id.equals("SAVED_CART", ignoreCase = true)) {
                                val interaction = aeroBarItem.multiCardInteraction
                                if (interaction != null) {
                                    interaction.onAeroBarTap(data)
                                } else {
                                    AeroBarTrackingHelper.trackTap(data, "cta2")
                                }
                            } else {
                                AeroBarTrackingHelper.trackTap(data, "rightContainer")
                            }
                        } else {
                            AeroBarTrackingHelper.trackTap(data, "rightContainer")
                        }
                        // The impression is tracked on every path here, including the saved cart
                        // tap handed to the interaction.
                        AeroBarTrackingHelper.trackImpression(data)
                    }
                }
            }

            // The action is forwarded with false as its flag. The button click is then tracked
            // unconditionally, unlike the alert and crystal branches, which check
            // disableClickTracking.
            TYPE_RES_DINING_ITEM -> (view as ResDiningDetailView).let { resDiningDetailView ->
                val actionItem = itemListener as ActionItemData
                val button = extraData as ButtonData
                resDiningDetailView.interaction?.onActionItemClicked(actionItem, false)
                AtomicLibGlobals.provider?.trackingProvider?.trackClickEvent(button)
            }

            TYPE_ALERT_ACTION_ITEM -> (view as AlertActionHandler).let { alertActionHandler ->
                val data = itemListener as AlertData
                val buttonData = extraData as ButtonData
                // The button data is used only for tracking; the communicator receives the alert's
                // negative action, and gets nothing when that action is null.
                data.negativeAction?.let { alertActionHandler.communicator.onButtonClick(it) }
                if (!buttonData.disableClickTracking()) {
                    AtomicLibGlobals.provider?.trackingProvider?.trackClickEvent(buttonData)
                }
            }

            TYPE_CRYSTAL_SNIPPET_TYPE -> (view as CrystalSnippetType6View).let { crystalSnippetType6View ->
                val buttonData = itemListener as IconData
                // The snippet data may be null and is passed to the interaction as is.
                val crystalSnippetData = extraData as CrystalSnippetDataType6?

                crystalSnippetType6View.interaction?.onBottomButtonClick(
                    buttonData.clickAction,
                    crystalSnippetData
                )

                if (!buttonData.disableClickTracking()) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClickEvent(buttonData)
                }
            }
            /*
            * Checks that the input field is not empty and matches the option's regex, then selects the option;
            * otherwise shows the error.
            * */
            else -> (view as ExpandablePaymentViewHolder).also {
                // The input view is cast to TextView, and an empty text becomes null so the
                // validation block is skipped.
                val data = itemListener as ExpandablePaymentOption
                val listener = extraData as ExpandablePaymentViewHolder.ExpandableOptionListener?


                val inputText = if (TextUtils.isEmpty((it.inputEt.value as TextView).text))
                    null else (it.inputEt.value as TextView).text

                // handled stays null when the input is empty, or when it is valid but there is no
                // listener; in both cases the error is shown below.
                var handled: Unit? = null
                inputText?.let { inputText ->

                    val regex = data.regex
                    // find() accepts a match anywhere in the text, so the regex "[0-9]" passes
                    // "ab1". A null regex marks every input invalid, and a malformed one throws
                    // PatternSyntaxException.
                    val isValid = regex != null && Pattern.compile(regex).matcher(inputText.toString()).find()

                    if (isValid) {
                        data.showErrorMessage = false
                        it.errorContainer.value.visibility = View.GONE
                        if (listener != null) {
                            listener.onOptionClicked(data)
                            handled = Unit
                        }
                    } else {
                        data.showErrorMessage = true
                        it.errorContainer.value.visibility = View.VISIBLE
                        handled = Unit
                    }


                }

                if (handled == null) {
                    data.showErrorMessage = true
                    it.errorContainer.value.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Any type outside 0 to 3 falls through to the payment branch.
     */
    companion object {
        val TYPE_AERO_BAR_ITEM = 0
        val TYPE_RES_DINING_ITEM = 1
        val TYPE_ALERT_ACTION_ITEM = 2
        val TYPE_CRYSTAL_SNIPPET_TYPE = 3
    }
}
