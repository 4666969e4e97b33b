/*
 * Lets the span grid layout manager read items from the activity's adapter. A missing adapter, a
 * missing item or a non-UniversalRvData item gives null.
 */
package com.application.zomato.language.sideProfile

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class SpanConfigProvider(activity: GenericFormActivity) :
    SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {

    val activity = activity


    override fun getItemAtPosition(position: Int): Any? =
        activity.adapter?.getItemOrNull(position) as? UniversalRvData

}
