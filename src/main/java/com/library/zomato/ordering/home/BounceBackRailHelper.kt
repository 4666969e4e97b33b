/*
 * Applies runtime changes to a home feed held in a UniversalAdapter. It injects and removes bounce
 * back rails after an anchor snippet, adds or removes items inside tab snippets, and updates
 * single snippets, with or without a slide animation; it also has small helpers for scrolling, tag
 * styling and error reporting. Bounce back state lives in the BounceBackManager passed in, whose
 * bounceBackMap keys each anchor snippet id to the ids of the rows injected for it:
 * addBounceBackSnippet fills it, markBounceBackInteraction and isBounceBackNotVisible read it, and
 * the remove and clear methods empty it. Tab edits change the tab item's curatedChildRvItems, and
 * they change the adapter rows only when that tab is selected, so both lists must be kept in step.
 * The object holds no state of its own.
 */
package com.library.zomato.ordering.home

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.LinearSmoothScroller
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.helper.AppErrorMetricDefaults
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.CollectionHelper
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.ItemsPerScreenProvider
import com.zomato.ui.atomiclib.data.interfaces.LoadMoreHolder
import com.zomato.ui.atomiclib.data.interfaces.SnippetMetaDataProvider
import com.zomato.ui.atomiclib.data.interfaces.MinLinesHolder
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.CollectionUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.ScaleWithSlideItemAnimator
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.action.AddBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.AddOrUpdateTabSnippetItemActionData
import com.zomato.ui.lib.data.action.ItemAnimatorData
import com.zomato.ui.lib.data.action.RVItemAnimatorType
import com.zomato.ui.lib.data.action.RemoveBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.RemoveOrUpdateTabSnippetItemActionData
import com.zomato.ui.lib.data.action.RemoveSnippetItemActionData
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29.RvItemDataHolder
import com.zomato.ui.lib.organisms.snippets.rescards.RightToggleButtonHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.viewrenderer.base.HorizontalListOverlayVR

object BounceBackRailHelper {
    /**
     * Sets isInteractedWithBounceBackRail when snippetId is tracked under any anchor in
     * bounceBackMap. The return inside forEach leaves the whole method at the first match. A null,
     * empty or untracked id leaves the flag unchanged, so this method never resets it; only
     * clearBounceBack sets it back to false.
     */
    fun markBounceBackInteraction(
        snippetId: String?,
        bounceBackManager: BounceBackManager
    ) {
        if (snippetId == null || snippetId.isEmpty()) return
        
        bounceBackManager.apply {
            bounceBackMap.values.forEach {
                if (it.contains(snippetId)) {
                    isInteractedWithBounceBackRail = true
                    return
                }
            }
        }
    }

    /**
     * Inserts the action's curated items as a rail right after the anchor snippet and records
     * their ids under the anchor in bounceBackMap. With no anchor id nothing happens and the
     * action stays unconsumed. When the anchor isn't in the adapter, the curated ids are still
     * recorded and the action is still marked consumed, but no rows are inserted.
     */
    fun addBounceBackSnippet(
        actionData: AddBounceBackSnippetActionData,
        bounceBackManager: BounceBackManager,
        adapter: UniversalAdapter,
        container: Container?
    ) {
        val anchorSnippetID = actionData.anchorSnippetID ?: return
        
        // Find the snippet to inject the rail after
        val anchorIndex: Int? = indexOfSnippet(anchorSnippetID, adapter.items)

        // indexOfSnippet gives null for a null list and -1 for no match, and both become -1, which
        // means no insert. An anchor at position 4 puts the rail at 5, pushing the former row 5
        // down below it.
        val insertIndex =
            if (anchorIndex != null && anchorIndex != -1 && anchorIndex != Int.MIN_VALUE) anchorIndex + 1 else -1

        // Curation turns the action's raw items into adapter rows. Each row that is Identifiable
        // and has an id is recorded under the anchor so a later removal can find it; rows without
        // an id are inserted but never tracked.
        val finalItems = SearchResultCurator.curateSnippets(actionData.items)
            finalItems.forEach {
                addBounceBackEntry(
                    actionData.anchorSnippetID, 
                    (it as? Identifiable)?.id, 
                    bounceBackManager
                )
            }

        val itemsToInsert: ArrayList<UniversalRvData> = arrayListOf<UniversalRvData>().apply {
            addAll(finalItems)

            // The row now at insertIndex is the one directly below the anchor, and the rail will
            // sit above it. Its background decides whether a spacer is appended.
            val item = adapter.getItemOrNull(insertIndex)
            val bgColor = (item as? BackgroundColorHolder)?.bgColor
            // When that row has a bgColor that isn't a white background, an EmptySnippetData
            // spacer goes after the rail items. It is tracked under the same anchor, so any
            // removal driven by bounceBackMap takes the spacer out together with the rail.
            if (bgColor != null && !HomeSpacingConfigV2.Companion.hasWhiteBackground(item as BackgroundColorHolder)) {
                add(EmptySnippetData().apply {
                    id = "bounce_back_rail_empty_snippet"
                })
                addBounceBackEntry(
                    actionData.anchorSnippetID,
                    "bounce_back_rail_empty_snippet",
                    bounceBackManager
                )
            }
        }

        if (insertIndex != -1) {
            adapter.insertItems(insertIndex, itemsToInsert)
        }
        // This runs whenever an anchor id was given, whether or not rows were inserted, and
        // refreshPlayers runs after the insert so it sees the new rows.
        actionData.apply { isActionConsumed = true }
        container?.refreshPlayers()
    }

