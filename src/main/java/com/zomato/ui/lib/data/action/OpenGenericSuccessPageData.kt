package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * OpenGenericSuccessPageData - Defines the json structure of an action to open the generic success page.
 * @property bgImage Background image
 * @property startUIConfig The start configuration for the page
 * @property endUIConfig The end configuration for the page
 * @property successActionItemData The success action
 */

data class OpenGenericSuccessPageData(
    @Expose
    @SerializedName("bg_image")
    val bgImage: ImageData? = null,
    @Expose
    @SerializedName("start_ui_config")
    val startUIConfig: GenericSuccessPageUIConfig? = null,
    @Expose
    @SerializedName("end_ui_config")
    val endUIConfig: GenericSuccessPageUIConfig? = null,
    @Expose
    @SerializedName("success_action")
    val successActionItemData: ActionItemData? = null
) : BaseTrackingData(), ActionData
