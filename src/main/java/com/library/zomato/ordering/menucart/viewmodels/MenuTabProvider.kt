/*
 * Gives implementers a way to hand out the menu tab's view model.
 */
package com.library.zomato.ordering.menucart.viewmodels

interface MenuTabProvider {
    fun getMenuTabFragmentViewModel(): MenuTabFragmentViewModelImpl
}
