/*
 * Describes one tab as read from JSON: whether it is selected, its snippets, its title and its
 * right button. It also inherits tracking data from BaseTrackingData.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

class TabResponseData : BaseTrackingData(), HasTitleData {

	/**
	 * This defaults to false, not null, when the JSON has no "is_selected" key.
	 */
	@SerializedName("is_selected")
	@Expose
	val isSelected: Boolean? = false

	@SerializedName("snippets")
	@Expose
	var snippets: List<SnippetResponseData>? = null
		/**
		 * The private setters leave these fields read-only to other code, while Gson can still
		 * fill them by reflection.
		 */
		private set

	@SerializedName("title")
	@Expose
	override var titleData: TextData? = null
		private set

	@SerializedName("right_button")
	@Expose
	var rightButton: ButtonData? = null
		private set
}
