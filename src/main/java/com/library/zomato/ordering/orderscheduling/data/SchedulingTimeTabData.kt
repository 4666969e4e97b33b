package com.library.zomato.ordering.orderscheduling.data

import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One day tab of the scheduling sheet: its title, subtitle and the rows of its time slots.
 */
data class SchedulingTimeTabData(
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val list: List<UniversalRvData>? = null
)
