/*
 * Gson-parsed content of the total savings snippet: title, subtitle and value texts plus a
 * full-width flag. isFullWidth defaults to false, and the view also treats a JSON null as false.
 * bgColor has no Expose or SerializedName annotation and overrides BackgroundColorHolder.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeTotalSavings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class TotalSavingsData(
    @Expose @SerializedName(value = "title") val title: ZTextData? = null,
    @Expose @SerializedName(value = "subtitle") val subtitle: ZTextData? = null,
    @Expose @SerializedName(value = "value") val value: ZTextData? = null,
    @Expose @SerializedName(value = "is_full_width") val isFullWidth: Boolean? = false,
    override var bgColor: ColorData? = null
) : UniversalRvData, BackgroundColorHolder
