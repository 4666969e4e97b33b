package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/**
 * View model of the timings popup: the opening hours, the closed hours (happy hours) and the
 * disclaimer text under them.
 */
class TimingViewModel2(
    @JvmField val openTimings: List<TimingViewModel>?,
    @JvmField val closedTimings: List<TimingViewModel>?,
    @JvmField val textData: TextData?
) : ViewModel()
