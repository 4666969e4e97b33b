/*
 * Observes values for a dining search fragment and handles them according to the fixed `mode`
 * given at construction. Mode 0 takes tab-snippet add/update events and builds list rows from
 * them. It then either merges them into an existing horizontal list or inserts them as new rows
 * into the matched tab's cached child list. The same change is mirrored into the fragment's
 * universal adapter only when that tab is selected, so the cached list and the adapter rows must
 * stay aligned. Mode 1 forwards toggle data, and every other mode restyles the search header from
 * auto-suggestion state by writing many header fields on the fragment.
 */
package com.zomato.dining.search.view

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.android.zcommons.search.data.AutoSuggestionStateProviderData
import com.zomato.android.zcommons.search.goldtoggle.ToggleData
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.commons.ui.CommonsRvBuilder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.ItemDataHolder
import com.zomato.ui.atomiclib.utils.getColor
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.safeGet
import com.zomato.ui.lib.data.action.AddOrUpdateTabSnippetItemActionData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.HorizontalListOverlayVR
import kotlin.math.abs

/**
 * The runtime type of `item` must match `mode`: an EventMessage for 0, ToggleData or null for 1,
 * AutoSuggestionStateProviderData or null otherwise. A non-null value of another type throws
 * ClassCastException at the unchecked casts below.
 */
