/*
 * Bundles what an instruction bottom sheet shows: a title, list items and optional bottom text,
 * plus a tab id, a cash-order flag, a source and a res id read from JSON.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

class InstructionsDataWrapper(
    val title: String?,
    @SerializedName("type") @Expose val bottomSheetType: InstructionBottomSheetType,
    val dataList: List<UniversalRvData>?,
    val bottomText: TextData? = null,
    @SerializedName("tab_id") @Expose val tabId: String? = null,
    @SerializedName("is_cash_order") @Expose val isCashOrder: Boolean = false,
    @SerializedName("source") @Expose val source: InstructionsDataSource? = null,
    @SerializedName("res_id") @Expose val resId: Int? = null,

) : Serializable
