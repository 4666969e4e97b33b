/*
 * Lets the span grid layout manager look up the menu fragment's adapter item at a position; a
 * missing adapter yields null.
 */
package com.application.zomato.newRestaurant.view.fragments

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class MenuSeeAllItemProvider(private val menuSeeAllFragment: MenuSeeAllFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {

    override fun getItemAtPosition(position: Int): Any? {
        return menuSeeAllFragment.adapter?.getItemOrNull(position)
    }
}
