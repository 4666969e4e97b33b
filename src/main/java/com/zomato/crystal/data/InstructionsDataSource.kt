/*
 * Names where instructions come from; each constant's value equals its serialized JSON name.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class InstructionsDataSource(val value: String) {
    @SerializedName("O2_CART") @Expose CART("O2_CART"),
    @SerializedName("O2_CRYSTAL") @Expose CRYSTAL("O2_CRYSTAL")
}
