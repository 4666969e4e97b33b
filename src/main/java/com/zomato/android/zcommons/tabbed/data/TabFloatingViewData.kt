package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.JsonAdapter
import java.io.Serializable

/**
 * A view that floats over the home tabs (a toggle, a video, a button or an image); data holds the
 * payload parsed for its type. Built by TabFloatingViewJsonDeserializer.
 */
@JsonAdapter(TabFloatingViewJsonDeserializer::class)
class TabFloatingViewData(
    val floatingViewId: String? = null,
    val floatingViewType: String? = null,
    val data: Serializable? = null,
    val config: Config? = null
) : Serializable {
    val floatingViewData: Serializable?
        get() = data
}
