/*
 * Applies overlay data to the sheet's overlay view and, by overlay type, hides the rest of the
 * sheet's content around it.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View

import com.zomato.android.zcommons.overlay.NitroOverlayData

class OverlayHandler(private val bottomSheet: GenericFormBottomSheet) : (NitroOverlayData) -> Unit {
    override fun invoke(data: NitroOverlayData) {
        // The item is set for every type, even for types that end up hiding the overlay.
        bottomSheet.gbsOverlay.setItem(data)
        when (data.overlayType) {
            1 -> {
                bottomSheet.recyclerView.visibility = View.INVISIBLE
                bottomSheet.rvContainer?.visibility = View.INVISIBLE
                bottomSheet.bottomStickySnippetContainer?.visibility = View.GONE
                bottomSheet.tabSnippet?.visibility = View.GONE
                bottomSheet.bottomButton.visibility = View.GONE
                bottomSheet.header.visibility = View.GONE
                bottomSheet.gbsOverlay.visibility = View.VISIBLE
            }
            2 -> {
                bottomSheet.recyclerView.visibility = View.INVISIBLE
                bottomSheet.rvContainer?.visibility = View.INVISIBLE
                bottomSheet.bottomStickySnippetContainer?.visibility = View.GONE
                bottomSheet.tabSnippet?.visibility = View.GONE
                // Unlike type 1, the header and button go INVISIBLE rather than GONE, so they keep
                // their layout space.
                bottomSheet.header.visibility = View.INVISIBLE
                bottomSheet.bottomButton.visibility = View.INVISIBLE
                bottomSheet.gbsOverlay.visibility = View.VISIBLE
            }
            else -> {
                // Other types only hide the overlay; views hidden by an earlier type stay hidden
                // here, and the list is made visible again by RvItemsHandler.
                bottomSheet.gbsOverlay.visibility = View.GONE
            }
        }
    }
}
