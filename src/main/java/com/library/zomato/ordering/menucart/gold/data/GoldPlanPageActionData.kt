/*
 * Carries header text, an image, a button, string params and a page type as an ActionData, so it
 * can be passed wherever ActionData is accepted.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData

import java.util.HashMap

data class GoldPlanPageActionData(
			@SerializedName("header_title")
			@Expose
			val title: String? = null,
			@SerializedName("header_subtitle")
			@Expose
			val subtitle: String? = null,
			@SerializedName("image")
			@Expose
			val image: ImageData? = null,
			@SerializedName("button")
			@Expose
			val button: ButtonData? = null,
			@SerializedName("params")
			@Expose
			var params: HashMap<String, String>? = null,
			@SerializedName("page_type")
			@Expose
			val pageType: String? = null
	) : ActionData
