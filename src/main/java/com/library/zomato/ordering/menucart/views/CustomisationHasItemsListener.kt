/*
 * Tells the fragment's menu customisation actions, when present, that items exist.
 */
package com.library.zomato.ordering.menucart.views

class CustomisationHasItemsListener(private val fragment: BaseCartFragment) : (Unit) -> Unit  {
    override fun invoke(data: Unit) {
        fragment.menuCustomisationActions()?.hasItems()
    }

}
