/*
 * After a button click, shows the view model's success overlay if one exists, then dismisses the
 * sheet when asked.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import com.zomato.commons.network.Resource

internal class ButtonClickResultHandler(
    private val sheet: GenericBottomSheetV2
) : (Boolean) -> Unit {

    override fun invoke(shouldDismiss: Boolean) {
        sheet.vm?.getOverlayContent(Resource.Status.SUCCESS)?.let {
            sheet.showOverlay(it, true)
        }
        if (shouldDismiss) {
            sheet.dismissSheet()
        }
    }
}
