/*
 * Holds the views of the cart's personal-details row: title, subtitle, right button and right
 * icon. handleActionClick sends a tapped action to the matching callback on
 * PersonalDetailsClickListener according to its actionType.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData

class PersonalDetailsViewHolder(itemView: View, val clickListener: PersonalDetailsClickListener) : RecyclerView.ViewHolder(itemView) {
    var title: ZTextView = itemView.findViewById(R.id.title)
    var subtitle: ZTextView = itemView.findViewById(com.application.zomato.R.id.subtitle)
    var rightButton: ZButton = itemView.findViewById(com.application.zomato.R.id.right_button)
    var rightIcon: ZIconFontTextView = itemView.findViewById(R.id.right_icon)

    interface PersonalDetailsClickListener {
        fun onActionClicked(actionItem: ActionItemData?)
        fun onVerifyPrimaryNumber()
        fun onOrderForSomeoneElse()
    }

    /**
     * Only the two known action types get their own callbacks. A null item, a null type or any
     * other type goes to onActionClicked with the item as given, which may be null.
     */
    fun handleActionClick(item: ActionItemData?) {
        when (item?.actionType) {
            "verify_primary_number" -> clickListener.onVerifyPrimaryNumber()
            "order_for_someone_else" -> clickListener.onOrderForSomeoneElse()

            else -> clickListener.onActionClicked(item)
        }
    }

    companion object {
        const val NO_VALUE = 0

    }
}
