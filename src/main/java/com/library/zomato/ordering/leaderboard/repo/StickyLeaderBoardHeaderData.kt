/*
 * Pairs the top and bottom header data of a sticky leaderboard header, read from top_container and
 * bottom_container.
 */
package com.library.zomato.ordering.leaderboard.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Either half can be null on its own when its key is missing.
 */
data class StickyLeaderBoardHeaderData(
    @SerializedName("top_container")
    @Expose
    val topHeader: LBTopHeaderData? = null,
    @SerializedName("bottom_container")
    @Expose
    val bottomHeader: LBBottomHeaderData? = null
) :
    Serializable
