/*
 * Describes the leaderboard header: title, subtitle, a right tag and button, a prize info
 * container, and a sticky container.
 */
package com.library.zomato.ordering.leaderboard.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * All six fields default to null, so any of them may be absent from the JSON;
 * prizeInfoItemContainer is read from the "item_container" key, so searches by property name will
 * not match the JSON.
 */
data class LeaderBoardHeaderData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("right_tag") val rightTag: TagData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("item_container") val prizeInfoItemContainer: PrizeInfoItemContainer? = null,
    @Expose @SerializedName("sticky_container") val stickyContainer: StickyLeaderBoardHeaderData? = null
): Serializable
