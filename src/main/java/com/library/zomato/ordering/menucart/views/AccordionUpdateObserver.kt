/*
 * Forwards each accordion update, with this tab's adapter, to the parent MenuFragment; nothing
 * happens when the parent is not one.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData

internal class AccordionUpdateObserver(private val owner: MenuTabFragment) :
    (MenuAccordionUpdateData) -> Unit {
    override fun invoke(it: MenuAccordionUpdateData) {
        (owner.parentFragment as? MenuFragment)?.updateAccordion(owner.adapter, it)
    }
}
