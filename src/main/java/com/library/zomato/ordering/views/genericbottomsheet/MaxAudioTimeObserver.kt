/*
 * Wrapper that forwards each nullable Int it receives to the callback.
 */
package com.library.zomato.ordering.views.genericbottomsheet

internal class MaxAudioTimeObserver(private val callback: ((Int?) -> Unit)) : (Int?) -> Unit {

    override fun invoke(value: Int?) {
        callback(value)
    }
}
