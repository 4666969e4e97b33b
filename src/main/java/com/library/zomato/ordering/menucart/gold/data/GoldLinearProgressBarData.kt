/*
 * Pairs an optional button with an optional progress bar, read from the JSON keys "button" and
 * "progress".
 */
package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData

data class GoldLinearProgressBarData (
		@SerializedName("button")
		@Expose
		val buttonData: ButtonData? = null,
		@SerializedName("progress")
		@Expose
		val progressBarData: ProgressBarData? = null)
