package com.zomato.android.zcommons.genericlisting.utils

/**
 * Turns a response into the list of items a listing shows; addInfoObj carries whatever else the
 * items need.
 */
interface DataCurator<T> {
    fun curate(data: T, addInfoObj: Any?): ArrayList<Any>
}
