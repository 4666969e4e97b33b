/*
 * Gson model pairing a rating snippet with an optional right-hand button; both fields default to
 * null.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type12

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData

import java.io.Serializable

/**
 * Java serialization of this class succeeds only if both field types are serializable too.
 */
data class RatingContainerData(
    @Expose @[SerializedName("rating")]
    val ratingData: RatingSnippetItemData? = null,
    @Expose @[SerializedName("right_button")]
    val rightButton: ButtonData? = null
): Serializable
