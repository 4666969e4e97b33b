/*
 * Gson model for one point on an animation path: the asset, catalogue and board ids it refers to,
 * its integer centre coordinates, and an optional click action and tag.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * The centerX and centerY JSON keys are camel case, unlike the snake_case keys of the other
 * fields, so the payload must use those exact names.
 */
data class AssetPosition(
    @SerializedName("asset_catalogue_id")
    @Expose
    val assetCatalogueId : String? = null,

    @SerializedName("asset_id")
    @Expose
    val assetId: String? = null,

    @SerializedName("game_board_id")
    @Expose
    val gameBoardId: String? = null,

    @SerializedName("centerX")
    @Expose
    val centerX: Int? = null,

    @SerializedName("centerY")
    @Expose
    val centerY: Int? = null,

    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,

    @SerializedName("tag")
    @Expose
    val tag: TagData? = null,
) : Serializable
