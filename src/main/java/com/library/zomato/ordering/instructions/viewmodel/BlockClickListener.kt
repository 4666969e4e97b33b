/*
 * Adapts a plain lambda into a click handler that runs the block on every click.
 */
package com.library.zomato.ordering.instructions.viewmodel

import android.view.View
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler

class BlockClickListener(val type: Int,
                         val block: () -> Unit): ClickActionHandler {
    override fun onClick(view: View?) {
        // All three branches run the same block, so the value of type has no effect on what a
        // click does.
        when(type){
            0 -> {
                block()
            }
            1 -> {
                block()
            }
            else -> {
                block()
            }
        }
    }
}
