/*
 * Builds the sticky overlay copies for a feed list. For each position whose item should stick
 * under the current host app type, it creates a new data object with its own paddings and stores
 * it in a map keyed by position. The original list items are not modified, and the promise time
 * copy reuses only the title and background colour of its source. promiseTimeTopOffset is read
 * each time a promise time copy is built, and its value at that moment becomes the copy's
 * totalOffset.
 */
package com.daldelia.quickdelivery.ui.screens.feed.utils

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.utils.StickyHelper
import com.calvizo.calvizoCommonsKit.ui.snippets.searchBar.QdSearchBarData
import com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime.ImageTextSnippetDataTypePromiseTime
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * promiseTimeTopOffset is invoked once per promise time item on every groupByFooter call made
 * under the matching host type.
 */
class StickyItemsHelper(val promiseTimeTopOffset: () -> Int) : StickyHelper() {
    /**
     * Maps a list index to the sticky copy drawn for it. Only a search bar under the CALVIZO host
     * and a promise time item under the ZOMATO host get entries, so other items never stick.
     */
    override fun groupByFooter(itemList: ArrayList<*>): Map<Int, *> {
        // Keys are the item's index in itemList, and positions without a sticky copy have no key.
        val stickyPositionMap = mutableMapOf<Int, UniversalRvData>()
        itemList.forEachIndexed { index, type ->
            (type as UniversalRvData).let {
                // The host type is read again for each item, so both branches are tested against
                // the current host every time.
                if (it is QdSearchBarData && HostAppProvider.getHostAppType() == HostAppType.CALVIZO) {
                    stickyPositionMap[index] = QdSearchBarData(
                        layoutConfigData = LayoutConfigData(
                            paddingEnd = R.dimen.sushi_spacing_micro,
                            paddingTop = R.dimen.sushi_spacing_base,
                            paddingBottom = R.dimen.sushi_spacing_base
                        ),
                        clickAction = ActionItemData(
                            actionData = CalvizoDeeplinkActionData("exampleapp://search-products")
                        )
                    )
                } else if (it is ImageTextSnippetDataTypePromiseTime && HostAppProvider.getHostAppType() == HostAppType.ZOMATO) {
                    // The copy turns off the separator and does not pass subtitleData, so only
                    // titleData and backgroundColor come from the list item.
                    stickyPositionMap[index] = ImageTextSnippetDataTypePromiseTime(
                        titleData = it.titleData,
                        backgroundColor = it.backgroundColor,
                        shouldShowSeparator = false,
                        totalOffset = promiseTimeTopOffset.invoke(),
                        containerPaddings = LayoutConfigData(
                            paddingStart = R.dimen.sushi_spacing_macro,
                            paddingEnd = R.dimen.sushi_spacing_macro,
                            paddingTop = R.dimen.sushi_spacing_extra,
                            paddingBottom = R.dimen.sushi_spacing_extra
                        )
                    )
                }
            }
        }
        // An empty list, or one with no qualifying item, yields an empty map.
        return stickyPositionMap
    }
}
