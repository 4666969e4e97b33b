package com.zomato.ui.lib.snippets

import com.google.gson.annotations.SerializedName

/**
 * Direction in which a snippet lays out its children.
 */
enum class Orientation {
    @SerializedName("horizontal")
    HORIZONTAL,

    @SerializedName("vertical")
    VERTICAL
}
