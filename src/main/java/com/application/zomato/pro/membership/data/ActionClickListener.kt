/*
 * Wraps a callback as a ClickActionHandler: onClick ignores the view and runs action for every
 * actionType value, whether 0, 1 or any other.
 */
package com.application.zomato.pro.membership.data

import android.view.View
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler

class ActionClickListener(
    val actionType: Int,
    val action: () -> Unit
) : ClickActionHandler {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> action.invoke()

            1 -> action.invoke()

            else -> action.invoke()
        }
    }
}
