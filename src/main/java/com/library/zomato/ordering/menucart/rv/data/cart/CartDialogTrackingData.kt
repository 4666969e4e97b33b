package com.library.zomato.ordering.menucart.rv.data.cart

import java.io.Serializable

/**
 * A tracking event sent when a cart dialog is acted on: the event name and up to sixteen values,
 * sent in order as its vars.
 */
class CartDialogTrackingData(
    val eName: String = "",
    val var1: String? = null,
    val var2: String? = null,
    val var3: String? = null,
    val var4: String? = null,
    val var5: String? = null,
    val var6: String? = null,
    val var7: String? = null,
    val var8: String? = null,
    val var9: String? = null,
    val var10: String? = null,
    val var11: String? = null,
    val var12: String? = null,
    val var13: String? = null,
    val var14: String? = null,
    val var15: String? = null,
    val var16: String? = null,
    val isPickup: Boolean = false
) : Serializable
