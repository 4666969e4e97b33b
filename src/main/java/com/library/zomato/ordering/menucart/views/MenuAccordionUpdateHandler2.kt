/*
 * Forwards each accordion update to the fragment's updateAccordion, reading the fragment's adapter
 * at each call rather than capturing it.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData

internal class MenuAccordionUpdateHandler2(private val fragment: MenuFragment): (MenuAccordionUpdateData) -> Unit {
    override fun invoke(accordionUpdateData: MenuAccordionUpdateData) {
        fragment.updateAccordion(fragment.adapter, accordionUpdateData)
    }
}
