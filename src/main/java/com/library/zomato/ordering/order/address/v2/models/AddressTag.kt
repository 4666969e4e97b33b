package com.library.zomato.ordering.order.address.v2.models

/**
 * One option of the address tag picker ("Home", "Work", "Other"...). The "other" option, which
 * carries its own text, is the default tag and shows a text field. Two options with the same
 * values are equal.
 */
data class AddressTag(
    val tagName: String,
    val tagSlug: String,
    val otherChecked: Boolean = false,
    val tagText: String = "",
) {
    val title: String
        get() = tagName

    val identifier: String
        get() = tagSlug

    val default: Boolean
        get() = otherChecked
}
