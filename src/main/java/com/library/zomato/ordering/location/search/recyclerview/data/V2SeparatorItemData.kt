/*
 * A separator row with an optional background colour and height in pixels; equals checks only the
 * class, so separators with different colours or heights still compare equal.
 */
package com.library.zomato.ordering.location.search.recyclerview.data

class V2SeparatorItemData(
    val bgColor: Int? = null,
    val heightInPx: Int? = null
) : LocationSearchRvData {

    override fun getType(): Int =
        LocationSearchRvData.V2_SEPARATOR

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false
        return true
    }
}
