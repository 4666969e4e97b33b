package com.application.zomato.collections.v14.interfaces

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface CollectionActions {
    /**
     * Whether a change event applies to this list item.
     */
    fun shouldUpdateItem(data: UniversalRvData, payload: Any): Boolean
}
