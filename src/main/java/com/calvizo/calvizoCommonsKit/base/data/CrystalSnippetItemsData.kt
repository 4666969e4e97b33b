package com.calvizo.calvizoCommonsKit.base.data

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One item of a crystal page: the snippet type and its data, which the type decides how to read.
 */
data class CrystalSnippetItemsData(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("snippet_data") var snippetData: Any? = null
) : BaseWidgetData()
