package com.application.zomato.legendsCalendar.viewmodel

import androidx.lifecycle.LiveData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * What the calendar page shows: the items (with whether to animate them in), the page overlay, the
 * menu colour and messages.
 */
interface LegendsCalendarViewModel {
    val rvItemsLD: LiveData<Pair<List<UniversalRvData>, Boolean>>

    val overlayLD: LiveData<NitroOverlayData>

    val calendarMenuColorLD: LiveData<ColorData?>

    val toastLD: LiveData<String>

    fun onErrorScreenRetryClicked()
}
