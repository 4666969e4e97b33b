/*
 * Callbacks that ask whether a search item may be selected and report changes in selection state.
 */
package com.application.zomato.location.address.bottomsheet

interface LocationSearchListener {

    fun canSelect(item: SearchItem): Boolean

    fun onSelectedChanged(isSelected: Boolean)
}
