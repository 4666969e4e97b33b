/*
 * Error-overlay click handler: any click retries through the fragment's view model, ignores the
 * clicked data, and does nothing while viewModel is null.
 */
package com.application.zomato.legendsCalendar.view

import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData

class LegendsCalendarOverlayListener(
    private val fragment: LegendsCalendarFragment
) : BaseNitroOverlay.OverlayClickInterface<NitroOverlayData> {
    override fun onOverlayClick(data: NitroOverlayData?) {
        fragment.viewModel?.onErrorScreenRetryClicked()
    }
}
