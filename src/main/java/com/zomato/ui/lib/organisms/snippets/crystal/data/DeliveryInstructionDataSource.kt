/*
 * Names the screens that can ask for delivery instructions, mapping each one to its wire string.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * value matches each constant's serialized name.
 */
enum class DeliveryInstructionDataSource(val value: String) {
    @SerializedName("O2_CART")
    @Expose
    CART("O2_CART"),

    @SerializedName("O2_CRYSTAL")
    @Expose
    CRYSTAL("O2_CRYSTAL"),

    @SerializedName("ADDRESS_BOOK")
    @Expose
    ADDRESS_BOOK("ADDRESS_BOOK")
}
