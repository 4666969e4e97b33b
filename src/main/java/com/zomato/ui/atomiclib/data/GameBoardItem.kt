/*
 * Describes a game board by its id, an AnimationPathItem background and a list of AssetPosition
 * entries.
 */
package com.zomato.ui.atomiclib.data

import java.io.Serializable

/**
 * Every field is read-only and may be null, including the asset list.
 */
data class GameBoardItem(
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("game_board_id")
    val gameBoardId: String? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("background")
    val background: AnimationPathItem? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("assets_position")
    val assetPosition: List<AssetPosition>? = null

) : Serializable
