/*
 * A separator row with no fields; equals checks only the class, so any two separators compare
 * equal in list comparisons.
 */
package com.library.zomato.ordering.location.search.recyclerview.data

class SeparatorItemData : LocationSearchRvData {
    override fun getType(): Int =
        LocationSearchRvData.SEPARATOR
        
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false
        return true
    }
}
