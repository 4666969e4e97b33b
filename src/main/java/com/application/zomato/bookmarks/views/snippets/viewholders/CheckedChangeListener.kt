/*
 * Sends a CompoundButton check change to one of six behaviours, chosen by the branch code. Primary
 * and secondary are untyped and are cast to the pair each branch expects, so a caller passing the
 * wrong types gets a ClassCastException. Branches 0 and 4 store the new state on a row model and
 * notify the owning holder's callback. Branch 1 records the state as a form field value, while
 * branches 2 and 3 act on a toggle's click action. Any other code updates delivery-instruction
 * checkbox data, post params and tracking.
 */
package com.application.zomato.bookmarks.views.snippets.viewholders

import android.widget.CompoundButton

import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionPrivateSnippetData
import com.application.zomato.language.sideProfile.GenericFormActivity
import com.application.zomato.tabbed.home.HomeActivity
import com.library.zomato.ordering.crystalrevolution.util.ActionItemResolver
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.search.goldtoggle.ToggleData
import com.zomato.android.zcommons.utils.DeeplinkParams
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.molecules.RadioButtonViewHolder
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.DeliveryInstructionsV2View
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

// Shared checked-change handler; branch selects which owner's behaviour runs.
class CheckedChangeListener(val branch: Int,
                            val primary: Any?,
                            val secondary: Any?) : CompoundButton.OnCheckedChangeListener{

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (branch) {

            0 -> {
                // BookmarkCollectionPrivateViewHolder.setData registers branch 0 with (data,
                // holder) in that order.
                val privateData = primary as BookmarkCollectionPrivateSnippetData
                val holder = secondary as BookmarkCollectionPrivateViewHolder

                privateData.apply {
                    // The model is updated before the listener is called, so the listener sees the
                    // new isSelected value.
                    this.isSelected = isChecked
                    holder.listener?.onSelectionChanged(this)
                }
            }


            1 -> {
                val pActivity = primary as GenericFormActivity
                val checkBoxRenderer = secondary as CheckBoxModel
                // Stores the state as the string "true" or "false" under the checkbox model's id
                // in the activity view model's fieldValues.
                pActivity.getViewModel().fieldValues[checkBoxRenderer.id] = isChecked.toString()

            }

            2 -> {
                // toggleData may be null; every access below goes through ?., so a null toggle
                // matches neither condition and does nothing.
                val toggleData = primary as ToggleData?
                val pActivity = secondary as HomeActivity

                val clickAction = toggleData?.clickAction?.actionData
                // The deeplink opens only when the toggle is switched on and the activity reports
                // resumed; switching off, or a paused activity, falls through to the actionType
                // check.
                if (clickAction is DeeplinkActionData && isChecked && pActivity.isResumed == true) {
                    ActionItemResolver.handleDeeplink(
                        toggleData?.clickAction,
                        pActivity
                    )
                } else if (toggleData?.clickAction?.actionType == "refresh_gold_toggle_sub_tabs") {
                    // Persists the toggle state under "gold_mode_status" for any change that did
                    // not open a deeplink and whose actionType matches, whether on or off.
                    BasePreferencesManager.putBoolean("gold_mode_status", isChecked)
                }
            }
            3 -> {
                val toggleData = primary as ToggleData?
                val fragment = secondary as DiningSearchV14Fragment
                // This follows the same flow as branch 2, but it has no resumed check and takes
                // its activity from the fragment.
                val clickAction = toggleData?.clickAction?.actionData
                if (clickAction is DeeplinkActionData && isChecked) {
                    val activity = fragment.activity
                    // A fragment not attached to an activity has a null activity, and then nothing
                    // happens.
                    if (activity != null) {
                        val deepLinkData = toggleData?.clickAction?.actionData as? DeeplinkActionData
                        // A missing or empty url is ignored.
                        if (deepLinkData != null && !deepLinkData.url.isNullOrEmpty()) {
                            val requestCode = deepLinkData.requestCode
                            // A non-null requestCode takes precedence over any extras.
                            if (requestCode != null) {
                                CommonsHolder.communicator.showToast(
                                        requestCode.toInt(),
                                        deepLinkData.url,
                                        activity
                                )
                            } else {
                                // takeUnless turns empty extras into null, so a deeplink with no
                                // params goes through openDeepLink rather than openActivity.
                                val extras = DeeplinkParams.toExtras(deepLinkData).takeUnless { it.isEmpty }
                                if (extras != null) {
                                    CommonsHolder.communicator.openActivity(
                                            activity,
                                            deepLinkData.url,
                                            extras
                                    )
                                } else {
                                    CommonsHolder.communicator.openDeepLink(
                                            activity,
                                            deepLinkData.url
                                    )
                                }
                            }
                        }
                    }
                } else if (toggleData?.clickAction?.actionType == "refresh_gold_toggle_sub_tabs") {
                    BasePreferencesManager.putBoolean("gold_mode_status", isChecked)
                }
            }
            4 -> {
                val data = primary as ZRadioButtonData
                val holder = secondary as RadioButtonViewHolder

                data.apply {
                    this.isSelected = isChecked
                    // adapterPosition is read when the callback fires, so it reflects the holder's
                    // current position in the list.
                    holder.interaction.onZRadioButtonChecked(this, holder.adapterPosition)
                }
            }

            else -> {
                val checkBoxData = primary as CheckBoxData
                // Any branch value outside 0 to 4 lands here.
                val view = secondary as DeliveryInstructionsV2View

                checkBoxData.isChecked = isChecked
                // buttonView is only checked for null; the interaction receives the view's whole
                // instructionsData, not just this checkbox.
                buttonView?.let {
                    view.interaction?.onCheckboxClick(view.instructionsData)
                }
                val params: HashMap<String, String> = HashMap<String, String>().apply {
                    // Reads the checked state back from instructionsData rather than checkBoxData,
                    // then picks the checked or unchecked action id; a missing id becomes "".
                    // Example: checked true with actionIds.checked = "a" gives
                    // save_instruction_preference = "a".
                    this["save_instruction_preference"] = (
                            if (view.instructionsData?.bottomActions?.checkBoxData?.isChecked == true) view.instructionsData?.bottomActions?.checkBoxData?.actionIds?.checked else view.instructionsData?.bottomActions?.checkBoxData?.actionIds?.unchecked).orEmpty()
                }
                view.updatePostParams(params)

                // Click tracking goes through the global tracking provider unless the checkbox
                // data disables it; a null provider or trackingProvider skips it.
                if (!checkBoxData.disableClickTracking()) {
                    AtomicLibGlobals.provider?.trackingProvider?.trackClick(checkBoxData)
                }
            }
        }
    }
}
