/*
 * Handles two kinds of LiveData emissions on the contacts fragment. Kind 0 inserts an error row
 * into the list just after the contact section items. Any other kind loads NitroOverlayData into
 * the parent overlay and shows or hides it.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ListOverlayObserver(val f: OrderForSomeOneFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when(kind) {
            0 -> {
                // A null row is ignored, so emitting null adds nothing and removes no earlier row.
                val errorRow = (it as UniversalRvData?) ?: return
                f.adapter?.apply {
                    // For example, items [header, contact, contact, footer] give index 2, so the
                    // error row is placed at 3, just before footer.
                    val lastContactSectionItemIndex = items.indexOfLast { item -> item is ContactSectionItem }
                    when (lastContactSectionItemIndex) {
                        // No contact section item in the list: append at the end
                        -1 -> {
                            addItemAt(items.size, errorRow)
                        }
                        // Insert right after the last contact section item
                        else -> {
                            addItemAt(lastContactSectionItemIndex + 1, errorRow)
                        }
                    }
                }
            }
            else -> {
                // A null value keeps the previous overlay item but still hides the overlay,
                // because its overlayType reads as null.
                val overlayData = it as NitroOverlayData?
                overlayData?.also {
                    f.parentOverlay.setItem(it)
                }
                when (overlayData?.overlayType) {
                    // Only overlayType 1 shows the overlay; any other value, including null, hides
                    // it.
                    1 -> f.parentOverlay.visibility = View.VISIBLE
                    else -> f.parentOverlay.visibility = View.GONE
                }
            }
        }
    }
}
