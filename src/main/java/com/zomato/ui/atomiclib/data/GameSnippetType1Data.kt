package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A board game snippet: the boards, the catalogue of assets they place, and the asset that moves
 * along its animation path, with a title, a subtitle and a background color.
 */
open class GameSnippetType1Data(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("game_boards") @Expose val gameBoards: List<GameBoardItem>? = null,
    @SerializedName("asset_catalogue") @Expose val assetCatalogue: List<AnimationPathItem>? = null,
    @SerializedName("animating_asset") @Expose val animatingAsset: AnimationPathItem? = null,
) : BaseSnippetData(), UniversalRvData