class DiningSearchObserver(val fragment: DiningSearchV14Fragment, val mode: Int) : Observer<Any?> {
    override fun onChanged(item: Any?) {
        when (mode) {
            0 -> {
                // A safe cast, so an event whose payload is some other action becomes null and the
                // handler exits at the next check.
                val actionEvent: AddOrUpdateTabSnippetItemActionData? =
                    (item as EventMessage).payload as? AddOrUpdateTabSnippetItemActionData
                with(fragment) {
                    val universalAdapter = getUniversalAdapter()
                    if (actionEvent == null || actionEvent.addData == null) {
                        return@with
                    }
                    // `selectedTab` is written as a side effect of the inner search, so the outer
                    // `firstOrNull` yields the tab snippet while this variable captures the
                    // matching tab item inside it. When no snippet matches, the variable ends null
                    // and the handler returns.
                    var selectedTab: BaseTabSnippetItem? = null
                    val tabSnippetData: BaseTabSnippet? = universalAdapter.items
                        .filterIsInstance<BaseTabSnippet>()
                        .firstOrNull {
                            val selected = it.items?.firstOrNull { it.id == actionEvent.tabId }
                            selectedTab = selected
                            selected != null
                        }
                    if (tabSnippetData == null || selectedTab == null) {
                        return@with
                    }
                    tabSnippetData?.let { tabSnippetContainer ->
                        selectedTab?.let { tab ->

                            val rvData = actionEvent.addData?.let {
                                // The single `addData` is expanded into rv rows, possibly more
                                // than one; a null or empty result ends the handler.
                                CommonsRvBuilder.buildRvItems(listOf(it))
                            }

                            if (ListUtils2.isNullOrEmpty(rvData)) {
                                return@with
                            }

                            // The tab's own list of child rows is updated whether or not the tab
                            // is selected, while the adapter is changed only for the selected tab.
                            val itemListField = tab.curatedChildRvItems

                            // A row in the tab with the same id as the incoming layout means the
                            // new items are merged into that row instead of being added as
                            // separate rows.
                            val existingContainer = itemListField?.firstOrNull {
                                (it as? Identifiable)?.id == actionEvent.addData?.layoutData?.id
                            }

                            if (existingContainer is HorizontalListContainer) {

                                // Only the first HorizontalListContainer among the built rows
                                // supplies items. If there is none, nothing is merged, but the
                                // handler still returns below.
                                val newHorizontalListContainer2 =
                                    rvData?.find { it is HorizontalListContainer } as? HorizontalListContainer

                                // `finalIndex` is the slot after the anchor item, capped at the
                                // list size. Example: with 5 items and the anchor at index 2, the
                                // value is 3. A missing anchor gives -1 + 1 = 0, so items go to
                                // the front; a null list also gives 0.
                                newHorizontalListContainer2?.horizontalListItems?.let { it2 ->
                                    val finalIndex =
                                        existingContainer.horizontalListItems?.indexOfFirst {
                                            (it as? Identifiable)?.id == actionEvent.anchorSnippetId
                                              }
                                            ?.plus(1)
                                            ?.coerceAtMost(
                                                existingContainer.horizontalListItems?.size
                                                    ?: 0
                                            ) ?: 0
                                    var isSectionCountChanged = false
                                    var isNewItemHeightDifferent = false
                                    existingContainer.horizontalListItems?.let { it1 ->
                                        val existingLayoutSectionData2 =
                                            (safeGet(0, it1) as?
                                                SpanLayoutProvider)?.spanLayoutConfig
                                        // The existing section count is read only from the first
                                        // existing item's span config.
                                        val existingLayoutSectionCount =
                                            existingLayoutSectionData2?.layoutSectionCount
                                        val newLayoutSectionData2 =
                                            actionEvent.addData?.layoutData?.sectionCount
                                        // The new count is min(existing size + 1, layout
                                        // sectionCount). Example: 2 existing items with
                                        // sectionCount 3 give min(3, 3) = 3; 4 items with
                                        // sectionCount 3 give 3.
                                        val newLayoutSectionCount = newLayoutSectionData2?.let {
                                            (it1.size + 1).coerceAtMost(it.toInt())
                                        }

                                        // This counts as a change only when the count grows. A
                                        // null on either side, or an equal or smaller new count,
                                        // leaves existing items' span config alone.
                                        isSectionCountChanged =
                                            existingLayoutSectionCount != null && newLayoutSectionCount != null &&
                                                    (existingLayoutSectionCount < newLayoutSectionCount)

                                        // Heights are compared using only the first new item and
                                        // the first existing item. The flag is set by the first of
                                        // title, subtitle and subtitle2 min-lines where the
                                        // existing value is smaller.
                                        val newItem =
                                            safeGet(0, it2) as? ItemDataHolder
                                        val finalItem =
                                            safeGet(0, it1) as? ItemDataHolder
                                        if (newItem != null && finalItem != null) {
                                            if (finalItem.titleMinLines < newItem.titleMinLines) {
                                                isNewItemHeightDifferent = true
                                            } else if (finalItem.subtitleMinLines < newItem.subtitleMinLines) {
                                                isNewItemHeightDifferent = true
                                            } else if (finalItem.subtitle2MinLines < newItem.subtitle2MinLines) {
                                                isNewItemHeightDifferent = true
                                            }
                                        }
                                        // When flagged, every existing item takes all three
                                        // min-line values from the new item, not only the one that
                                        // differed. `newItem!!` cannot fail here, because the
                                        // height flag is set only inside the branch where
                                        // `newItem` is non-null.
                                        if (isNewItemHeightDifferent || isSectionCountChanged == true) {
                                            // update existing items to match new item height
                                            for (i in 0 until it1.size) {
                                                if (isNewItemHeightDifferent) {
                                                    var itemData =
                                                        it1[i] as? ItemDataHolder
                                                    if (itemData != null) {
                                                        itemData.titleMinLines =
                                                            newItem!!.titleMinLines
                                                        itemData.subtitleMinLines =
                                                            newItem.subtitleMinLines
                                                        itemData.subtitle2MinLines =
                                                            newItem.subtitle2MinLines
                                                    }
                                                }

                                                if (isSectionCountChanged) {
                                                    var itemData =
                                                        it1[i] as? SpanLayoutProvider
                                                    if (itemData != null) {
                                                        itemData.spanLayoutConfig?.layoutSectionCount =
                                                            newLayoutSectionCount
                                                    }
                                                }
                                            }
                                        }

                                        // Each new item gets the computed section count whenever
                                        // it is non-null. Each of its min-line values is raised to
                                        // the first existing item's value if that is larger and
                                        // not Int.MIN_VALUE, which is treated as unset. Example:
                                        // existing title 2 and new title 1 make the new title 2.
                                        for (i in 0 until it2.size) {
                                            if (newLayoutSectionCount != null) {
                                                var itemData = it2[i] as? SpanLayoutProvider
                                                itemData?.spanLayoutConfig?.layoutSectionCount =
                                                    newLayoutSectionCount
                                            }
                                            // update new items height to match existing item height
                                            finalItem?.let { existingDataItem ->
                                                var itemData = it2[i] as? ItemDataHolder
                                                if (itemData != null) {
                                                    if (existingDataItem.titleMinLines != Int.MIN_VALUE &&
                                                        existingDataItem.titleMinLines > itemData.titleMinLines
                                                    ) {
                                                        itemData.titleMinLines =
                                                            existingDataItem.titleMinLines
                                                    }
                                                    if (existingDataItem.subtitleMinLines != Int.MIN_VALUE &&
                                                        existingDataItem.subtitleMinLines > itemData.subtitleMinLines
                                                    ) {
                                                        itemData.subtitleMinLines =
                                                            existingDataItem.subtitleMinLines
                                                    }
                                                    if (existingDataItem.subtitle2MinLines != Int.MIN_VALUE &&
                                                        existingDataItem.subtitle2MinLines > itemData.subtitle2MinLines
                                                    ) {
                                                        itemData.subtitle2MinLines =
                                                            existingDataItem.subtitle2MinLines
                                                    }
                                                }
                                            }
                                        }
                                        (it1 as MutableList<UniversalRvData>).addAll(finalIndex, it2)
                                    }


                                    // in this case since we have added items to
                                    // existing horizontal list rv, we need to update
                                    // the rv and notify bindings for those items
                                    if (tab.isSelected == true) {
                                        // The adapter row for the horizontal list is found again
                                        // by layout id, because adapter positions differ from
                                        // positions in the tab's list.
                                        val indexOfExistingHorizontalRv =
                                            universalAdapter.items.indexOfFirst {
                                                (it as? Identifiable)?.id == actionEvent.addData?.layoutData?.id
                                            }

                                        if (indexOfExistingHorizontalRv >= 0 &&
                                            indexOfExistingHorizontalRv < universalAdapter.items.size
                                        ) {
                                            val hListUniversalRv =
                                                safeGet(
                                                    indexOfExistingHorizontalRv,
                                                    universalAdapter.items
                                                )

                                            // A layout or height change rebinds the whole row.
                                            // Otherwise an insert payload carrying the new items
                                            // and `finalIndex` is sent, using the overlay payload
                                            // type when the row is HorizontalOverlayRvData.
                                            if (isSectionCountChanged || isNewItemHeightDifferent) {
                                                universalAdapter.updateItemAt(
                                                    indexOfExistingHorizontalRv
                                                )
                                            } else {
                                                // overlay lists take their own payload type
                                                universalAdapter.updateItem(
                                                    indexOfExistingHorizontalRv,
                                                    if (hListUniversalRv is HorizontalOverlayRvData) {
                                                        HorizontalListOverlayVR.OverlayPayload.ItemsInsertPayload(
                                                            it2,
                                                            finalIndex
                                                        )
                                                    } else {
                                                        HorizontalListVR.HorizontalVRPayload.ItemsPayload(
                                                            it2,
                                                            finalIndex
                                                        )
                                                    }
                                                )
                                            }
                                        }
                                    }
                                }
                                // This returns whether or not a merge happened, so a matching
                                // horizontal container never falls through to plain row insertion.
                                return@with
                            }

                            (rvData?.takeIf {
                                // The remaining path adds the built rows as separate rows in the
                                // tab's list.
                                !ListUtils2.isNullOrEmpty(rvData)
                            })?.let { newItems ->
                                itemListField?.let { it ->
                                    if (actionEvent.removeExistingSnippets == true) {
                                        // Replacement assumes the adapter rows right after the tab
                                        // snippet are exactly the tab's cached list. Example:
                                        // snippet at 4 with 3 cached rows removes rows 5–7 and
                                        // inserts the new rows at 5. If the snippet is not in the
                                        // adapter, neither the adapter nor the cache changes.
                                        val indexOfSnippet =
                                            universalAdapter.items.indexOf(tabSnippetData)
                                        if (indexOfSnippet >= 0) {
                                            if (tab.isSelected == true) {
                                                universalAdapter.removeItems(
                                                    indexOfSnippet.plus(1),
                                                    it.size
                                                )
                                                val insertIndex = indexOfSnippet.plus(1)
                                                universalAdapter.addItems(
                                                    insertIndex,
                                                    newItems
                                                )
                                            }
                                            // The cached list is replaced even when the tab is not
                                            // selected, so it matches what the adapter would show.
                                            it.clear()
                                            it.addAll(newItems)
                                        }
                                    } else {
                                        // The insert offset is the position after the anchor,
                                        // capped at the list size. Example: in a 4-row list with
                                        // the anchor at index 1, the offset is 2. A missing anchor
                                        // id, or a null `anchorSnippetId`, gives 0.
                                        val indexToAppend = actionEvent.anchorSnippetId?.let { anchorSnippetId ->
                                            val index = it.indexOfFirst {
                                                (it as? Identifiable)?.id == anchorSnippetId
                                            }.plus(1).coerceAtMost(it.size)

                                            index
                                        } ?: 0

                                        // This uses the same index as the tab's list, relative to
                                        // the row after the tab snippet in the adapter.
                                        if (tab.isSelected == true) {
                                            // The adapter position is the snippet's index plus 1
                                            // plus the offset. Example: snippet at 3 with offset 2
                                            // inserts at 6.
                                            universalAdapter.addItems(
                                                universalAdapter.items.indexOf(tabSnippetData).plus(1).plus(indexToAppend),
                                                newItems
                                            )
                                        }

                                        // The cache takes the same offset as the adapter, so the
                                        // two stay aligned.
                                        it.addAll(indexToAppend, newItems)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                // Toggle data without a click action is passed on as null, so the fragment
                // receives either actionable data or nothing.
                val value = (item as ToggleData?).let { data ->
                    if (data?.clickAction != null) data
                    else {
                        null
                    }
                }
                fragment.updateToggleData(
                    value
                )
            }

            else -> {
                // The state may be null; each setting below then falls back to a default or skips
                // its change.
                val value = (item as AutoSuggestionStateProviderData?)
                with(fragment) {
                    // Text color falls back to the black color resource when there is no context
                    // or the color does not resolve.
                    headerTextColor = context?.getColor(value?.textColor)
                        ?: ResourceUtils.getColor(R.color.sushi_black)

                    // DARK is chosen only when the resolved text color equals the white resource;
                    // any other color, or a missing context, gives LIGHT. Example: white text
                    // gives DARK.
                    currentStatusBar = if (context?.let {
                            it.getColor(value?.textColor) == ResourceUtils.getColor(R.color.sushi_white)
                        } == true
                    ) {
                        CurrentStatusBar.DARK
                    } else {
                        CurrentStatusBar.LIGHT
                    }
                    // The background color falls back to the white resource.
                    applyHeaderBgColor(
                        context?.getColor(value?.bgColor) ?: ResourceUtils.getColor(R.color.sushi_white)
                    )
                    // `headerBgView` is repainted now only when the absolute app bar offset equals
                    // the scroll range.
                    if (abs(appBarOffset) == appBarScrollRange)
                        headerBgView?.setBackgroundColor(getHeaderBgColor())
                    applyHeaderTextColor(
                        headerTextColor
                    )

                    // `appliedStatusBar` remembers the last style applied, so repeated states with
                    // the same style do not call `applyStatusBar` again.
                    if (currentStatusBar != appliedStatusBar) {
                        appliedStatusBar = currentStatusBar
                        applyStatusBar(currentStatusBar)
                    }

                    // An empty or missing icon code leaves the current left icon unchanged.
                    value?.leftIcon?.code?.let {
                        if (it.isNotEmpty()) {
                            locationSnippet?.setLeftActionIcon(it)
                        }
                    }
                    leftIconClickAction = value?.leftIcon?.clickAction
                    // Only the first right icon goes through `setupRightIcon`.
                    value?.rightIcons?.let {
                        safeGet(0, it)?.let { iconData ->
                            setupRightIcon(true, iconData)
                        }
                    }

                    // The second action is shown only when a second icon exists and its code is
                    // non-empty. No icon list, no entry at index 1, or an empty code each hide it
                    // through their own fallback branch.
                    value?.rightIcons?.let {
                        safeGet(1, it)?.let { iconData ->
                            val icon =
                                if (iconData.code.isNullOrEmpty()) null
                                else {
                                    iconData
                                }

                            icon?.let { iconNonNull ->
                                locationSnippet?.setSecondActionIcon(iconNonNull.code!!)
                                locationSnippet?.setSecondActionVisibility(true)
                                iconNonNull.clickAction?.let { clickAction ->
                                    locationSnippet?.setSecondActionClickListener {
                                        fragment.handleRightActionClick(
                                            clickAction
                                        )
                                    }
                                }
                            } ?: run {
                                locationSnippet?.setSecondActionVisibility(false)
                            }
                        } ?: run {
                            locationSnippet?.setSecondActionVisibility(false)
                        }
                    } ?: run {
                        locationSnippet?.setSecondActionVisibility(false)
                    }
                    //right icon three
                    value?.rightIcons?.let {
                        // The third icon follows the same rules as the second, with the added
                        // scroll flag below.
                        safeGet(2, it)?.let { iconData ->
                            val icon =
                                if (iconData.code.isNullOrEmpty()) null else iconData

                            icon?.let { iconNonNull ->
                                
                                locationSnippet?.setThirdActionIconFont(iconNonNull.code!!)
                                locationSnippet?.setThirdActionVisibility(true)
                                // The on-scroll flag is stored on the fragment, and an icon marked
                                // for scroll-only display starts hidden even though it was just
                                // made visible.
                                showThirdIconOnScroll = iconNonNull.shouldShowIconOnScroll ?: false
                                if (iconData.shouldShowIconOnScroll == true) {
                                    locationSnippet?.setThirdActionVisibility(false)
                                } else {
                                    locationSnippet?.setThirdActionVisibility(true)
                                }
                                iconNonNull.clickAction?.let { clickAction ->
                                    locationSnippet?.setThirdActionIconFontClickAction {
                                        handleRightActionClick(
                                            clickAction
                                        )
                                    }
                                }
                            } ?: run {
                                locationSnippet?.setThirdActionVisibility(false)
                            }
                        } ?: run {
                            locationSnippet?.setThirdActionVisibility(false)
                        }
                    } ?: run {
                        locationSnippet?.setThirdActionVisibility(false)
                    }
                    // Both flags are negated, so null state shows the underline and the title.
                    locationSnippet?.setLocationUnderlineVisible(value?.shouldHideUnderline != true)
                    locationSnippet?.setTitleVisibility(value?.shouldShowHeaderOnScroll != true)

                    // The back button background is drawn as a rounded background on the left icon
                    // view. The resolved color is cached, and the old cached value is kept when
                    // there is no context.
                    value?.backButtonConfig?.bgColor?.let {
                        locationSnippet?.let { snippet ->
                            snippet.applyRoundedBackground(
                                snippet.leftActionIconFontView,
                                it,
                                null
                            )
                        }
                        backButtonBgColor = context?.getColor(it) ?: backButtonBgColor
                    }
                    value?.backButtonConfig?.let { backButtonConfig ->
                        val value = (backButtonConfig)
                        // Hiding takes precedence; otherwise the color is applied and cached only
                        // if it resolves.
                        if (value.shouldHideBackButton == true) {
                            locationSnippet?.setLeftActionVisibility(false)
                        } else {
                            context?.getColor(value.color)?.let {
                                locationSnippet?.setLeftActionColor(it)
                                backButtonColor = it
                            }
                        }
                    }

                    value?.title?.text?.let {
                        // An empty or null title leaves the current title in place.
                        if (it.isNotEmpty())
                            locationSnippet?.setTitle(value.title?.text)
                    }

                    showHeaderOnScroll = value?.shouldShowHeaderOnScroll ?: false
                    // The status bar height is read from the top of the window's visible frame. A
                    // top of 0 keeps the previously stored height.
                    val rect = Rect()
                    activity?.window?.decorView?.getWindowVisibleDisplayFrame(
                        rect
                    )
                    if (rect.top != 0)
                        statusBarHeight = rect.top

                    val newLocationSnippetHidden =
                        value?.shouldHideHeader == true
                    val params = headerContainer?.layoutParams as? ViewGroup.MarginLayoutParams
                    if (params != null) {
                        // A hidden header collapses its container to the status bar height instead
                        // of zero; the parent is asked to lay out again so the new height takes
                        // effect.
                        params.height = if (!newLocationSnippetHidden) ViewGroup.LayoutParams.WRAP_CONTENT else statusBarHeight
                        headerContainer?.parent?.requestLayout()
                    }
                    // Location visibility changes only when the header is shown; a hidden header
                    // keeps the previous visibility of these views.
                    if (!newLocationSnippetHidden) {
                        if (value?.shouldHideLocation == true) {
                            // With the location hidden, the inner container stays visible only in
                            // header-on-scroll mode, and the dashed underline is always hidden.
                            if (showHeaderOnScroll) {
                                locationSnippet?.findViewById<View>(R.id.location_inner_container)?.visibility =
                                    View.VISIBLE
                                locationSnippet?.findViewById<View>(R.id.location_dashed_underline)?.visibility =
                                    View.GONE
                            } else {
                                locationSnippet?.findViewById<View>(R.id.location_inner_container)?.visibility =
                                    View.GONE
                                locationSnippet?.findViewById<View>(R.id.location_dashed_underline)?.visibility =
                                    View.GONE
                            }
                            isLocationHeaderShown = false
                        } else {
                            locationSnippet?.findViewById<View>(R.id.location_inner_container)?.visibility =
                                View.VISIBLE
                            locationSnippet?.findViewById<View>(R.id.location_dashed_underline)?.visibility =
                                if (value?.shouldHideUnderline != true) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            // With the location visible, `isLocationHeaderShown` is true only when
                            // the state has no title.
                            isLocationHeaderShown = value?.title == null
                        }
                    }
                    // The header content view follows the same hidden flag as the container height
                    // above.
                    headerContentView?.visibility = if (newLocationSnippetHidden) View.GONE else View.VISIBLE
                }
            }
        }
    }
}
