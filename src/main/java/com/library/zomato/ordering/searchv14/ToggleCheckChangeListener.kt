/*
 * One check-change listener shared by three unrelated widgets, with switchId choosing how api and
 * fragmentInstance are cast. Id 0 is a gold toggle on the search fragment, id 1 is an instruction
 * checkbox in ImageTextCheckBox3View, and any other id is a payment snippet checkbox. Each branch
 * casts both values hard, so a wrong pairing throws ClassCastException on the first change. Ids 1
 * and up also fail when api is null.
 */
package com.library.zomato.ordering.searchv14

import android.widget.CompoundButton
import com.library.zomato.ordering.crystalrevolution.util.ActionItemResolver
import com.zomato.android.zcommons.search.goldtoggle.ToggleData
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.ImageTextCheckBox3View
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1View
import java.io.Serializable

class ToggleCheckChangeListener constructor(
    private val switchId: Int,
    private val api: Serializable?,
    private val fragmentInstance: Any
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        compoundButton: CompoundButton?,
        isChecked: Boolean
    ) {
        when (switchId) {
            0 -> {
                val toggleData = api as ToggleData?
                val searchFragment = fragmentInstance as SearchV14Fragment
                // A deeplink action is resolved only when switched on. Every other case, including
                // a deeplink toggle being switched off, falls to the action type check, which
                // saves the new state under gold_mode_status.
                if (toggleData?.clickAction?.actionData is DeeplinkActionData && isChecked) {
                    ActionItemResolver.resolveActionItemWithDefaults(toggleData?.clickAction, searchFragment.activity)
                } else if (toggleData?.clickAction?.actionType == "refresh_gold_toggle_sub_tabs") {
                    BasePreferencesManager.putBoolean("gold_mode_status", isChecked)
                }
            }
            // For InstructionSnippet
            1 -> {
                val cb = api as CheckBoxData
                val fragment = fragmentInstance as ImageTextCheckBox3View
                // The new state is written into the given CheckBoxData first. The view then
                // redraws its background, notifies its listener only when a button and currentData
                // exist, and finally rebinds currentData.
                cb.isChecked = isChecked
                fragment.updateBackground()
                compoundButton?.let {
                    fragment.currentData?.let { data -> fragment.listener?.onItemChecked(data) }
                }
                fragment.setData(fragment.currentData)
            }
            else -> {
                val imageTextCheckBox3Data = api as ImageTextCheckBox3Data
                val fragment = fragmentInstance as PaymentSnippetType1View
                // The state is written into the nested checkbox data before the interaction gets
                // the whole data object, and the click is tracked last; a null checkBoxData skips
                // only the write.
                imageTextCheckBox3Data.checkBoxData?.isChecked = isChecked
                fragment.interaction?.onPaymentSnippetType1CheckBoxClicked(isChecked, imageTextCheckBox3Data)
                AtomicLibGlobals.provider?.trackingProvider?.trackClick(imageTextCheckBox3Data)
            }
        }
    }
}
