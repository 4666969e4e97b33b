/*
 * Holds the checkbox, title and subtitle views of a cart row, looked up once when the holder is
 * created. It also declares a listener contract that reports a checkbox change together with the
 * row's position.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView

class CartCheckboxViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
    var checkBox : ZCheckBox = itemView.findViewById<ZCheckBox>(R.id.checkbox)
    var title : ZTextView= itemView.findViewById<ZTextView>(R.id.title)
    var subtitle : ZTextView = itemView.findViewById<ZTextView>(com.application.zomato.R.id.subtitle)

    interface CheckChangeListener{
        fun onCheckChanged(position: Int,isChecked :  Boolean)
    }

    companion object{
        const val viewType = 0
    }
}
