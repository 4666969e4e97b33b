/*
 * Forwards a button tap to ActionManager with the fragment's context, and does nothing when the
 * button data has no click action.
 */
package com.daldelia.quickdelivery.ui.screens.orderdetails

import android.view.View
import com.daldelia.quickdelivery.base.action.ActionManager
import com.zomato.ui.atomiclib.data.button.ButtonData

internal class ButtonClickListener(
    private val buttonData: ButtonData,
    private val fragment: OrderDetailsFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        buttonData.clickAction?.let { clickAction ->
            ActionManager.performAction(fragment.context, clickAction)
        }
    }
}
