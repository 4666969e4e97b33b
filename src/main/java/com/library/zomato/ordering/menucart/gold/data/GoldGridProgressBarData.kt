/*
 * Holds a title, a subtitle and a progress bar for a grid cell, each optional and mapped from
 * JSON.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData

data class GoldGridProgressBarData(
			@SerializedName("title")
			@Expose
			val titleData: TextData? = null,
			@SerializedName("subtitle1")
			@Expose
			val subtitleData: TextData? = null,
			@SerializedName("progress_bar")
			@Expose
			val progressBarData: ProgressBarData? = null)
