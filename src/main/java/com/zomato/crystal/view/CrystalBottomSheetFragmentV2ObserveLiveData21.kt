/*
 * Reacts to a nullable action item by running an auto-scroll update for carousel galleries against
 * the fragment's recycler view.
 */
package com.zomato.crystal.view

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.ToggleCarouselAutoScrollData

internal class `CrystalBottomSheetFragmentV2$observeLiveData$21`(
    @JvmField val `this$0`: CrystalBottomSheetFragmentV2
) : (ActionItemData?) -> Unit {

    override fun invoke(actionItemData: ActionItemData?) {
        if (actionItemData != null) {
            val fragment = `this$0`
            // The action data is passed on only when it is ToggleCarouselAutoScrollData; any other
            // type passes null to the update.
            var toggleCarouselAutoScrollData: ToggleCarouselAutoScrollData? = null
            val actionData = actionItemData.actionData
            if (actionData is ToggleCarouselAutoScrollData) {
                toggleCarouselAutoScrollData = actionData
            }
            val recyclerView = fragment.recyclerView
            if (recyclerView != null) {
                // ViewUtils2.runOnView hands the update to the recycler view; a null view or a
                // null action item skips it.
                ViewUtils2.runOnView(recyclerView, `CrystalBottomSheetFragmentV2$updateAutoScrollOfZCarouselGallery$1`(`this$0`, toggleCarouselAutoScrollData))
            }
        }
    }
}
