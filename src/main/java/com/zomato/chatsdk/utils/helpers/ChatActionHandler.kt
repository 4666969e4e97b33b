/*
 * Routes chat action items by their type string. Keyboard hiding and generic form bottom sheets
 * are handled here. Every other type, including a null item, goes to the shared chat click
 * handler. The form sheet is shown only on a live AppCompatActivity, and only if no sheet with the
 * same tag is already attached.
 */
package com.zomato.chatsdk.utils.helpers

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheetData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData

fun FragmentActivity.handleActionItem(
    data : ActionItemData?,
    context: FragmentActivity
) {

    // A null item gives a null type, so it falls through to the else branch.
    when (data?.actionType) {

        "hide_keyboard" -> {
            ChatViewHelper.hideKeyboard(this, context)
        }

        "open_generic_form_bottom_sheet" -> {
            // If the action data is not form sheet data, the action is dropped silently.
            val input = data?.actionData as? GenericFormBottomSheetData ?: return
            // Contexts that are not an AppCompatActivity, or are finishing or destroyed, do
            // nothing, because showing a fragment there would fail.
            val activityContext = (context as? AppCompatActivity)?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
            val fragment = activityContext.supportFragmentManager.findFragmentByTag(
                "GenericFormBottomSheet"
            )
            // The tag lookup stops repeated taps from stacking duplicate sheets.
            val fragmentPresent = fragment != null && fragment.isAdded
            if (fragmentPresent) return
            if (activityContext.isFinishing || activityContext.isDestroyed) return
            GenericFormBottomSheet.newInstance(input, "CHAT").show(
                activityContext.supportFragmentManager,
                "GenericFormBottomSheet"
            )
        }

        else -> {
            ChatClickActionHandler.handleClickAction(data, context = context)
        }
    }
}
