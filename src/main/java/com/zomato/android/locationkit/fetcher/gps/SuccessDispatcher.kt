/*
 * Adapts one Kotlin callback to both the Play services and Play Core success listener interfaces,
 * so a single object can be registered with either kind of task.
 */
package com.zomato.android.locationkit.fetcher.gps

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.tasks.OnSuccessListener as PlayOnSuccessListener

class SuccessDispatcher(val callback: (Any?) -> Unit, val type: Int) : OnSuccessListener<Any?>,
    PlayOnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        // Every listener kind forwards the result unchanged
        when (type) {
            0 -> callback(result)
            else -> callback(result)
        }
    }
}
