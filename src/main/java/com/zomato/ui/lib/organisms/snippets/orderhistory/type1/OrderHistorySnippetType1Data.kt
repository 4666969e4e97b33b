/*
 * Describes one order-history list item as Gson reads it: the server's title, info and status
 * containers, a click action and optional card styling. It can sit in a universal recycler list,
 * carries tracking data through its base class and exposes spacing through
 * SpacingConfigurationHolder.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The three containers have no defaults, so code that builds this directly must pass them, even as
 * null; every other field defaults to null.
 */
data class OrderHistorySnippetType1Data(
    @Expose
    @SerializedName("title_container")
    val titleContainer: OrderHistorySnippetTitleContainer?,
    @Expose
    @SerializedName("info_container")
    val infoContainer: OrderHistorySnippetInfoContainer?,
    @Expose
    @SerializedName("status_container")
    val statusContainer: OrderHistorySnippetStatusContainer?,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("disable_shadow")
    val disableShadow: Boolean? = null,
    @Expose
    @SerializedName("enable_border")
    val enableBorder: Boolean? = null,
    @Expose
    @SerializedName("corner_radius")
    val cornerRadius: Int? = null,
    override val spacingConfiguration: SpacingConfiguration? = null
) : BaseTrackingData(), UniversalRvData, SpacingConfigurationHolder
