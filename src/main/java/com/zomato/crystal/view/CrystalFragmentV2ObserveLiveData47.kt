/*
 * Toggles the timeline area between two modes on each boolean. True sets the timeline container
 * spacing from dimen_12 and stops observing the timeline list and sheet live data. False sets the
 * spacing from sushi_spacing_page_side and observes both again with new observers bound to the
 * view lifecycle.
 */
package com.zomato.crystal.view

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2

internal class CrystalFragmentV2ObserveLiveData47(private val fragment: CrystalFragmentV2) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // Spacing stays 0 when the context is null, so the container still receives applyDimension
        // with 0 rather than being skipped.
        var timelineSpacing = 0.0f
        if (enabled) {
            val layout: ConstraintLayout? = fragment.timelineContainer
            if (layout != null) {
                val context: Context? = fragment.context
                if (context != null) {
                    timelineSpacing = ViewUtils2.getDimensionPixelOffset(R.dimen.dimen_12, context).toFloat()
                }
                ViewUtils2.applyDimension(layout, timelineSpacing)
            }
            // removeObservers with the view lifecycle owner drops every observer that owner
            // registered on these live data, not only those added in the false branch.
            fragment.initModel?.orderStatusTimelineRvLiveData?.removeObservers(fragment.viewLifecycleOwner)
            fragment.initModel?.getSheetLiveData()?.removeObservers(fragment.viewLifecycleOwner)
        } else {
            val layout: ConstraintLayout? = fragment.timelineContainer
            if (layout != null) {
                val context: Context? = fragment.context
                if (context != null) {
                    timelineSpacing = ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side, context).toFloat()
                }
                ViewUtils2.applyDimension(layout, timelineSpacing)
            }
            // viewLifecycleOwner throws when the fragment has no view, so both branches require
            // the view to exist when this runs.
            fragment.initModel?.getSheetLiveData()?.observe(fragment.viewLifecycleOwner, CrystalFragmentUpdateObserver(fragment, 0))
            fragment.initModel?.orderStatusTimelineRvLiveData?.observe(fragment.viewLifecycleOwner, CrystalFragmentDataObserver(fragment, 0))
        }
    }
}
