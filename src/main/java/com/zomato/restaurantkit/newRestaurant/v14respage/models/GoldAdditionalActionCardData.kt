/*
 * An additional action card that carries only an optional RedData from red_data and defines
 * equality by that field alone.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.data.RedData

class GoldAdditionalActionCardData(
        @Expose
        @SerializedName("red_data")
        private val redData: RedData? = null) : BaseAdditionalActionCardData() {

	/**
	 * Ignores anything inherited from BaseAdditionalActionCardData, so two cards whose redData are
	 * both null are equal, and hashCode gives 0 for each, which keeps the two consistent.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is GoldAdditionalActionCardData) return false
		if (redData != other.redData) return false
		return true
	}

	override fun hashCode(): Int {
		return redData?.hashCode() ?: 0
	}

	override fun toString(): String {
		return "GoldAdditionalActionCardData(redData=$redData)"
	}
}
