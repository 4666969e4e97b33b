/*
 * Serializable record of recommended rows with a position, added and scroll flags, and a card type
 * defaulting to FOR_TYPE_V1.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.ForCardType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class RecommendedItemScrollData(
    val isAdded: Boolean,
    val position: Int,
    val items: List<UniversalRvData>,
    val shouldScroll: Boolean,
    val forCardType : ForCardType = ForCardType.FOR_TYPE_V1
) : Serializable
