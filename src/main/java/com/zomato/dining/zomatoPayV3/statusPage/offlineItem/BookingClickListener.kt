/*
 * Handles a tap on an offline booking row by opening the dining status screen for that booking and
 * then logging a tracking event with the booking id. Everything it needs (the parameter map, the
 * parsed page data, the holder and the item) is captured when the row is bound, so the click
 * itself does no parsing.
 */
package com.zomato.dining.zomatoPayV3.statusPage.offlineItem

import android.content.Intent
import android.view.View
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusActivity
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusInitModel
import java.util.HashMap

class BookingClickListener(val extraParamMap: HashMap<String, String>, val pageData: ZPayDiningStatusPageData?,
                           val holder: OfflineTRBookingViewHolder, val item: OfflineTRBookingItemData) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The source is fixed to "offline", the third argument is null, and pageData is passed as
        // given, which can be null.
        val model = ZPayDiningStatusInitModel(
                "offline",
                extraParamMap,
                null,
                pageData)
        // The context comes from the holder's row view, not from v, so the nullable click argument
        // is never used.
        holder.itemView.context.startActivity(Intent(holder.itemView.context, ZPayDiningStatusActivity::class.java)
                .putExtra("init_model", model))
        AeroBarTrackingHelper.trackEvent(
                "booking_clicked_from_error_page", item.bookingId,
                "", "")

    }

}
