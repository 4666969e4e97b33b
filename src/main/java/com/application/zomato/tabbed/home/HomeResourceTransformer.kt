/*
 * Adapts a Resource<HomeData> for HomeViewModel in one of two ways chosen by mode. Mode 0 passes
 * successful data through after copying floating view data, a side-menu URL and tab themes into
 * the view model, and yields null for any other status. Any other mode yields the user's
 * red-enabled flag.
 */
package com.application.zomato.tabbed.home

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import com.application.zomato.tabbed.data.HomeData
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.android.zcommons.tabbed.data.TabThemeData
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.tab.PageTypeEnum

class HomeResourceTransformer(val viewModel: HomeViewModel, val mode: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return when (mode) {
            0 -> {
                val data = input as Resource<HomeData>
                if (data.status == Resource.Status.SUCCESS) {
                    viewModel.floatingViewData = data.data?.tabFloatingViewData
                    // The URL comes from the search header image's action, else from the first
                    // right button's action, and is kept only when that action data is
                    // SideMenuDrawerData.
                    viewModel.cityName = ((data.data?.searchSnippetHeaderData?.image?.clickAction?.actionData
                        ?: data.data?.searchSnippetHeaderData?.rightButtons?.let { ListUtils2.getSafely(0, it) }?.clickAction?.actionData)
                    as? SideMenuDrawerData)?.apiData?.url
                    if (viewModel.cityName == null) {
                        data.data?.tabs?.forEach {
                            if (it.id == TabEnum.TAB_TYPE_PROFILE) {
                                it.subtabs?.forEach {
                                    // As a fallback, profile tab subtabs are scanned for the side
                                    // menu page type; if several match, the last one's URL wins.
                                    if (it.pageType == PageTypeEnum.PAGE_SIDE_MENU.pageType) viewModel.cityName =
                                        it.apiData?.url
                                }
                            }
                        }
                    }
                    (viewModel.tabThemes as MutableLiveData<LinkedHashMap<String, TabThemeData>?>).postValue(data.data?.tabThemeConfig?.filterNot {
                        it.data == null || it.themeType == null
                    }?.map {
                        Pair(
                            it.themeType!!,
                            it.data!!
                        )
                    }?.let {
                        linkedMapOf(
                            *it.toTypedArray()
                        )
                    })
                    data.data
                } else null
            }
            else -> {
                val data = input as Resource<HomeData>
                HomeRepo.getRedData(data.data)?.isUserRedEnabled
            }
        }
    }
}
