/*
 * Receives bound data, possibly null; the in-variance lets a holder of a supertype accept subtype
 * data.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

interface DataHolder<in T> {
    fun setData(data: T?)
}
