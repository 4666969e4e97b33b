package com.application.zomato.bookmarks.views.actionsheets

import androidx.lifecycle.Observer
import com.zomato.android.zcommons.overlay.NitroOverlayData

// Shared observer; mode 0 dismisses the sheet, any other mode updates the overlay.
class DismissAndOverlayObserver(
    val action: BottomSheetBookmarkCollectionAction,
    val mode: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (mode) {
            0 -> {
                // The emitted value is ignored; any emission dismisses.
                action.dismiss()
            }
            else -> {
                (it as NitroOverlayData?).let {
                    action.overlay?.setItem(it)
                }
            }
        }
    }
}
