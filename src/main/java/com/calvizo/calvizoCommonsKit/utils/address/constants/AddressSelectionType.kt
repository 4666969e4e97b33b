package com.calvizo.calvizoCommonsKit.utils.address.constants

import com.google.gson.annotations.SerializedName

/**
 * The screen the address picker was opened from.
 */
enum class AddressSelectionType {
    @SerializedName("source_feed")
    SOURCE_FEED
}
