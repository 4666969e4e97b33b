/*
 * Holds the footer item and a link-click listener. setItem casts the incoming item to
 * HomeListFooterData, so any other non-null type throws, and then notifies observers so the
 * binding recomputes.
 */
package com.zomato.ui.android.footer.viewmodel

import com.zomato.ui.android.footer.data.HomeListFooterData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class FooterViewModel : ItemViewModel {
    var listener: ActionListener? = null
    var item: HomeListFooterData? = null

    constructor(listener: ActionListener?) {
        this.listener = listener
    }

    interface ActionListener {
        fun onLinkClicked(link: String?)
    }

    override fun setItem(item: Any?) {
        this.item = item as HomeListFooterData?
        notifyChange()
    }
}
