/*
 * Gson-parsed action carrying a restaurant's id, name, cuisine, locality and rating snippet, plus
 * flags for medio and mezzo support and the mezzo provider.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. A key missing
 * from the JSON keeps its default, but an explicit JSON null still replaces false with null.
 */
data class OpenTableReservationActionData(
    @SerializedName("res_id")
    @Expose
    val resId: String? = null,
    @SerializedName("is_medio_supported")
    @Expose
    val isMedioSupported: Boolean? = false,
    @SerializedName("is_mezzo_supported")
    @Expose
    val isMezzoSupported: Boolean? = false,
    @SerializedName("mezzo_provider")
    @Expose
    val mezzoProvider: String? = null,
    @SerializedName("res_name")
    @Expose
    val resName: String? = null,
    @SerializedName("cuisine_type")
    @Expose
    val cuisineType: String? = null,
    @SerializedName("locality_verbose")
    @Expose
    val localityVerbose: String? = null,
    @SerializedName("rating_snippet")
    @Expose
    val ratingSnippetItemData: RatingSnippetItemData? = null
) : ActionData
