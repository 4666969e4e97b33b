/*
 * Adds list identity and ads impression tracking to a parsed event, using its id as both the data
 * id and the content.
 */
package com.application.zomato.search.events.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.ui.android.mvvm.recyclerview.DataIdentifiable
import com.zomato.ui.atomiclib.utils.rv.data.ImpressionTrackable
import com.zomato.zdatakit.restaurantModals.KeyValue
import com.zomato.zdatakit.restaurantModals.ZEvent

class EventData : ZEvent(), DataIdentifiable, ImpressionTrackable {

    override fun getDataId() = id.toString()

    override val content get() = id.toString()

    @Expose
    @SerializedName("ads_meta_data")
    var adsMetaDeta: ArrayList<KeyValue>? = null
        private set


    override fun shouldTrack(): Boolean = !isTracked

    /**
     * View type 1024 sets events apart from the date row, which uses 1025.
     */
    override fun getType(): Int = 1024

    var isTracked = false

    /**
     * Marks the event as tracked after passing on its ads metadata, so shouldTrack then returns
     * false.
     */
    override fun trackImpression(position: Int) {
        ZTracker.trackImpression(adsMetaDeta)
        isTracked = true
    }

}
