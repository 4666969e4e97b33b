package com.application.zomato.feedingindia.cartPage.view

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.filters.interfaces.CheckBoxChangeListener

/**
 * Row of a selectable filter item: a tap selects the bound item, ticks the box and tells the listener.
 */
class FilterItemHolder(
    val checkBox: CheckBox,
    val listener: CheckBoxChangeListener<Any>? = null
) : RecyclerView.ViewHolder(checkBox) {

    var data: Any? = null

    init {
        checkBox.setOnClickListener(ClickHandler(this, 0))
    }
}
