/*
 * For each emitted Boolean, animates the tap-to-add message view unless the communicator reports
 * that a bottom sheet is showing.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import kotlinx.coroutines.flow.FlowCollector

internal class TapToAddVisibilityCollector(
    private val fragment: MenuFragment
) : FlowCollector<Boolean> {
    /**
     * The value is not read, so every emission starts the same animation.
     */
    override suspend fun emit(value: Boolean) {
        if (!fragment.communicator.isBottomSheetShowing()) {
            MenuCartUIHelper.animateTapToAddVisibility(
                fragment.binding().tapToAddMessage
            )
        }
    }
}
