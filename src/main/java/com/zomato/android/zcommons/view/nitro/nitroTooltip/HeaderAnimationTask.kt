package com.zomato.android.zcommons.view.nitro.nitroTooltip

import com.zomato.ui.atomiclib.data.interfaces.DismissListener
import kotlin.jvm.internal.Ref

/**
 * Show callback of the tooltip with actions: a freshly shown tooltip is not dismissed yet, so the
 * flag shared with the close button is cleared.
 */
class HeaderAnimationTask(
    private val listener: DismissListener?,
    private val isDismissed: Ref.BooleanRef
) : NitroTooltipController.OnShowListener {
    override fun onShow(tooltip: NitroTooltipController) {
        isDismissed.element = false
    }
}
