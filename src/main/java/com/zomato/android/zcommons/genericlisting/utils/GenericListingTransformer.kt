package com.zomato.android.zcommons.genericlisting.utils

interface GenericListingTransformer<T> {
    /**
     * Returns a list of any element type. T plays no part in this method.
     */
    fun transform(page: Any?, json: Any?): ArrayList<*>
}
