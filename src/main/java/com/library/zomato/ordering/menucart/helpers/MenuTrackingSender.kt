/*
 * Returns a suspend lambda for a CoroutineScope that builds a MenuTracking event and sends it.
 * Nothing is built or sent until that lambda is launched. At that point the event name, type,
 * restaurant id, receiver catalogue list, category, subcategory, story data and action source are
 * copied into a MenuTracking.Builder. The built event is then passed to Jumbo.execute in a block
 * that calls Jumbo.trackEvent. The receiver may be null and goes through unchanged as
 * catalogueListData.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.MenuTracking
import com.library.zomato.jumbo2.tables.data.CatalogueData
import com.library.zomato.jumbo2.tables.data.CategoryData
import com.library.zomato.jumbo2.tables.data.StoriesData
import com.library.zomato.jumbo2.tables.data.SubcategoryData
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

fun ArrayList<CatalogueData>?.senUnifiedMenuTrackingCall(eventName: MenuTracking.EventName, eventType: MenuTracking.EventType, resId: Int?, categoryListData: ArrayList<CategoryData>?, subcategoryListData: ArrayList<SubcategoryData>?, storyData: StoriesData?, actionSource: String?): (suspend CoroutineScope.() -> Unit) = {
    val trackingData = MenuTracking.Builder().apply {
        this.eventName = eventName
        this.eventType = eventType
        resID = resId
        catalogueListData = this@senUnifiedMenuTrackingCall
        this.categoryListData = categoryListData
        this.subcategoryListData = subcategoryListData
        this.storyData = storyData
        this.actionSource = actionSource
    }.build()

    Jumbo.execute { Jumbo.trackEvent(trackingData) }
}
