/*
 * Sends one viewed event for a strip on each call. The event name is chosen from source, the item
 * details are attached as JSON, and source itself is stored in var4.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.menucart.rv.data.SuperHitItemDetails
import com.zomato.commons.network.BaseGsonParser
import com.library.zomato.commonskit.communicator

internal fun trackO2MenuSuperHitViewed(source: String, resId: Int?, totalItemCount: String, itemDetails: List<SuperHitItemDetails?>?){
    EventRecord.builder().apply {
        // Only an exact match picks the superhit name: "source_superhit" gives
        // O2MenuSuperHitViewed, while any other value, including an empty string, gives
        // O2MenuRailViewed.
        eventName = if (source == "source_superhit") "O2MenuSuperHitViewed" else "O2MenuRailViewed"
        var1 = resId.toString()
        var2 = totalItemCount
        // Fails while the communicator has not been initialised yet
        communicator
        var3 = BaseGsonParser.toJson(itemDetails, "Zomato")
        // Keeping source here lets rail events still record which source produced them.
        var4 = source
    }.send()
}
