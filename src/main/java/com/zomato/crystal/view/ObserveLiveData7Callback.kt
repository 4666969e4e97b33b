/*
 * Opens a bottom sheet described by an emitted ActionItemData. Rider-rating actions show a
 * RiderRatingBottomSheet directly on the activity's fragment manager. Any other action carrying
 * GenericBottomSheetData goes through ActionDispatcher with a BottomSheetActionListener.
 */
package com.zomato.crystal.view

import com.zomato.crystal.util.ActionDispatcher
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import java.lang.ref.WeakReference

internal class ObserveLiveData7Callback internal constructor(private val fragment: CrystalBottomSheetFragmentV2) : Function1<ActionItemData?, Unit> {
    public override fun invoke(actionItemData: ActionItemData?) {
        // Returns early if there is no activity or ListUtils2 reports it as invalid.
        val activity = fragment.activity?.takeIf { !ListUtils2.isActivityInvalid(it) } ?: return
        val bottomSheetData = actionItemData?.actionData as? GenericBottomSheetData
        // Null actions, and actions whose data is not GenericBottomSheetData, are ignored.
        if (actionItemData != null && bottomSheetData != null) {
            // Only this exact action type string selects the dedicated rider-rating sheet; the tag
            // lets the fragment manager find that sheet later.
            if (actionItemData.actionType == "open_rider_rating_bottomsheet") {
                RiderRatingBottomSheet.newInstance(bottomSheetData).show(activity.supportFragmentManager, "RiderRatingBottomSheet")
            } else {
                ActionDispatcher.handleActionItem(
                    WeakReference(fragment.activity),
                    actionItemData,
                    null,
                    BottomSheetActionListener(fragment)
                )
            }
        }
    }
}
