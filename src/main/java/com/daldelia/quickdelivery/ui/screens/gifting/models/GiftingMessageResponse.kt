/*
 * Wraps the "snippets" JSON list of UniversalRvData items, and unlike the other gift models this
 * field is non-null with no default.
 */
package com.daldelia.quickdelivery.ui.screens.gifting.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class GiftingMessageResponse(
    @SerializedName("snippets")
    @Expose
    val snippets: List<UniversalRvData>
) : Serializable
