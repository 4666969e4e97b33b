/*
 * Relays filter selection and impression events to the search fragment's menu tab view model.
 * Search bar clicks are ignored, and nothing happens while the view model or menuTabViewModelImpl
 * is null.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.viewholders.FilterViewHolder
import com.zomato.android.zcommons.filters.data.FilterObject

class MenuSearchFilterListener(val fragment: MenuSearchFragment) : FilterViewHolder.MenuGoldListener {
    override fun onSearchBarClicked() {}
    override fun onFilterChanged(item: FilterObject.FilterItem?) {
        fragment.viewModel?.menuTabViewModelImpl?.onFilterItemSelected(item)
    }
    override fun onFilterImpression(items: List<FilterObject.FilterItem>?) {
        fragment.viewModel?.menuTabViewModelImpl?.onFilterImpression(items)
    }
}
