/*
 * Shows a tooltip on an anchor view by launching a coroutine in the lifecycle owner's scope that
 * calls showToolTipWhenResumed. The launched job is kept in a single shared field, so each new
 * request first cancels a previous job that is still active. When tooltip data or the anchor is
 * null, nothing changes.
 */
package com.zomato.android.zcommons.tooltip

import android.animation.Animator
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zomato.ui.atomiclib.data.tooltip.ToolTipConfigData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.lib.utils.TooltipType2Snippet
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

object TooltipDisplayHelper {

    /**
     * Shared by every caller of this object; a null lifecycle owner leaves it null.
     */
    var tooltipJob: Job? = null

    fun showTooltip(
        activity: FragmentActivity?,
        anchorView: View?,
        tooltipData: ZTooltipDataContainer,
        interaction: TooltipType2Snippet.TooltipType2Listener,
        lifecycleOwner: LifecycleOwner?,
    ) {
        // Yields null for every view and config passed in.
        val animationProvider: (View, ToolTipConfigData?) -> Animator? = { _, _ -> null }
        val tooltipDataValue = tooltipData.tooltipData
        if (tooltipDataValue != null && anchorView != null) {
            // Cancel existing tooltip job if it is active before starting new one
            if (tooltipJob?.isActive == true) {
                tooltipJob?.cancel()
            }

            // Launch new tooltip job and store reference; exceptions inside it are swallowed
            val lifecycleScope = lifecycleOwner?.lifecycleScope
            // A null activity makes the !! throw inside the job, which then ends without showing a
            // tooltip.
            tooltipJob = lifecycleScope?.launch(
                context = CoroutineExceptionHandler { _, _ -> }.plus(Dispatchers.IO),
                block = {
                    showToolTipWhenResumed(
                        tooltipData,
                        lifecycleOwner!!,
                        activity!!,
                        anchorView,
                        "",
                        interaction,
                        animationProvider
                    )
                }
            )
        }

    }
}
