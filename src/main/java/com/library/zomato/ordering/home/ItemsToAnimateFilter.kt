package com.library.zomato.ordering.home

import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Picks, from the items a response maps to, the list that is handed to the screen (and so
 * animated in) for the given request type.
 */
fun interface ItemsToAnimateFilter {
    fun filter(items: List<UniversalRvData>, requestType: RequestType): List<UniversalRvData>
}

/**
 * The home list animates every mapped item in, whatever the request type, so the list is
 * handed on unchanged.
 */
object HomeItemsToAnimateFilter : ItemsToAnimateFilter {
    override fun filter(items: List<UniversalRvData>, requestType: RequestType): List<UniversalRvData> = items
}
