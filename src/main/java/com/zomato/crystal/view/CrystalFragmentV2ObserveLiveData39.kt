/*
 * Switches the bottom sheet container and toolbar outline between an empty-list look and a normal
 * look each time the event fires. The event's payload is ignored; only the fragment's current
 * adapter and view state decide.
 */
package com.zomato.crystal.view

import android.view.View
import android.view.ViewOutlineProvider
import com.zomato.commons.common.Event2

internal class CrystalFragmentV2ObserveLiveData39(private val fragment: CrystalFragmentV2) : (Event2<Boolean>?) -> Unit {
    override fun invoke(t: Event2<Boolean>?) {
        val adapter = fragment.adapter
        val errorView: View? = fragment.errorView
        val loaderView: View? = fragment.loaderView
        // The list is empty while both the error and the loader view exist but are not shown
        val isEmptyState = adapter != null && adapter.itemCount == 0 &&
                errorView != null && errorView.visibility != View.VISIBLE &&
                loaderView != null && loaderView.visibility != View.VISIBLE
        // An empty list with neither error nor loader on screen hides the container and gives the
        // toolbar a background-based outline. Any other case, including a missing adapter or view,
        // shows the container and clears the outline.
        if (isEmptyState) {
            fragment.bottomSheetFragmentContainer?.visibility = View.GONE
            fragment.toolbar?.outlineProvider = ViewOutlineProvider.BACKGROUND
        } else {
            fragment.bottomSheetFragmentContainer?.visibility = View.VISIBLE
            fragment.toolbar?.outlineProvider = null
        }
    }
}
