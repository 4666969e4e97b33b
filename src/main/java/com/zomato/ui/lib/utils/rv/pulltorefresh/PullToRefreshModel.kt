package com.zomato.ui.lib.utils.rv.pulltorefresh

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Pull-to-refresh config holding a type and an untyped data payload. The JsonAdapter annotation
 * routes Gson parsing through PullToRefreshDeserializer.
 */
@JsonAdapter(PullToRefreshDeserializer::class)
data class PullToRefreshModel(
    @Expose
    @SerializedName("type")
    private val type: String? = null,

    @Expose
    @SerializedName("data")
    val data: Any? = null
) {
    companion object {

    }
}