    /**
     * Appends itemSnippetID to the anchor's list, creating the list on first use; a null anchor or
     * item id is ignored. Duplicates are not filtered, so an id added twice is stored twice, and
     * each removeBounceBackSnippet call drops only one copy.
     */
    fun addBounceBackEntry(
        anchorSnippetID: String?,
        itemSnippetID: String?,
        bounceBackManager: BounceBackManager,
    ) {
        if (anchorSnippetID == null || itemSnippetID == null) return
        val snippetIdsForAnchor = bounceBackManager.bounceBackMap[anchorSnippetID]
        if (snippetIdsForAnchor != null) {
            snippetIdsForAnchor.add(itemSnippetID)
        } else {
            bounceBackManager.bounceBackMap[anchorSnippetID] = mutableListOf(itemSnippetID)
        }
    }

    /**
     * Returns -1 for a null id or no match, and null only when items is null, so callers must
     * handle both. Only Identifiable items are compared: id "a" in [header, a, b] gives 1.
     */
    fun indexOfSnippet(id: String?, items: ArrayList<*>?): Int? {
        if (id == null) return -1
        return items?.indexOfFirst { it is Identifiable && it.id == id }
    }

    /**
     * Follows the same contract as indexOfSnippet but matches SnippetMetaDataProvider rows by
     * rankValue, and the first row with that rank wins.
     */
    fun indexOfRankValue(rankValue: Int?, items: ArrayList<*>?): Int? {
        if (rankValue == null) return -1
        return items?.indexOfFirst { it is SnippetMetaDataProvider && it.rankValue == rankValue }
    }

    /**
     * Gathers every tracked id across all anchors into one removal request and hands it to the
     * caller's callback, then resets the manager. The callback runs before the map is cleared. An
     * empty map still sends an empty request.
     */
    fun removeAllBounceBackSnippets(
        bounceBackManager: BounceBackManager,
        removeSnippetsCallback: (RemoveSnippetItemActionData) -> Unit
    ) {
        val snippetIds = ArrayList<String>()
        bounceBackManager.bounceBackMap.values.forEach { list ->
            list?.forEach { snippetIds.add(it) }
        }
        removeSnippetsCallback(
            RemoveSnippetItemActionData(snippetIds)
        )
        clearBounceBack(bounceBackManager)
    }

    /**
     * Resets all three parts of bounce back state together: the tracked rails, the interaction
     * flag and the shown count. No adapter rows are touched, so callers that need the rows gone
     * must remove them first, as removeAllBounceBackSnippets does.
     */
    fun clearBounceBack(bounceBackManager: BounceBackManager) {
        bounceBackManager.bounceBackMap.clear()
        bounceBackManager.isInteractedWithBounceBackRail = false
        bounceBackManager.countOfBounceBackRailsShown = 0
    }

