/*
 * Holds plain-string texts and a required integer source for a Gold unlock popup; it is
 * Serializable.
 */
package com.library.zomato.ordering.menucart.gold.data

import java.io.Serializable

data class GoldUnlockPopupData(
    val name: String? = null,
    val orderGoldUnlockMessage: String? = null,
    val orderSdkGoldUnlockingTitle: String? = null,
    val source: Int
) : Serializable
