/*
 * Holds a floating button's tag, click action and linear progress bar, each optional and mapped
 * from JSON by its serialized name.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData

data class GoldFabData (
		@SerializedName("tag")
		@Expose
		val titleData: TagData? = null,
		@SerializedName("click_action")
		@Expose
		val clickAction: ActionItemData? = null,
		@SerializedName("progress_bar_linear")
		@Expose
		val progressBarData: ProgressBarData? = null,
		var source: Int)
