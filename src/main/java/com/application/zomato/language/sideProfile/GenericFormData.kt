/*
 * Gson-mapped body of a form screen: header, filter info, a list of snippets, a checkbox model and
 * a bottom button, all nullable and on top of BaseTrackingData.
 */
package com.application.zomato.language.sideProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.BottomButtonData
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.snippets.SnippetResponseData

data class GenericFormData(
    @SerializedName("header") @Expose val header: ProfileHeaderData? = null,
    @SerializedName("filter_info") @Expose val filterInfo: SearchData.FilterInfo? = null,
    @SerializedName("items") @Expose val items: List<SnippetResponseData>? = null,
    @SerializedName("checkbox") @Expose val checkboxData: CheckBoxModel?=null,
    @SerializedName("bottom_button", alternate = ["bottom_container"])
    @Expose
    val bottomButton: BottomButtonData? = null
) : BaseTrackingData()
