package com.library.zomato.ordering.data

/**
 * The "view_type" values of a modifier group's listing config.
 */
enum class ChooseModifierGroupMetadataViewType(val value: String) {
    V3("v3")
}
