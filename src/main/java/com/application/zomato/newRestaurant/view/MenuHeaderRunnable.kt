/*
 * Wraps a toolbar layout update for the given helper and header data in a Runnable, so it can run
 * later.
 */
package com.application.zomato.newRestaurant.view

import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData

class MenuHeaderRunnable(val helper: ResMenuCartToolbarSectionHelper, val headerData: MenuHeaderData) :
    Runnable {
    override fun run() {
        ResMenuCartToolbarSectionHelper.updateToolbarLayout(helper, headerData)
    }
}
