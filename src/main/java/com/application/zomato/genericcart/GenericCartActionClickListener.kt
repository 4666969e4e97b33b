/*
 * Forwards a view click to the cart fragment's shared action handler, passing the action item
 * fixed at construction.
 */
package com.application.zomato.genericcart

import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData

class GenericCartActionClickListener(private val cartFragment: GenericCartFragment, private val actionItemData: ActionItemData) : View.OnClickListener{

    override fun onClick(view: View?) {
        cartFragment.handleClickAction(actionItemData)
    }
}
