/*
 * Routes one view's focus changes to one of three owners chosen by kind: an address text field
 * view model, a DiningFilterFragment or a ZConnectingLinkSnippetType1. target is cast to the type
 * its kind expects, so a mismatched pair throws ClassCastException on the first focus change.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import android.text.TextUtils
import android.view.View
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.dining.search.filters.DiningFilterFragment
import com.zomato.ui.lib.data.connectingLink.ZConnectingLinkSnippetType1

// kind selects the type of target this listener serves
class FocusChangeListener(
    val target: Any,
    val kind: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            // The hint shows only while the field is focused and its text is empty. Gaining focus
            // fires onStartedAddingText and losing it fires onEndAddingText; both are skipped when
            // no field is set.
            0 -> {
                (target as AddressTextFieldViewModel).apply {
                    this.hasFocus = hasFocus
                    hintVisible.value = hasFocus && TextUtils.isEmpty(text)
                    if (hasFocus) {
                        addressField?.let { interaction.onStartedAddingText(it.identifier, text) }
                    } else {
                        addressField?.let { interaction.onEndAddingText(it.identifier, text) }
                    }
                }
            }
            1 -> {
                (target as DiningFilterFragment).apply {
                    // Only focus gain is tracked. It sends one Jumbo event with the session id and
                    // the current place's id and type; losing focus sends nothing.
                    if (hasFocus) {
                        val sessionId = getTrackingSessionId()
                        val builder = EventRecord.Builder()
                        builder.eventName = "FilterModalSearchTapped"
                        builder.var1 = sessionId
                        builder.var2 = LocationHelper.getPlace()?.placeId
                        builder.var3 = LocationHelper.getPlace()?.placeType
                        Jumbo.sendEvent(builder.build())
                    }
                }
            }
            else -> {
                (target as ZConnectingLinkSnippetType1).apply {
                    // Every kind other than 0 and 1 lands here, not just 2; a null listener makes
                    // the call a no-op.
                    listener?.onTextFieldFocusChange(hasFocus)
                }
            }
        }

    }
}
