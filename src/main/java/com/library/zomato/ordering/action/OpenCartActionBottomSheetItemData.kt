/*
 * Bottom sheet content parsed by Gson: a header, snippet items and a bottom button, plus tracking
 * fields inherited from BaseTrackingData.
 */
package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Both the items list and each entry in it may be null, so readers must handle both.
 */
data class OpenCartActionBottomSheetItemData(
    @SerializedName("header") @Expose val header: GenericBottomSheetData.Header? = null,
    @SerializedName("items") @Expose val items: ArrayList<SnippetResponseData?>? = null,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData? = null
) : BaseTrackingData()
