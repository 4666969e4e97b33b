/*
 * Forwards any click on the view it is attached to into the fragment's handleAction, using the
 * action item given at construction.
 */
package com.zomato.cartkit.genericcartV2

import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData

class ActionItemClickListener(private val fragment: GenericCartFragment, private val actionItem: ActionItemData) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.handleAction(actionItem)
    }
}
