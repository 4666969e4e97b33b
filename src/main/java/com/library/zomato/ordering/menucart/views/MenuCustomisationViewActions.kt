/*
 * Contract for a customisation view: expansion, item presence and refresh.
 */
package com.library.zomato.ordering.menucart.views

interface MenuCustomisationViewActions {
    fun isExpanded(): Boolean
    fun refresh()
    fun hasItems(): Boolean
}