    /**
     * Adds curated content to the children of the tab item whose id equals tabId. If a child's id
     * equals the layout id of addData and that child is a HorizontalListContainer, the new items
     * are spliced into its horizontal list after the anchor. Otherwise the curated rows either
     * replace all children or are inserted after the anchor. The tab's child data always changes,
     * but adapter rows change only when the tab is selected.
     */
    fun addOrUpdateTabSnippetItem(
        adapter: UniversalAdapter,
        addOrUpdateTabSnippetItemActionData: AddOrUpdateTabSnippetItemActionData?
    ) {
        if (addOrUpdateTabSnippetItemActionData == null) return
        if (addOrUpdateTabSnippetItemActionData.addData == null) return
        var tabElement: BaseTabSnippetItem? = null

        // The firstOrNull predicate sets tabElement as a side effect. When the search ends,
        // tabElement holds the matching item of the returned tab snippet, and the search stops at
        // the first tab snippet that has one. Because tabElement is a var captured by a lambda,
        // later reads go through ?. even after the null check.
        val tabSnippet: BaseTabSnippet? = adapter.items
            .filterIsInstance<BaseTabSnippet>()
            .firstOrNull { tabSnippet ->
                tabElement = tabSnippet.items?.firstOrNull { tabItem ->
                    tabItem.id == addOrUpdateTabSnippetItemActionData.tabId
                }
                tabElement != null
            }

        if (tabSnippet == null || tabElement == null) return

        var curatedDataList: List<UniversalRvData>? =
            addOrUpdateTabSnippetItemActionData.addData?.let {
                CurationHelper.curate(listOf(it))
            }

        // An empty curation ends the method here, before any data or adapter change.
        if (CollectionHelper.isEmpty(curatedDataList)) return

        // A child whose id equals the layout id of addData is the one to update in place. Without
        // such a child, or when that child isn't a HorizontalListContainer, the add-as-rows branch
        // runs.
        val existingSnippet: UniversalRvData? =
            tabElement?.curatedChildRvItems?.firstOrNull {
                (it as? Identifiable)?.id == addOrUpdateTabSnippetItemActionData.addData?.layoutData?.id
            }

        if (existingSnippet is HorizontalListContainer) {
            // Only the first HorizontalListContainer in the curated list supplies new items.
            // Without one, or when its item list is null, the method returns with nothing changed.
            val curatedSnippet: HorizontalListContainer? = curatedDataList
                ?.firstOrNull { it is HorizontalListContainer } as? HorizontalListContainer
            val curatedData: MutableList<UniversalRvData> =
                curatedSnippet?.horizontalListItems as MutableList<UniversalRvData>? ?: return

            val existingSnippetData: HorizontalListContainer = existingSnippet
            val anchorIndex: Int = existingSnippetData.horizontalListItems?.indexOfFirst {
                (it as? Identifiable)?.id == addOrUpdateTabSnippetItemActionData.anchorSnippetId
            } ?: -1
            // One past the anchor item, capped at the row size. A missing anchor gives -1 + 1 = 0,
            // so the items go first. With 5 items, an anchor at 2 gives 3 and an anchor at 4 gives
            // 5, which appends.
            val indexToAdd: Int = Math.min(anchorIndex + 1, existingSnippetData.horizontalListItems?.size ?: 0)

            val containedData: MutableList<UniversalRvData>? =
                existingSnippetData.horizontalListItems as MutableList<UniversalRvData>?

            var checkMinLines = false
            var overriddeLayoutSections = false
            if (containedData != null) {
                // The span count of the existing row is read from its first item only.
                val pastLayoutSections: Int? =
                    (CollectionUtils.getOrNull(0, containedData) as? SpanLayoutProvider)
                        ?.spanLayoutConfig?.layoutSectionCount

                // The requested section count is capped at the existing item count plus one,
                // however many items arrive. For example, sectionCount 4 with 2 existing items
                // gives 3.
                val newLayoutSections: Int? = addOrUpdateTabSnippetItemActionData
                    .addData?.layoutData?.sectionCount?.toInt()?.coerceAtMost(
                        containedData.size + 1,
                    )

                // Existing items are re-spanned only when the new count is larger, such as 2 to 3.
                // An equal or smaller count leaves them as they are.
                if (pastLayoutSections != null && newLayoutSections != null && pastLayoutSections < newLayoutSections) {
                    overriddeLayoutSections = true
                }

                // newItemsSpacingConfig is read from the first existing item, and
                // pastItemsSpacingConfig below from the first incoming item.
                val newItemsSpacingConfig = CollectionUtils.getOrNull(0, containedData) as? MinLinesHolder

                val pastItemsSpacingConfig = CollectionUtils.getOrNull(0, curatedData) as? MinLinesHolder

                // Set when the incoming item asks for more lines than the existing one in title,
                // subtitle or subtitle2. For example, an existing title of 1 and an incoming title
                // of 2 sets it.
                if (newItemsSpacingConfig != null && pastItemsSpacingConfig != null &&
                    (newItemsSpacingConfig.titleMinLines < pastItemsSpacingConfig.titleMinLines ||
                            newItemsSpacingConfig.subtitleMinLines < pastItemsSpacingConfig.subtitleMinLines ||
                            newItemsSpacingConfig.subtitle2MinLines < pastItemsSpacingConfig.subtitle2MinLines)
                ) {
                    checkMinLines = true
                }

                // Every existing item gets all three min-lines values copied from the first
                // incoming item, including fields where the existing value was higher. When the
                // count grew, each existing item also gets newLayoutSections.
                if (checkMinLines || overriddeLayoutSections) {
                    containedData.forEach {
                        if (checkMinLines && pastItemsSpacingConfig != null) {
                            (it as? MinLinesHolder)?.apply {
                                titleMinLines = pastItemsSpacingConfig.titleMinLines
                                subtitleMinLines = pastItemsSpacingConfig.subtitleMinLines
                                subtitle2MinLines = pastItemsSpacingConfig.subtitle2MinLines
                            }
                        }
                        if (overriddeLayoutSections && newLayoutSections != null) {
                            (it as? SpanLayoutProvider)?.spanLayoutConfig?.apply { layoutSectionCount = newLayoutSections }
                        }
                    }
                }
                // Incoming items always take newLayoutSections when it is set. Each of their
                // min-lines fields is raised to the first existing item's value when that value is
                // larger and not Int.MIN_VALUE, so incoming items never show fewer lines than that
                // item.
                curatedData.forEach {
                    if (newLayoutSections != null) {
                        (it as? SpanLayoutProvider)?.spanLayoutConfig?.apply { layoutSectionCount = newLayoutSections }
                    }

                    if (newItemsSpacingConfig != null) {
                        (it as? MinLinesHolder)?.apply {
                            if (newItemsSpacingConfig.titleMinLines != Int.MIN_VALUE
                                && newItemsSpacingConfig.titleMinLines > titleMinLines
                            ) {
                                titleMinLines = newItemsSpacingConfig.titleMinLines
                            }
                            if (newItemsSpacingConfig.subtitleMinLines != Int.MIN_VALUE
                                && newItemsSpacingConfig.subtitleMinLines > subtitleMinLines
                            ) {
                                subtitleMinLines = newItemsSpacingConfig.subtitleMinLines
                            }
                            if (newItemsSpacingConfig.subtitle2MinLines != Int.MIN_VALUE
                                && newItemsSpacingConfig.subtitle2MinLines > subtitle2MinLines
                            ) {
                                subtitle2MinLines = newItemsSpacingConfig.subtitle2MinLines
                            }
                        }
                    }
                }

                containedData.addAll(
                    Math.min(
                        indexToAdd,
                        containedData.size,
                    ),
                    curatedData,
                )
            }

            // The adapter is touched only for a selected tab; otherwise the change lives in the
            // tab's data alone. The adapter row is found by the layout id of addData.
            if (tabElement?.isSelected == true) {
                val containedDataIndex: Int = adapter.items.indexOfFirst {
                    (it as? Identifiable)?.id == addOrUpdateTabSnippetItemActionData
                        .addData?.layoutData?.id
                }
                    
                if (containedDataIndex >= 0 && containedDataIndex < adapter.items.size) {
                    val vrItem = CollectionUtils.getOrNull(containedDataIndex, adapter.items)

                    // When only items were added, a payload with the new items and their index is
                    // sent to the row; overlay rows get their own payload type. When spans or min
                    // lines of existing items changed, updateItemAt rebinds the whole row instead.
                    if (!checkMinLines && !overriddeLayoutSections) {
                        adapter.notifyItemChangedWithPayload(
                            containedDataIndex,
                            if (vrItem is HorizontalOverlayRvData) {
                                HorizontalListOverlayVR.OverlayPayload.ItemsInsertPayload(curatedData, indexToAdd)
                            } else {
                                HorizontalListVR.HorizontalVRPayload.ItemsPayload(
                                    curatedData,
                                    indexToAdd,
                                )
                            },
                        )
                    } else {
                        adapter.updateItemAt(containedDataIndex)
                    }
                }
            }
        } else {
            if (CollectionHelper.isEmpty(curatedDataList)) {
                curatedDataList = null
            }
            if (curatedDataList == null) return
            val curatedChildRvItems = tabElement?.curatedChildRvItems ?: return
            
            // When the tab is selected, its child rows sit from tabIndex + 1 for
            // curatedChildRvItems.size rows, and they are swapped for the curated rows. For
            // example, a tab at 3 with 4 children loses rows 4 to 7. The tab's child list is
            // replaced whether or not it is selected.
            if (addOrUpdateTabSnippetItemActionData.removeExistingSnippets == true) {
                val tabIndex = adapter.items.indexOf(tabSnippet)
                if (tabIndex < 0) return
                if (tabElement?.isSelected == true) {
                    // This must run before curatedChildRvItems is cleared, because it uses the old
                    // child count.
                    adapter.removeItemRange(tabIndex + 1, curatedChildRvItems.size)
                    adapter.insertItems(tabIndex + 1, curatedDataList)
                }
                curatedChildRvItems.clear()
                curatedChildRvItems.addAll(curatedDataList)
            } else {
                // With no anchor id, the items go first. Otherwise they go one past the anchor,
                // capped at the child count, and an anchor that isn't found also gives 0.
                val indexToAdd = if (addOrUpdateTabSnippetItemActionData.anchorSnippetId == null) {
                    0
                } else {
                    val anchorIndex: Int = tabElement?.curatedChildRvItems?.indexOfFirst { rvData ->
                        (rvData as? Identifiable)?.id == addOrUpdateTabSnippetItemActionData.anchorSnippetId
                    } ?: -1
                        
                    Math.min(anchorIndex + 1, tabElement?.curatedChildRvItems?.size ?: 0)
                }

                if (tabElement?.isSelected == true) {
                    // The tab's children sit right after the tab snippet in the adapter.
                    adapter.insertItems(adapter.items.indexOf(tabSnippet) + 1 + indexToAdd, curatedDataList)
                }
                // indexToAdd is computed on the old child list, so the adapter insert above and
                // this insert use the same position.
                curatedChildRvItems.addAll(indexToAdd, curatedDataList)
            }
        }
    }

