/*
 * Reacts to the crystal screen's bottom sheet being dragged or changing state, forwarding both to
 * the fragment's init model. While sliding, it publishes the slide offset for gradient resizing
 * when the response has a bottom gradient or a top animation URL. Near full expansion, it
 * refreshes an expanded timeline item and re-lays out the nested bottom sheet list. On each state
 * change, it records the state and toggles the top separator. When the keyboard is hidden, it also
 * reports settling and the collapsed peek height.
 */
package com.zomato.crystal.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1

class BottomSheetStateCallback(
    val fragment: CrystalFragmentV2,
    val container: FrameLayout,
    val behavior: BottomSheetBehavior<ViewGroup>,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {

        // Both checks read the current response value. If the init model or response is null, the
        // first check is false and the blank check on a null URL is true, so no offset is
        // published.
        val shouldUpdateGradient = fragment.initModel?.crystalResponseLiveData?.value?.mapData?.bottomGradientData != null ||
            !(fragment.initModel?.crystalResponseLiveData?.value?.listingsTopImage?.animationData?.url).isNullOrBlank()
        if (shouldUpdateGradient) {
            fragment.initModel?.getUpdateGradientHeightWithSlideOffsetLD()?.value =  slideOffset
        }


        // Once the sheet is nearly fully expanded, refresh an already expanded timeline snippet and re-layout the bottom sheet list
        if(slideOffset>=0.95){
            val activity = fragment.activity
            // onSlide fires repeatedly during a drag, so this block can run on every offset at or
            // above 0.95. The guard skips it while the fragment is detached or its activity is
            // going away, because the child fragment manager is used below.
            if (fragment.isAdded && activity != null && !activity.isFinishing && !activity.isDestroyed) {
                // takeIf turns the -1 from indexOfFirst into null, so only the first
                // TimelineDataType1 in the list is ever refreshed.
                val index = fragment.adapter?.items?.indexOfFirst { it is TimelineDataType1 }?.takeIf { it!=-1 }
                if(index!=null) {
                    (fragment.adapter?.getItemOrNull(index) as? TimelineDataType1)?.isExpanded?.let {
                        if(it)
                            fragment.adapter?.notifyItemChanged(index, TimelineDataType1.PAYLOAD_EXPANDED)
                    }
                }
                // The nested sheet is found by this exact tag string. If it was added under any
                // other tag, the lookup is null and no re-layout happens.
                val bottomSheetFragment = (fragment.childFragmentManager.findFragmentByTag("CrystalBottomSheetFragmentV2") as? CrystalBottomSheetFragmentV2)
                bottomSheetFragment?.recyclerView?.requestLayout()
            }
        }
    }

    override fun onStateChanged(bottomSheet: View, bottomSheetNewState: Int) {
        // The new state is stored before the separator and the callbacks below are handled.
        fragment.initModel?.updateBottomSheetState(bottomSheetNewState)

        // Update top separator visibility
        container.findViewById<View>(R.id.bottomsheet_top_separator)?.visibility = if (bottomSheetNewState == BottomSheetBehavior.STATE_COLLAPSED  && (fragment.initModel?.crystalResponseLiveData?.value?.mapData?.bottomGradientData == null))
            View.VISIBLE
        else
            View.GONE


        // Notify the view model when the sheet is settling, unless the keyboard is visible
        if(bottomSheetNewState == BottomSheetBehavior.STATE_SETTLING && !fragment.keyboardVisible){
            fragment.initModel?.handleBottomSheetDrag()
        }

        // Pass the behavior's height to the view model once collapsed, unless the keyboard is visible
        if(bottomSheetNewState == BottomSheetBehavior.STATE_COLLAPSED && !fragment.keyboardVisible){
            // The sheet's peekHeight is passed as the candidate anchor height.
            fragment.initModel?.handleIfAnchorHeightHasChanged(behavior.peekHeight)
        }
    }
}
