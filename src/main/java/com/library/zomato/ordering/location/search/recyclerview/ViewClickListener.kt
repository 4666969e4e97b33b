/*
 * Routes a click by mode: 0 reports onLocationPageTapped("location_page") to the listener, and any
 * other mode passes the view to the callback's onViewClicked.
 */
package com.library.zomato.ordering.location.search.recyclerview

import android.view.View

class ViewClickListener(val adapter: LocationSearchAdapter, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> adapter.listener?.onLocationPageTapped("location_page")
            else -> adapter.callback?.onViewClicked(v)
        }
    }
}
