/*
 * Runs the given handler when clicked, whatever the type value. Only type 0 allows a null handler;
 * every other type throws a NullPointerException if the handler is null.
 */
package com.application.zomato.faq.helpers

import android.view.View
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler

class ActionClickListener(private val type: Int, private val handler: (() -> Unit)?) : ClickActionHandler {
    override fun onClick(v: View?) {
        when(type){
            2 -> {
                handler!!.invoke()
            }
            1 -> {
                handler!!.invoke()
            }
            0 -> {
                handler?.invoke()
            }
            3 -> {
                handler!!.invoke()
            }
            else -> {
                handler!!.invoke()
            }
        }
    }
}
