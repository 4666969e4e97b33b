/*
 * Forwards each accordion update to the fragment's updateAccordion, using the fragment's adapter
 * as read at each call, not at construction.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData

internal class MenuAccordionUpdateHandler(private val fragment: MenuFragment): (MenuAccordionUpdateData) -> Unit {
    override fun invoke(accordionUpdateData: MenuAccordionUpdateData) {
        fragment.updateAccordion(fragment.adapter, accordionUpdateData)
    }
}
