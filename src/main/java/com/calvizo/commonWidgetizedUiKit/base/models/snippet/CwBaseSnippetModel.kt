package com.calvizo.commonWidgetizedUiKit.base.models.snippet

import com.calvizo.commonWidgetizedUiKit.base.models.snippet.layoutconfig.CwLayoutDetails
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * One snippet of a widgetized page: its data, its tracking and its layout.
 */
data class CwBaseSnippetModel(
    @SerializedName("data") @Expose val data: UniversalRvData? = null,
    @SerializedName("tracking") @Expose val tracking: Any? = null,
    @SerializedName("layout_details") @Expose val layoutDetails: CwLayoutDetails? = null
) : Serializable
