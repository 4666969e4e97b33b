/*
 * Flattens a page response into two parallel lists, one of snippet data and one of layout details.
 * Tracking is attached to snippets whose data supports it, and no pagination is exposed.
 */
package com.calvizo.commonWidgetizedUiKit.ui.model

import com.calvizo.calvizoCommonsKit.models.Pagination
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.CwBasePageResponse
import com.calvizo.commonWidgetizedUiKit.ui.data.WidgetizedPageData
import com.zomato.commons.network.BaseGsonParser
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class WidgetizedPageModel(response: CwBasePageResponse) : WidgetizedPageData {

    val snippetData = ArrayList<UniversalRvData>()
    override val layoutDetails = ArrayList<Any?>()

    init {
        // Snippets without data are skipped for both lists, which keeps the lists index-aligned.
        // For example, snippets with data, none and data give two entries in each list.
        response.response?.snippets?.let { snippets ->
            snippets.forEach {
                val universalRvData = it.data
                val trackingData = it.tracking
                if (universalRvData != null) {
                    if (trackingData != null) {
                        (universalRvData as? BaseTrackingData)?.let {data ->
                            val jsonString = BaseGsonParser.toJson(trackingData,"QuickDelivery")
                            val eventNames: TrackingData.EventNames = TrackingData.EventNames(
                                extraData = mapOf("calvizo_commons_tracking" to jsonString)
                            )
                            data.trackingDataList = listOf(
                                TrackingData(
                                    commonPayload = jsonString,
                                    eventNames = eventNames
                                )
                            )
                        }
                    }
                    snippetData.add(universalRvData)
                    layoutDetails.add(it.layoutDetails)
                }
            }
        }
    }

    /**
     * Points at the list filled in init, which runs before this initializer.
     */
    override val dataList: List<UniversalRvData> = snippetData

    /**
     * Always null, so this model gives no pagination details.
     */
    override val pagination: Pagination? = null
}
