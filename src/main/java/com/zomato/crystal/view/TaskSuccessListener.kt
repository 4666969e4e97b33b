/*
 * Turns a Kotlin lambda into an OnSuccessListener and passes the task result through unchanged.
 */
package com.zomato.crystal.view

import com.google.android.play.core.tasks.OnSuccessListener

class TaskSuccessListener(val callback : (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