    // Returns true when any snippet of the first bounce back rail lies within the visible range,
    // or when the visible range can't be determined.
    fun isBounceBackNotVisible(
        bounceBackManager: BounceBackManager,
        container: Container?,
        adapter: UniversalAdapter
    ): Boolean {
        // cards holds the ids of the first rail in bounceBackMap's iteration order. With an empty
        // map, cards is null, the loop is skipped and the result is false once a layout manager is
        // present.
        val cards: List<String>? =
            bounceBackManager.bounceBackMap.entries.toList().run {
                CollectionUtils.getOrNull(0, this)
            }?.value

        val findFirstVisibleItemPosition =
            (container?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                ?: return true
                
        val findLastVisibleItemPosition =
            (container?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                ?: return true
                
        // The adapter index of each card is compared with the visible range; for example, a range
        // of 3 to 8 and a card at 5 returns true. A card missing from the adapter gives -1, which
        // matches only when the layout manager reports no visible position, -1.
        cards?.forEach { snippetId ->
            val positionOfCard: Int =
                adapter.items.indexOfFirst { (it as? Identifiable)?.id == snippetId }
            if (findFirstVisibleItemPosition <= positionOfCard && positionOfCard <= findLastVisibleItemPosition) {
                return true
            }
        }

        return false
    }

    /**
     * Removes each id in snippetIds from the tab whose id equals tabId, whether the id names a
     * whole child row or an item inside a HorizontalListContainer child. The adapter is updated
     * only when the tab is selected. When a removal empties a horizontal row or the whole child
     * list, updateSnippetData, if present, is curated and added as replacement children. A null
     * snippetIds passes the guard but removes nothing, and an empty list returns at once.
     */
    fun removeOrUpdateTabSnippetItem(
        adapter: UniversalAdapter,
        removeOrUpdateTabSnippetItemActionData: RemoveOrUpdateTabSnippetItemActionData?
    ) {
        if (removeOrUpdateTabSnippetItemActionData == null) return

        val snippetIds = removeOrUpdateTabSnippetItemActionData.snippetIds
        if (snippetIds != null && CollectionHelper.isEmpty(snippetIds)) {
            return
        }
        var tabElement: BaseTabSnippetItem? = null

        // This is the same search as in addOrUpdateTabSnippetItem: tabElement is set inside the
        // predicate.
        val tabSnippet: BaseTabSnippet? = adapter.items
            .filterIsInstance<BaseTabSnippet>()
            .firstOrNull { tabSnippet ->
                tabElement = tabSnippet.items?.firstOrNull { tabItem ->
                    tabItem.id == removeOrUpdateTabSnippetItemActionData.tabId
                }
                tabElement != null
            }
            
        if (tabSnippet == null || tabElement == null) return

        // The children are copied once, before the id loop, so removals from curatedChildRvItems
        // don't disturb the walk. Later ids still walk this copy, including children already
        // removed for earlier ids.
        val existingSubSnippetItems = List(tabElement?.curatedChildRvItems?.size ?: 0) {
            CollectionUtils.getOrNull(it, tabElement?.curatedChildRvItems)
        }
            
        removeOrUpdateTabSnippetItemActionData.snippetIds?.forEach { snippetIdToRemove ->
            if (tabElement?.isSelected == true) {
                // A reversed copy of adapter.items is walked, so removing a row neither shifts the
                // rows still to come nor breaks the walk.
                for ((index, rvData) in adapter.items.withIndex().reversed()) {
                    // A top-level row with the id is removed from the adapter. A horizontal row
                    // that contains it only gets a removal payload with the item's index. The data
                    // item itself is taken out later, in the loop over the tab's children.
                    if ((rvData as? Identifiable)?.id == snippetIdToRemove) {
                        adapter.removeItemAt(index)
                    } else if (rvData is HorizontalListContainer) {
                        val horizontalListItems = rvData.horizontalListItems
                        if (horizontalListItems != null) {
                            val elementIndex: Int = horizontalListItems.indexOfFirst {
                                (it as? Identifiable)?.id == snippetIdToRemove
                            }
                            if (elementIndex >= 0) {
                                adapter.notifyItemChangedWithPayload(
                                    index,
                                    if (CollectionUtils.getOrNull(index, adapter.items) is HorizontalOverlayRvData) {
                                        HorizontalListOverlayVR.OverlayPayload.ItemRemovePayload(elementIndex)
                                    } else {
                                        HorizontalListVR.HorizontalVRPayload.ItemRemoved(elementIndex)
                                    },
                                )
                            }
                        }
                    }
                }
            }

            // A child whose own id differs is searched inside when it is a horizontal container,
            // and the walk continues. The first child whose id matches is removed, and break ends
            // the walk, so at most one top-level child goes per id.
            for (existingItem in existingSubSnippetItems) {
                if ((existingItem as? Identifiable)?.id != snippetIdToRemove) {
                    if (existingItem is HorizontalListContainer) {
                        // The horizontal items are copied so that remove() on the live list
                        // doesn't disturb this forEach.
                        val horizontalItemsSnapshot = List(existingItem.horizontalListItems?.size ?: 0) {
                            CollectionUtils.getOrNull(it, existingItem.horizontalListItems)
                        }
                        horizontalItemsSnapshot.forEach { item ->
                            if ((item as? Identifiable)?.id == snippetIdToRemove) {
                                (existingItem.horizontalListItems as MutableList<UniversalRvData>?)?.remove(item)

                                // A horizontal row left empty is dropped from the tab's children
                                // and, for a selected tab, from the adapter. updateSnippetData is
                                // then added to the children and, when the tab is selected,
                                // inserted right after the tab snippet.
                                if (existingItem.horizontalListItems?.size == 0) {
                                    tabElement?.curatedChildRvItems?.remove(existingItem)

                                    if (tabElement?.isSelected == true) {
                                        adapter.removeItem(existingItem)
                                    }

                                    removeOrUpdateTabSnippetItemActionData.updateSnippetData?.let {
                                        val snippetsToAdd = CurationHelper.curate(listOf(it))
                                        tabElement?.curatedChildRvItems?.addAll(snippetsToAdd)

                                        if (tabElement?.isSelected == true) {
                                            val tabIndex: Int = adapter.items.indexOf(tabSnippet)

                                            if (tabIndex >= 0) {
                                                adapter.insertItems(tabIndex + 1, snippetsToAdd)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // This span check runs on every non-matching horizontal child, whether or
                        // not it lost an item.
                        val itemsInRow: Int = existingItem.horizontalListItems?.size ?: 0

                        val layoutSectionCount: Int = (CollectionUtils.getOrNull(
                            0,
                            existingItem.horizontalListItems,
                        ) as? SpanLayoutProvider)?.spanLayoutConfig?.layoutSectionCount ?: Int.MIN_VALUE

                        var isContainerSnippetInGoodState = true
                        // When fewer items remain than the span count of the first item, each
                        // item's count is lowered to the item count, and then the row is rebound.
                        // For example, 2 items with a count of 3 become a count of 2. A missing
                        // count reads as Int.MIN_VALUE, so the check can't fire. An empty row
                        // keeps its counts, because size 0 is replaced by Int.MAX_VALUE in the
                        // min.
                        if (itemsInRow < layoutSectionCount) {
                            isContainerSnippetInGoodState = false
                        }

                        if (!isContainerSnippetInGoodState) {
                            existingItem.horizontalListItems?.forEach { rvItem ->
                                (rvItem as? SpanLayoutProvider)?.spanLayoutConfig
                                    ?.takeIf { it.layoutSectionCount != null }
                                    ?.let { spanLayoutConfig ->
                                        spanLayoutConfig.layoutSectionCount?.let { count ->
                                            spanLayoutConfig.layoutSectionCount = Math.min(
                                                count,
                                                existingItem.horizontalListItems?.size?.takeIf { it > 0 } ?: Int.MAX_VALUE,
                                            )
                                        }
                                    }
                            }
                            if (!isContainerSnippetInGoodState) {
                                adapter.updateItemAt(
                                    adapter.items.indexOf(existingItem),
                                )
                            }
                        }
                    }
                    continue
                }

                tabElement?.curatedChildRvItems?.remove(existingItem)

                // Removing the last child triggers the same replacement with updateSnippetData.
                // Here the matching adapter row was already removed in the selected-tab pass
                // above.
                if (tabElement?.curatedChildRvItems?.size == 0) {
                    removeOrUpdateTabSnippetItemActionData.updateSnippetData?.let {
                        val snippetsToAdd = CurationHelper.curate(listOf(it))
                        tabElement?.curatedChildRvItems?.addAll(snippetsToAdd)

                        val tabIndex: Int = adapter.items.indexOf(tabSnippet)
                        if (tabIndex >= 0 && tabElement?.isSelected == true) {
                            adapter.insertItems(tabIndex + 1, snippetsToAdd)
                        }
                    }
                }
                break
            }
        }
    }

    /**
     * Scrolls until the target row snaps to the start of the list, since -1 is
     * LinearSmoothScroller's SNAP_TO_START, and then shifts the result by offset pixels added to
     * the computed distance. calculateTimeForScrolling returns durationMs, or 100 when it is null,
     * for any distance. Without a recyclerView or layout manager, no scroll starts.
     */
    fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        position: Int,
        durationMs: Int?,
        offset: Int
    ) {
        val smoothScroller: RecyclerView.SmoothScroller =
            object : LinearSmoothScroller(recyclerView?.context) {
                override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int =
                    super.calculateDyToMakeVisible(view, snapPreference) + offset

                override fun calculateTimeForScrolling(dx: Int): Int {
                    return durationMs ?: 100
                }

                override fun getVerticalSnapPreference(): Int {
                    return -1
                }
            }
        smoothScroller.setTargetPosition(position)
        recyclerView?.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * With an updateAnimation type, this hands off to updateSnippetWithAnimation, or does nothing
     * without a container. Otherwise it puts back a DefaultItemAnimator, replacing any
     * ScaleWithSlideItemAnimator left by an animated update. It then posts a HomeObserverTask for
     * each curated row whose id is found in the adapter.
     */
    fun updateSnippet(
        fragment: Fragment?,
        container: Container?,
        adapter: UniversalAdapter,
        updateSnippetActionData: UpdateSnippetActionData
    ) {
        val animationType: RVItemAnimatorType? = updateSnippetActionData.updateAnimation?.type
        if (animationType != null) {
            if (container != null) {
                updateSnippetWithAnimation(container, adapter, updateSnippetActionData)
            }
            return
        }

        if (container?.itemAnimator !is DefaultItemAnimator && container != null) {
            container.itemAnimator = DefaultItemAnimator()
        }

        // data is curated when present. Otherwise rvItemData is used as the single row.
        val curatedData: List<UniversalRvData>? =
            updateSnippetActionData.data?.let { data ->
                CurationHelper.curate(listOf(data))
            }
                ?: updateSnippetActionData.rvItemData?.let { mutableListOf(it) }

        curatedData?.forEach { data ->
            val snippetId = (data as? Identifiable)?.id

            val positionToUpdate: Int = adapter.items.indexOfFirst {
                (it as? Identifiable)?.id.equals(snippetId, ignoreCase = false)
            }

            // LoadMoreHolder data gets its target position, and RvItemDataHolder data gets the
            // current row, before the task is posted. The swap itself runs later through
            // View.post, not inline.
            if (positionToUpdate >= 0 && positionToUpdate < adapter.items.size) {
                (data as? LoadMoreHolder)?.position = positionToUpdate

                if (data is RvItemDataHolder) {
                    data.rvItemData = CollectionUtils.getOrNull(positionToUpdate, adapter.items)
                }

                if (container != null) {
                    container.post(
                        HomeObserverTask(
                            fragment,
                            positionToUpdate,
                            adapter,
                            data,
                            container,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Swaps the row whose id matches the action's id (or the data's layout id) for the curated
     * rows, under a ScaleWithSlideItemAnimator. New rows are inserted at positionToUpdate, and the
     * old row, pushed down to positionToUpdate + curatedData.size, is removed. One curated row at
     * 6 inserts at 6 and removes 7.
     */
    private fun updateSnippetWithAnimation(
        recyclerView: Container,
        adapter: UniversalAdapter,
        updateSnippetActionData: UpdateSnippetActionData
    ) {
        val curatedData: List<UniversalRvData>? =
            updateSnippetActionData.data?.let { data ->
                CurationHelper.curate(listOf(data))
            } ?: updateSnippetActionData.rvItemData?.let { listOf(it) }

        val positionToUpdate: Int = adapter.items.indexOfFirst {
            it is Identifiable &&
                it.id == (updateSnippetActionData.id ?: updateSnippetActionData.data?.layoutData?.id)
        }

        val updateAnimation: ItemAnimatorData? = updateSnippetActionData.updateAnimation
        // The rect given to the animator's TargetView depends on the type. RIGHT_TO_LEFT sets top
        // to size_32 + size18, and only when the curated data has a SnippetHeaderType4DataV2;
        // bottom adds the height of the first HorizontalRvData, or 0 when that height isn't
        // positive. LEFT_TO_RIGHT spans the existing row's height and takes itemsPerScreen from
        // that row when it provides one. Other types set top and bottom to -1.
        val animator: RecyclerView.ItemAnimator = if (updateAnimation != null) {
            val rect = Rect()
            var itemsPerScreen = 2.1f
            when (updateAnimation.type) {
                RVItemAnimatorType.RIGHT_TO_LEFT -> {
                    curatedData?.filterIsInstance<SnippetHeaderType4DataV2>()?.firstOrNull()?.let {
                        val headerHeight: Int = ViewUtils2.getDimenPixelSize(R.dimen.size18, recyclerView.context)
                        rect.top = ViewUtils2.getDimenPixelSize(R.dimen.size_32, recyclerView.context) + headerHeight
                    }
                    rect.bottom = rect.top + (
                        curatedData?.filterIsInstance<HorizontalRvData>()?.firstOrNull()?.let { rvData ->
                            rvData.height.takeIf { it > 0 } ?: 0
                        } ?: 0
                        )
                }
                RVItemAnimatorType.LEFT_TO_RIGHT -> {
                    rect.top = 0
                    (CollectionUtils.getOrNull(positionToUpdate, adapter.items) as? ItemsPerScreenProvider)?.let {
                        rect.bottom = it.height
                        it.noOfItemsPerScreen?.let { count -> itemsPerScreen = count.toFloat() }
                    }
                }
                else -> {
                    rect.top = -1
                    rect.bottom = -1
                }
            }
            // This one itemWidth sets rect.right and is also passed to UpdateAnimationListener.
            val itemWidth = ViewUtils2.getItemWidth(
                recyclerView.context,
                2,
                itemsPerScreen,
                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_12),
            )
            rect.left = 0
            rect.right = itemWidth
            recyclerView.setOnTouchListener(ContainerTouchListener(recyclerView, 0))
            ScaleWithSlideItemAnimator(
                300L,
                ScaleWithSlideItemAnimator.TargetView(rect, itemsPerScreen),
                UpdateAnimationListener(adapter, recyclerView, itemWidth),
            )
        } else {
            DefaultItemAnimator()
        }
        // The animator is set before the insert and remove below, so those changes run under it.
        recyclerView.itemAnimator = animator

        if (curatedData != null) {
            curatedData.forEach { data ->
                if (data is RvItemDataHolder) {
                    data.rvItemData = CollectionUtils.getOrNull(positionToUpdate, adapter.items)
                }
            }
            adapter.insertItems(positionToUpdate, curatedData)
            adapter.removeItemAt(curatedData.size + positionToUpdate)
        }
    }

    /**
     * Searches top-level rows, and one level into horizontal lists, for a holder whose
     * rightToggleButton id matches. It returns the first match in adapter order; for a nested
     * match that is the inner item, not its container. Returns null when nothing matches.
     */
    fun findRightToggleSnippet(adapter: UniversalAdapter, snippetId: String): UniversalRvData? {
        adapter.items.forEach { data ->
            if (data is RightToggleButtonHolder
                && data.rightToggleButton?.id == snippetId
            ) {
                return data
            }

            if (data is HorizontalListContainer) {
                data.horizontalListItems?.forEach { item ->
                    if (item is RightToggleButtonHolder
                        && item.rightToggleButton?.id == snippetId
                    ) {
                        return item
                    }
                }
            }
        }
        return null
    }

    /**
     * A null first or second counts as false.
     */
    fun allTrue(condition: Boolean, first: Boolean?, second: Boolean?): Boolean {
        return condition && first == true && second == true
    }

    /**
     * With a non-empty snippetIds, each id is removed from every rail list that holds it, rails
     * left empty are dropped, and the given ids are sent for removal. With null or empty
     * snippetIds, the first rail in map order is removed whole and its ids are sent. Only that
     * second path marks the action consumed and refreshes players.
     */
    fun removeBounceBackSnippet(
        actionData: RemoveBounceBackSnippetActionData,
        bounceBackManager: BounceBackManager,
        container: Container?,
        removeSnippetsCallback: (RemoveSnippetItemActionData) -> Unit
    ) {
        actionData.snippetIds?.takeIf { it.isNotEmpty() }?.let { snippetIds ->
            val bounceBackIdsToRemove = arrayListOf<String>()
            // Emptied anchors are collected and removed after the loop, so that the map is not
            // changed while its own entries are being iterated.
            snippetIds.forEach { snippetId ->
                bounceBackManager.bounceBackMap.entries.forEach { entry ->
                    entry.apply {
                        value.apply {
                            if (contains(snippetId)) {
                                remove(snippetId)
                            }
                            // This check runs for every entry on every id, so an anchor that was
                            // empty before the call is also dropped. The same anchor can be
                            // collected more than once, and the extra removals do nothing.
                            if (size == 0) {
                                bounceBackIdsToRemove.add(key)
                            }
                        }
                    }
                }
            }
            bounceBackIdsToRemove.forEach {
                bounceBackManager.bounceBackMap.remove(it)
            }
            removeSnippetsCallback(RemoveSnippetItemActionData(snippetIds))
        } ?: run {
            // With an empty map, the key and ids are both null, so remove(null) takes nothing out
            // and the callback gets a request built from null.
            val bounceBackEntry =
                bounceBackManager.bounceBackMap.entries.toList().run {
                    CollectionUtils.getOrNull(0, this)
                }
            val bounceBackIdToRemove = bounceBackEntry?.key
            val removedIds = bounceBackEntry?.value

            bounceBackManager.bounceBackMap.remove(bounceBackIdToRemove)

            removeSnippetsCallback(RemoveSnippetItemActionData(removedIds))

            container?.refreshPlayers()
            actionData.apply { isActionConsumed = true }
        }
    }

    /**
     * cornerRadius is tagData's radius converted from dp, or the size32 dimension when tagData has
     * none, and this one value fills all eight entries of the radii array. Missing colours fall
     * back to black for the background and grey 400 for the border. A missing border width falls
     * back to the border_stroke_width dimension.
     */
    fun applyTagStyle(tagData: TagData, zTag: ZTag?) {
        val cornerRadius: Float = tagData.cornerRadius?.let { ViewUtils2.dpToPxFloat(it) }
            ?: ResourceUtils.getDimension(R.dimen.size32)

        zTag?.setTagData(tagData)

        zTag?.apply {
            ViewUtils2.setRoundedBackground(
                this,
                ViewUtils2.getColorFromData(AtomicLibGlobals.context, tagData.tagColorData)
                    ?: ResourceUtils.getColor(R.color.sushi_color_black),
                floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                ),
                ViewUtils2.getColorFromData(AtomicLibGlobals.context, tagData.borderColor)
                    ?: ResourceUtils.getColor(R.color.sushi_grey_400),
                tagData.border
                    ?.width
                    ?.let { ViewUtils2.dpToPx(it) }
                    ?: ViewUtils2.getDimenPixelSize(
                        R.dimen.border_stroke_width,
                        AtomicLibGlobals.context,
                    ),
            )
        }
    }

    /**
     * Showing starts at alpha 0, half the tag's height above its place. The tag becomes visible
     * when the 300 ms animation starts, then slides down and fades in. Hiding slides it up by half
     * its height and fades it out over 200 ms, and sets GONE only at the end. Because a hide
     * leaves translationY raised, each show sets it again before animating. A tag with height 0
     * only fades, with no slide.
     */
    fun animateTag(zTag: ZTag?, isTagShowing: Boolean) {
        zTag?.clearAnimation()

        val tagHeight = zTag?.height?.toFloat() ?: 0f

        if (isTagShowing) {
            zTag?.alpha = 0f
            zTag?.translationY = -tagHeight / 2
            zTag?.animate()
                ?.translationY(0f)
                ?.alpha(1f)
                ?.setDuration(300)
                ?.setListener(null)
                ?.withStartAction {
                    zTag.visibility = View.VISIBLE
                }
                ?.start()
        } else {
            zTag?.animate()
                ?.translationY(-tagHeight / 2)
                ?.alpha(0f)
                ?.setDuration(200)
                ?.setListener(null)
                ?.withEndAction {
                    zTag.visibility = View.GONE
                }
                ?.start()
        }
    }

    /**
     * Sends an app error metric named ename, with metaData, when the list holds no
     * ZResCardBaseData. An empty list therefore always reports.
     */
    fun reportMissingResCard(
        ename: String,
        metaData: HashMap<String, String>,
        data: List<*>
    ) {
        if (data.firstOrNull { it is ZResCardBaseData } == null) {
            Jumbo.sendAppErrorMetric(
                AppErrorMetricDefaults.createDefaultBuilder().apply {
                    eventName = ename
                    this.metaData = metaData
                }.build(),
                null,
            )
        }
    }
}
