package com.library.zomato.ordering.orderscheduling.data

import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Which tab and which slot in it start selected, and the title colours of selected and
 * unselected slots.
 */
data class SchedulingItemConfig(
    val defaultTabPosition: Int? = null,
    val defaultItemPosition: Int? = null,
    val selectedTitleColor: ColorData? = null,
    val unselectedTitleColor: ColorData? = null
) : Serializable
