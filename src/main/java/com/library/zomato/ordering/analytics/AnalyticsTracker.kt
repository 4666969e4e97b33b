/*
 * Builds analytics event records and sends them through Jumbo. trackEvent is the one path that
 * sends: it renames the event for pickup flows, copies up to twenty-one string values and two
 * optional extras onto an EventRecordBuilder, then builds the record and sends it.
 * trackEventWithDefaults and trackCartDialog only map their inputs onto trackEvent's parameters,
 * and logInMapping forwards a tagged message to AtomicLibGlobals.
 */
package com.library.zomato.ordering.analytics

import android.support.v4.media.e
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

/**
 * A singleton with no state: each method sends or logs at once and keeps nothing between calls.
 */
object AnalyticsTracker {

    /**
     * Sends one event per call. Every parameter after eventName has a default, but without
     * JvmOverloads a Java caller of this static method must still pass every argument.
     */
    @JvmStatic
    fun trackEvent(
        eventName: String,
        var1: String? = "",
        var2: String? = "",
        var3: String? = "",
        var4: String? = "",
        var5: String? = "",
        var6: String? = "",
        var7: String? = "",
        var8: String? = "",
        var9: String? = "",
        var10: String? = "",
        var11: String? = "",
        var12: String? = "",
        var13: String? = "",
        var14: String? = "",
        var15: String? = "",
        var16: String? = "",
        var17: String? = "",
        var18: String? = "",
        var19: String? = "",
        var20: String? = "",
        var21: String? = "",
        isPickup: Boolean? = false,
        configMode: String? = "",
        cartType: String? = "",
    ) {
        // Pickup events get a "PU" prefix, replacing a leading "O2" when present
        val modifiedEventName = if (isPickup == true && eventName.length > 2) {
            // Only isPickup == true triggers the rename, so null acts like false, and names of two
            // characters or fewer stay as they are; for example "O2CartViewed" becomes
            // "PUCartViewed".
            if (eventName.startsWith("O2")) {
                "PU" + eventName.substring(2)
            } else {
                e.q("PU", eventName)
            }
        } else {
            eventName
        }

        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = modifiedEventName
        // Values are copied as given: an omitted argument arrives as an empty string, while an
        // explicit null reaches the builder as null.
        builder.var1 = var1
        builder.var2 = var2
        builder.var3 = var3
        builder.var4 = var4
        builder.var5 = var5
        builder.var6 = var6
        builder.setVar(7, var7)
        builder.setVar(8, var8)
        builder.setVar(9, var9)
        builder.setVar(10, var10)
        builder.setVar(11, var11)
        builder.setVar(12, var12)
        builder.setVar(13, var13)
        builder.setVar(14, var14)
        builder.setVar(15, var15)
        builder.setVar(16, var16)
        builder.setVar(17, var17)
        builder.setVar(18, var18)
        builder.setVar(19, var19)
        builder.setVar(20, var20)
        builder.setVar(21, var21)
        // The cart's config mode, when given, travels in the extras folded into var6.
        if (!configMode.isNullOrEmpty()) builder.extras["config_mode"] = configMode
        // The cart's type, when given, travels in the same extras.
        if (!cartType.isNullOrEmpty()) builder.extras["cart_type"] = cartType
        // Both extras have to be set before this point, because the record is built and sent only
        // once, here.
        Jumbo.sendEvent(builder.build())
    }

    /**
     * A cart event: the named values fill var1 to var10 in order, and pickup carts get the "PU"
     * prefix as in trackEvent.
     */
    fun trackEventWithDefaults(
        eventName: String,
        var1: String? = "",
        var2: String? = "",
        var3: String? = "",
        var4: String? = "",
        var5: String? = "",
        var6: String? = "",
        var7: String? = "",
        var8: String? = "",
        var9: String? = "",
        var10: String? = "",
        isPickupFlow: Boolean? = false,
    ) = trackEvent(
        eventName, var1, var2, var3, var4, var5, var6, var7, var8, var9, var10, isPickup = isPickupFlow
    )

    /**
     * Passes the dialog's event name, var1 to var16 and its pickup flag; var17 to var21,
     * configMode and cartType keep their empty-string defaults.
     */
    fun trackCartDialog(cartDialogTrackingData: CartDialogTrackingData) {
        trackEvent(
            eventName = cartDialogTrackingData.eName,
            var1 = cartDialogTrackingData.var1,
            var2 = cartDialogTrackingData.var2,
            var3 = cartDialogTrackingData.var3,
            var4 = cartDialogTrackingData.var4,
            var5 = cartDialogTrackingData.var5,
            var6 = cartDialogTrackingData.var6,
            var7 = cartDialogTrackingData.var7,
            var8 = cartDialogTrackingData.var8,
            var9 = cartDialogTrackingData.var9,
            var10 = cartDialogTrackingData.var10,
            var11 = cartDialogTrackingData.var11,
            var12 = cartDialogTrackingData.var12,
            var13 = cartDialogTrackingData.var13,
            var14 = cartDialogTrackingData.var14,
            var15 = cartDialogTrackingData.var15,
            var16 = cartDialogTrackingData.var16,
            isPickup = cartDialogTrackingData.isPickup,
        )
    }

    /**
     * Leaves a tagged line in the app's log (tag, then what happened), e.g. a dialog being cancelled.
     */
    @JvmStatic
    fun logInMapping(tag: String, message: String) = AtomicLibGlobals.logTagged(tag, message)
}
