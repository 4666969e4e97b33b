/*
 * Describes one ctl entry parsed by Gson and shown as a card in a horizontal list, with a fixed
 * view type and vertical padding taken from a dimension resource. Its impression tracking reports
 * the ads metadata and sends a collection_impression event carrying the id and name. It then marks
 * itself as tracked, so shouldTrack returns false afterwards.
 */
package com.application.zomato.search.events.model

import com.application.zomato.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CtlItemData
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SpacingProvider
import com.zomato.ui.atomiclib.utils.rv.data.ImpressionTrackable
import com.zomato.zdatakit.restaurantModals.KeyValue

class EventCtl(
    @SerializedName("ctl_id") @Expose val ctlId: Int?,
    @SerializedName("name") @Expose val ctlName: String?,
    @SerializedName("img_url") @Expose override val imageUrl: String? = "",
    @SerializedName("deeplink") @Expose val deeplink: String? = "",
    @SerializedName("ads_meta_data") @Expose val adsMetaDeta: ArrayList<KeyValue>? = null
) : HorizontalRvListItemData(10), CtlItemData, ImpressionTrackable,
    SpacingProvider {

    override fun getTopSpacing(): Int =
        ResourceUtils.h(R.dimen.nitro_side_padding)

    /**
     * Bottom padding mirrors the top, so the two always match.
     */
    override fun getBottomSpacing(): Int =
        getTopSpacing()

    // -2147483647 leaves the side spacing unspecified
    override fun getLeftSpacing(): Int =
        -2147483647

    override fun getRightSpacing(): Int =
        -2147483647

    override fun getType(): Int = 10

    /**
     * Once trackImpression has run, this returns false until isTracked is set back to false.
     */
    override fun shouldTrack(): Boolean = !isTracked
    var isTracked = false

    override fun trackImpression(position: Int) {
        ZTracker.trackImpression(adsMetaDeta)
        EventRecord.builder().apply {
            eventName = "collection_impression"
            // A null id or name is sent as an empty string rather than the text null.
            primaryValue = ctlId?.toString() ?: ""
            secondaryValue = ctlName ?: ""
        }.send()
        isTracked = true
    }
}
