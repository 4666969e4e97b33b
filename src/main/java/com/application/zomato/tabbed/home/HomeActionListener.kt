/*
 * Handles the tooltip snippet's callbacks. Clicks are tracked and forwarded to the view model's
 * action stream. Opening or swapping the popup moves the pip or the bottom container, depending on
 * the popup height and lastAccuracy. onOpen reads tooltipPopup, which onItemClick replaces.
 */
package com.application.zomato.tabbed.home

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipType2Snippet
import kotlin.math.abs

class HomeActionListener(private val homeActivity: HomeActivity) : TooltipType2Snippet.TooltipType2Listener {
    override fun onActionClick(item: ActionItemData?, baseTrackingData: BaseTrackingData?) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(baseTrackingData)

        with(homeActivity) {
            // A null item is tracked but posts nothing.
            if (item == null) {
                homeViewModel::class.java
            } else
                homeViewModel.actionEvent.postValue(item)
        }
    }

    override fun onOpen() {
        with(homeActivity) {
            // A null popup or a zero height, as for an unmeasured view, skips all adjustment.
            tooltipPopup?.contentView?.measuredHeight?.toFloat()?.takeIf {
                it > 0f
            }?.let { tooltipHeight ->
                homeViewModel.lastAccuracy.run {
                    // With lastAccuracy 0 the pip is restored. Otherwise only a taller tooltip
                    // shifts the container, by the gap: a height of 120 against 80 gives 40.
                    if (homeViewModel.lastAccuracy == 0f) {
                        restorePipPosition()
                    } else if (tooltipHeight > homeViewModel.lastAccuracy) {
                        updateBottomContainerTranslation(false, abs(tooltipHeight - homeViewModel.lastAccuracy))
                    }
                }
            }
        }
    }

    override fun onItemClick(popup: TooltipPopup?) {
        with(homeActivity) {
            // The old popup is dismissed before the new one replaces it, so it is not left
            // showing.
            if(null != tooltipPopup && tooltipPopup!!.isShowing) {
                tooltipPopup!!.dismiss()
            }
            tooltipPopup = popup
            tooltipPopup?.contentView?.measuredHeight?.toFloat()?.takeIf {
                it > 0f
            }?.let { tooltipHeight ->
                homeViewModel.lastAccuracy.run {
                    // Mirrors onOpen, but hides the pip by the height and passes true for the
                    // translation.
                    if (homeViewModel.lastAccuracy == 0f) {
                        hidePip(tooltipHeight)
                    } else if (tooltipHeight > homeViewModel.lastAccuracy) {
                        updateBottomContainerTranslation(true, abs(tooltipHeight - homeViewModel.lastAccuracy))
                    }
                }
            }
        }
    }

    override fun onClose() {
        // no-op
    }
}
