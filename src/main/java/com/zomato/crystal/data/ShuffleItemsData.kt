/*
 * Row data carrying a list of rows, a non-null start index, an end index and a step value.
 */
package com.zomato.crystal.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ShuffleItemsData(
    val id: String,
    val items: List<UniversalRvData>,
    val startIndex: Int,
    val endIndex: Int,
    val stepGranuality: Int
): UniversalRvData
