/*
 * Renders offline booking rows in a recycler list. It inflates the row layout, fills the four
 * texts from the item, and sets a click listener that carries the status screen parameters and the
 * page data parsed from item.data. All per-item work happens at bind time, so each rebind replaces
 * the previous listener.
 */
package com.zomato.dining.zomatoPayV3.statusPage.offlineItem

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusInitModel
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.itemWidth
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import java.util.HashMap

class OfflineTRBookingItemVR(val layoutVariant: Int = 1) :
        ViewRenderer<OfflineTRBookingItemData, OfflineTRBookingViewHolder>(OfflineTRBookingItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): OfflineTRBookingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.offline_dining_booking, parent, false)
        // Only variant 2 calls itemWidth. The default 1 keeps the width set by the inflated
        // layout.
        if (layoutVariant == 2) {
            view.itemWidth(1.0f, layoutVariant)
        }
        return OfflineTRBookingViewHolder(view)
    }

    override fun bindView(item: OfflineTRBookingItemData, holder: OfflineTRBookingViewHolder?) {
        super.bindView(item, holder)
        holder?.apply {
            title.setText(item.resName)
            subtitle.setText(item.address)
            rightTitle.setText(item.time)
            rightSubtitle.setText(item.date)

            // A new map is built on every bind, so each listener keeps the order_id of the item it
            // was bound with.
            val extraParamMap = HashMap<String, String>().apply {
                put("service_type", ZPayDiningStatusInitModel.ServiceType.DINING.toString())
                put("booking_source", "BookingSourceZomato")
                put("source", "offline")
                put("order_id", item.bookingId)
            }

            // Parsing runs on every bind, not on click.
            val pageData = CommonsKitHelper.toDataClass(ZPayDiningStatusPageData::class.java, item.data)

            itemView.setOnClickListener(BookingClickListener(extraParamMap, pageData, this, item))
        }

    }
}
