/*
 * Hides the soft keyboard as soon as the user starts dragging a RecyclerView in the location
 * search bottom sheet, using the sheet view's context.
 */
package com.application.zomato.location.address.bottomsheet

import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.KeyboardUtils

class BottomSheetScrollListener (
    private val bottomSheet: GenericLocationSearchBottomSheet
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // runCatching keeps any failure while hiding the keyboard from escaping the scroll
            // callback.
            runCatching {
                KeyboardUtils.hideKeyboard(
                    bottomSheet.view?.context,
                    recyclerView
                )
            }
        }
    }
}
