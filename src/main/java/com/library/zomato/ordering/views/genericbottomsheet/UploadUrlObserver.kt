/*
 * Wrapper that forwards each nullable String it receives to the callback.
 */
package com.library.zomato.ordering.views.genericbottomsheet

internal class UploadUrlObserver(private val callback: ((String?) -> Unit)) : (String?) -> Unit {

    override fun invoke(value: String?) {
        callback(value)
    }
}
