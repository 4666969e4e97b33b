package com.zomato.android.zcommons.genericlisting.utils

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Turns a response into the rows of a listing; addInfoObj carries whatever else the rows need.
 */
interface ListingCurator<T> {
    fun transform(data: T, addInfoObj: Any?): List<UniversalRvData>
}
