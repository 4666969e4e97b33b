/*
 * Opens the search page with an empty query from the fragment's activity, and does nothing when no
 * activity is attached.
 */
package com.library.zomato.ordering.menucart.views

internal class MenuTabFragmentActivityMessageObserver(private val fragment: MenuTabFragment) :
    (Void?) -> Unit {
    override fun invoke(v: Void?) {
        fragment.activity?.let {
            com.library.zomato.ordering.init.OrderingActions.instance?.openSearchPage(it, "")
        }
    }
}
