package com.application.zomato.activities

import android.view.View
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemViewHolder

/**
 * Click listener that dispatches on [clickId] to the holder or view in [target], as
 * [ClickActionDispatcher] does for its ids.
 */
class ClickActionHandler(val target: Any, val clickId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickId) {
            8 -> {
                // The cart row's total price slot shows the notify-me text while enabled; a tap
                // passes the row's data to the row's listener.
                val target = target as CartOrderItemViewHolder
                target.listener?.onTypeProductCardNotifyMeClicked(target.cartOrderItemData)
            }
        }
    }
}
