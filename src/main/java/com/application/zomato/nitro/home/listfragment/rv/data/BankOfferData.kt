/*
 * Turns a nullable BankOffer into a horizontal-list item. The title, icon and subtitle become the
 * base display fields, with empty strings when the offer or a value is missing. When shown, the
 * offer also logs its own named impression event after the base tracking.
 */
package com.application.zomato.nitro.home.listfragment.rv.data

import android.text.TextUtils
import com.application.zomato.nitro.home.data.BankOffer
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.android.mvvm.data.BaseHRVRestaurantData

class BankOfferData(offer: BankOffer?) : BaseHRVRestaurantData<BankOffer>(6) {

    init {
        innerData = offer
        resName = offer?.title ?: ""
        resImageURL = offer?.icon ?: ""
        descriptionText = offer?.subtitle ?: ""
    }

    override fun trackImpression(pageType: Int) {
        super.trackImpression(pageType)
        val impressionEvent = innerData?.impressionEname

        // Null and empty event names both skip this logging; super.trackImpression has already run
        // either way.
        if (!TextUtils.isEmpty(impressionEvent)) {
            val builder = EventRecord.Builder()
            builder.eventName = impressionEvent
            // var1 and var2 both carry a city id, one from the location helper and one from saved
            // preferences.
            builder.var1 = LocationHelper.getCityId().toString()
            builder.var2 = BasePreferencesManager.getCityId().toString()
            builder.var3 = LocationHelper.getEntityType()
            builder.var4 = LocationHelper.getEntityId().toString()
            Jumbo.logTaggedEvent(builder.build(), "")
        }
    }
}
