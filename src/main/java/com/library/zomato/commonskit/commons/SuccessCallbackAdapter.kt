/*
 * Lets one lambda act as success listener for both Play Core and Play services tasks, forwarding
 * each result unchanged.
 */
package com.library.zomato.commonskit.commons

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.tasks.OnSuccessListener as PlayOnSuccessListener

class SuccessCallbackAdapter<T>(
    private val callback: (T) -> Unit
) : PlayOnSuccessListener<T>, OnSuccessListener<T> {

    override fun onSuccess(value: T) {
        callback.invoke(value)
    }
}
