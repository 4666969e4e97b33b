package com.zomato.android.zcommons.genericlisting.utils

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface GenericListingTransformer<T> {
    /**
     * Turns a listing response into the rows the list shows; extra carries any caller context.
     */
    fun curateUniversalData(data: T, extra: Any?): ArrayList<UniversalRvData>
}
