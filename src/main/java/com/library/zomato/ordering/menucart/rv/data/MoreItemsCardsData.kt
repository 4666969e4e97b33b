/*
 * Pairs a position with optional items, and removeCount defaults to 1.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class MoreItemsCardsData(val position: Int, val items: List<UniversalRvData>? = null, val removeCount: Int = 1) : Serializable
