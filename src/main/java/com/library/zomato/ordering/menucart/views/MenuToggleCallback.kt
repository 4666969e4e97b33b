/*
 * Passes the pair's string and boolean, in that order, to the accordion controller's updateState.
 */
package com.library.zomato.ordering.menucart.views

internal class MenuToggleCallback(private val fragment: MenuFragment) : (Pair<String, Boolean>) -> Unit {
    override fun invoke(updateData: Pair<String, Boolean>) {
        fragment.getAccordionController().updateState(updateData.first, updateData.second)
    }
}
