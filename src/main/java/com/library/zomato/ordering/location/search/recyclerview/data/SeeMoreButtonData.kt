/*
 * The model for a "see more" button row with an optional title, background colour and border
 * colour; as a data class, equality compares these three values.
 */
package com.library.zomato.ordering.location.search.recyclerview.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

data class SeeMoreButtonData(
    val title: TextData? = null,
    val bgColor: ColorData? = null,
    val borderColor: ColorData? = null
) : LocationSearchRvData {
    override fun getType(): Int =
        LocationSearchRvData.SEE_MORE
}
