/*
 * Describes one tappable button in a restaurant section, filled from JSON keys such as text,
 * color, suffix_icon, prefix_icon, click_action and underline, with each field null when its key
 * is absent. As a data class it gets equals and hashCode over all eight constructor properties,
 * and it also extends BaseTrackingData and is a RestaurantSectionItem.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.RestaurantSectionItem
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.UnderlineButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class DeepLinkButtonData(
		@SerializedName("text") @Expose var text: String? = null,
		@SerializedName("type") @Expose var type: String? = null,
		@SerializedName("size") @Expose var size: String? = null,
		@SerializedName("color") @Expose var colorData: ColorData? = null,
		@SerializedName("suffix_icon") @Expose var suffixIcon: IconData? = null,
		@SerializedName("prefix_icon") @Expose var prefixIcon: IconData? = null,
		@SerializedName("click_action") @Expose var clickAction: ActionItemData? = null,
		@SerializedName("underline") @Expose val underlineData: UnderlineButtonData? = null
) : BaseTrackingData(), RestaurantSectionItem {
	/**
	 * Prints only the eight constructor properties, so nothing inherited from BaseTrackingData
	 * shows up in the output.
	 */
	override fun toString(): String {
		return "DeepLinkButtonData(text=$text, type=$type, size=$size, " +
				"colorData=$colorData, suffixIcon=$suffixIcon, " +
				"prefixIcon=$prefixIcon, clickAction=$clickAction, underlineData=$underlineData)"
	}
}
