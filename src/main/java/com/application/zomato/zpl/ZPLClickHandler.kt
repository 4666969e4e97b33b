/*
 * Click handler that runs the given block on each click if one is set. Every kind value, including
 * unknown ones, leads to the same call.
 */
package com.application.zomato.zpl

import android.view.View
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler

class ZPLClickHandler(private val kind: Int, private val block: (() -> Unit)?) : ClickActionHandler {

    override fun onClick(view: View?) {
        when(kind) {
            0 -> block?.invoke()
            1 -> block?.invoke()
            2 -> block?.invoke()

            else -> block?.invoke()
        }
    }
}
