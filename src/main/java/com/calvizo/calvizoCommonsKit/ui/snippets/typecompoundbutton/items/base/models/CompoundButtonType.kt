package com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.models

import com.google.gson.annotations.SerializedName

/**
 * The kind of compound button an item behaves as.
 */
enum class CompoundButtonType {
    @SerializedName("checkbox")
    CHECKBOX,

    @SerializedName("radio")
    RADIO
}
