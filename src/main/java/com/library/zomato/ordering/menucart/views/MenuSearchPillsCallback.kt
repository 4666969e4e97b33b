/*
 * Binds the search header's filter area from one incoming row. MenuFilterSearchData goes to the
 * filters view holder and HorizontalPillRvData to the pill view. Any other type, including null,
 * is ignored. Both paths force a white background.
 */
package com.library.zomato.ordering.menucart.views

import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal class MenuSearchPillsCallback(
    private val fragment: MenuSearchFragment
) : Function1<UniversalRvData?, Unit> {
    override fun invoke(it: UniversalRvData?) {
        if (it is MenuFilterSearchData) {
            // Values already held by the fragment take precedence over the incoming data
            val filterData = MenuFilterSearchData(
                (fragment.filterSearchData ?: it).pureVeg,
                fragment.filterSearchData?.availableFilters,
                fragment.filterSearchData?.colorConfig,
                (fragment.filterSearchData ?: it).searchIconVisibility,
                backgroundColorRes = R.color.sushi_white
            )
            // availableFilters and colorConfig come only from the fragment, so they stay null
            // until the fragment holds its own filter data.
            fragment.filtersViewHolder?.bind(filterData)
        } else if (it is HorizontalPillRvData) {
            val pureVegConfig = fragment.viewModel?.menuTabViewModelImpl?.getMenuRepository()
                ?.curatorModel?.menuInfo?.restaurant?.pureVegConfig
            // Applied only to a non-empty list; the safe cast passes null to applyPureVegConfig
            // when the list is not an ArrayList, and pureVegConfig may itself be null.
            if (!ListUtils2.isEmpty(it.horizontalListItems)) {
                fragment.viewModel?.menuCartHelper?.applyPureVegConfig(
                    it.horizontalListItems as? ArrayList<UniversalRvData>,
                    pureVegConfig
                )
            }
            // The incoming pill data is changed in place before the view receives it.
            it.backgroundColor = ResourceUtils.getColor(R.color.sushi_white)
            fragment.filterPillView?.setData(it)
        }
    }
}
