/*
 * Shows a tooltip anchored to a view whenever the fragment emits a tooltip request. The pair
 * carries the tooltip data first and the anchor view second. ActionDispatcher shows the tooltip
 * using a weak reference to the activity and the fragment's view lifecycle owner. The listener
 * routes action clicks back into the fragment's view model.
 */
package com.zomato.crystal.view

import android.view.View
import com.zomato.crystal.util.ActionDispatcher
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipType2Snippet
import java.lang.ref.WeakReference

internal class ObserveLiveData24Callback internal constructor(private val fragment: CrystalBottomSheetFragmentV2) : Function1<Pair<TooltipActionData, View>, Unit> {
    public override fun invoke(tooltipPair: Pair<TooltipActionData, View>) {
        // The tooltip is skipped if the fragment is not added, or if its activity is missing,
        // finishing or destroyed.
        val activity = fragment.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }
        if (activity != null) {
            ActionDispatcher.showTooltip(
                tooltipPair.first,
                tooltipPair.second,
                WeakReference(activity),
                fragment.viewLifecycleOwner,
                object : TooltipType2Snippet.TooltipType2Listener {
                    // The tracking data is ignored and only the action item reaches the view
                    // model; if the view model is null, nothing happens.
                    override fun onActionClick(actionItemData: ActionItemData?, trackingData: BaseTrackingData?) {
                        fragment.viewModel?.handleClickAction(actionItemData, null, null, null)
                    }

                    // Item clicks and open or close events need no handling here.
                    override fun onItemClick(tooltipPopup: TooltipPopup?) {}

                    override fun onOpen() {}

                    override fun onClose() {}
                }
            )
        }
    }
}
