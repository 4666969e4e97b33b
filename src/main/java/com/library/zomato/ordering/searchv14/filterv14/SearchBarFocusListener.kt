package com.library.zomato.ordering.searchv14.filterv14

import android.view.View
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.locationkit.utils.LocationHelper

/**
 * Focus listener of the filter sheet's search bar: a tap into the search (focus gained) is tracked
 * as FilterModalSearchTapped, as the dining filter sheet does. Losing focus does nothing.
 */
class SearchBarFocusListener(private val fragment: FilterV14Fragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) return
        val builder = EventRecord.Builder()
        builder.eventName = "FilterModalSearchTapped"
        builder.var1 = fragment.getFilterTrackingId()
        builder.var2 = LocationHelper.getPlace()?.placeId
        builder.var3 = LocationHelper.getPlace()?.placeType
        Jumbo.sendEvent(builder.build())
    }
}
