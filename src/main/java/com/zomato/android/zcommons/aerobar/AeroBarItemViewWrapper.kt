package com.zomato.android.zcommons.aerobar

import android.view.View

/**
 * The type-1 aero bar: renders the data into an existing card view, the flat sibling of
 * V2AeroBarItemViewWrapper. A null view binds nothing.
 */
class AeroBarItemViewWrapper(view: View?, canShowMenu: Boolean) : AeroBarDataListener {

    private val aeroBarView: AeroBarView? = view?.let { AeroBarView(it, canShowMenu) }

    override fun bindData(data: AeroBarData) {
        aeroBarView?.bindData(data)
    }
}
