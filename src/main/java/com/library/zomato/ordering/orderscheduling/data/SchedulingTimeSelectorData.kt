package com.library.zomato.ordering.orderscheduling.data

import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One time slot row. The tab restyles textData as the selection moves, and animation is what the
 * row runs on its title view when it becomes the selected one.
 */
data class SchedulingTimeSelectorData(
    var textData: ZTextData? = null,
    var animation: ((ZTextView) -> Unit)? = null
) : UniversalRvData
