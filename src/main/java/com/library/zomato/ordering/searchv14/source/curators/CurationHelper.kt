/*
 * Each curating entry point sends sections one at a time to curateSnippet and collects the rows
 * into a new list in input order. curate, curateItems and getCurationOrEmpty only forward to
 * curateSnippetList. curateSnippets also passes through rows that are already UniversalRvData.
 * Before a section is curated, its snippet config and layout config are copied onto its data
 * (offset removal, items per screen), so these helpers change the response objects they are given.
 * The object keeps no state between calls.
 */
package com.library.zomato.ordering.searchv14.source.curators

import androidx.recyclerview.widget.PagerSnapHelper
import com.zomato.android.zcommons.filters.data.SearchData.FilterInfo
import com.zomato.ui.atomiclib.data.interfaces.SnippetDisplayable
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.OffsetRemovable
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetType6Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData

/**
 * Turns snippet sections of an API response (SnippetResponseData) into the rows of a universal
 * list: a section's own data is one row, an item list laid out as a carousel becomes one
 * horizontal row (a snapping one when the carousel pages), any other item list adds its items as
 * rows. A custom curator, when given, decides a section's rows; an empty answer falls back to the
 * default.
 */
object CurationHelper {

    /**
     * Compared exactly with layoutData.layoutType, so a different case is not treated as a
     * carousel.
     */
    private const val LAYOUT_CAROUSEL = "carousel"

    /**
     * When both functions are given, snippetModifier is used and transformer is ignored.
     */
    fun curate(
        itemData: List<SnippetResponseData?>?,
        snippetModifier: ((SnippetResponseData) -> List<UniversalRvData>)? = null,
        transformer: ((SnippetResponseData) -> List<UniversalRvData>)? = null
    ): List<UniversalRvData> = curateSnippetList(itemData, snippetModifier ?: transformer)

    fun curateItems(items: List<SnippetResponseData?>?): ArrayList<UniversalRvData> = curateSnippetList(items)

    fun getCurationOrEmpty(items: List<SnippetResponseData?>?): List<UniversalRvData> = curateSnippetList(items)

    /**
     * A null list gives an empty list, and null sections are skipped. For example, a custom
     * curator that returns an empty list for a section falls back to curateSnippet, while one that
     * returns [a] replaces that section's default rows with just a.
     */
    fun curateSnippetList(
        list: List<SnippetResponseData?>?,
        customCurator: ((SnippetResponseData) -> List<UniversalRvData>)? = null,
        parentData: Any? = null
    ): ArrayList<UniversalRvData> {
        val result = ArrayList<UniversalRvData>()
        list?.forEach { snippet ->
            if (snippet == null) return@forEach
            val custom = customCurator?.invoke(snippet)
            result.addAll(if (custom.isNullOrEmpty()) curateSnippet(snippet, null) else custom)
        }
        return result
    }

    /**
     * Sections are curated with superOffersHashMap as a fallback source of data. Ready rows are
     * kept as they are, and items of any other type are dropped.
     */
    fun curateSnippets(
        snippets: List<Any?>?,
        filterInfo: FilterInfo? = null,
        isHomePage: Boolean = false,
        timerTickSubscriberEmitter: ((Any?) -> Any?)? = null,
        bottomSheetUniversalRvData: BaseTabSnippet? = null,
        tabsDataForStickyHeader: List<BaseTabSnippet>? = null,
        tooltipsDataMapper: ArrayList<ZTooltipDataContainer>? = null,
        superOffersHashMap: HashMap<String, UniversalRvData?>? = null,
        extraParams: Any? = null
    ): List<UniversalRvData> {
        val result = ArrayList<UniversalRvData>()
        snippets?.forEach { item ->
            when (item) {
                is SnippetResponseData -> result.addAll(curateSnippet(item, superOffersHashMap))
                is UniversalRvData -> result.add(item)
            }
        }
        return result
    }

    /** Curates each tab's snippets into the rows shown under that tab. */
    fun curateTabSnippetType6(tabSnippet: TabSnippetType6Data) {
        // Overwrites each tab's curatedChildRvItems; a tab whose getSnippets() is null gets an
        // empty list.
        tabSnippet.items?.forEach { tab ->
            tab.curatedChildRvItems = curateSnippetList(tab.getSnippets())
        }
    }

    fun setItemsPerScreen(items: List<UniversalRvData?>?, itemsPerScreen: Number?) {
        // Items that are not SnippetDisplayable are skipped. A null count sets null on every item;
        // 2.5 becomes 2.5f.
        items?.forEach { (it as? SnippetDisplayable)?.noOfItemsPerScreen = itemsPerScreen?.toFloat() }
    }

    fun applyItemsPerScreen(items: MutableList<UniversalRvData?>?, itemsPerScreen: Number?) = setItemsPerScreen(items, itemsPerScreen)

    /** Carries the section's snippet config over to its data. */
    fun prepareSnippetData(snippetResponseData: SnippetResponseData) {
        // Without a shouldRemoveOffset value the data keeps its own flag; a false value is copied
        // like a true one.
        val offset = snippetResponseData.snippetConfig?.shouldRemoveOffset ?: return
        (snippetResponseData.snippetData as? OffsetRemovable)?.shouldRemoveOffset = offset
    }

    /** Sizes the items of a section's list from its layout config. */
    fun setupItemListResponse(snippetResponseData: SnippetResponseData, response: SnippetItemListResponse<*>) {
        // Without visibleCards the items keep their own per-screen value.
        val visibleCards = snippetResponseData.layoutData?.visibleCards ?: return
        // Only list entries that are UniversalRvData are sized.
        setItemsPerScreen(response.itemList?.filterIsInstance<UniversalRvData>(), visibleCards)
    }

    /** Wraps a section's items into one horizontal row carrying the section's list config. */
    fun curateItemList(
        itemList: List<UniversalRvData>,
        response: SnippetItemListResponse<*>?,
        parentData: Any?,
        extraItems: List<UniversalRvData>,
        filterInfo: FilterInfo?,
        snippetResponseData: SnippetResponseData?,
        extraParams: Any?,
        isHomePage: Boolean
    ): UniversalRvData = HorizontalRvData(
        itemList + extraItems,
        bgColor = response?.bgColor,
        listType = snippetResponseData?.layoutData?.layoutType,
        bgGradient = response?.bgGradient,
        id = response?.id ?: snippetResponseData?.layoutData?.id ?: snippetResponseData?.id,
        loadMoreConfig = snippetResponseData?.loadMoreConfig,
        topRadius = response?.topRadius,
        bottomRadius = response?.bottomRadius,
        highlightData = response?.highlightData,
        identificationData = response?.identificationData,
        shouldRemoveOffset = snippetResponseData?.snippetConfig?.shouldRemoveOffset,
        noOfItemsPerScreen = snippetResponseData?.layoutData?.visibleCards,
        border = response?.border,
        subtitleData = response?.subtitleData,
        titleData = response?.titleData,
        showAsSingleSnippet = response?.showAsSingleSnippet
    )

    /**
     * Prepares the section's data first, so the offset flag is set before any row is built from
     * it.
     */
    private fun curateSnippet(snippet: SnippetResponseData, superOffersHashMap: HashMap<String, UniversalRvData?>?): List<UniversalRvData> {
        prepareSnippetData(snippet)
        // The section's own data comes first. Only when it is null is the section id looked up in
        // superOffersHashMap, so a section with neither data nor a matching entry yields no rows.
        return when (val data = snippet.snippetData ?: snippet.id?.let { superOffersHashMap?.get(it) }) {
            is SnippetItemListResponse<*> -> {
                setupItemListResponse(snippet, data)
                // List entries that are not UniversalRvData are dropped before the layout is
                // chosen.
                val items = data.itemList?.filterIsInstance<UniversalRvData>().orEmpty()
                when {
                    // An empty list gives no row at all, not an empty carousel.
                    items.isEmpty() -> emptyList()
                    // A carousel whose layout config pages (paging_config) snaps from card to card;
                    // the snapping list's page indicator reads that config.
                    snippet.layoutData?.layoutType == LAYOUT_CAROUSEL && snippet.layoutData?.pagingConfig != null ->
                        listOf(HorizontalSnapRvData(items, bgColor = data.bgColor, snapHelperObject = PagerSnapHelper(),
                            id = data.id ?: snippet.id, loadMoreConfig = snippet.loadMoreConfig, layoutData = snippet.layoutData,
                            noOfItemsPerScreen = snippet.layoutData?.visibleCards))
                    // A carousel without paging becomes one plain horizontal row that carries the
                    // section's list config. Any other layout spreads the items as separate rows;
                    // for example, a grid of 3 items adds 3 rows.
                    snippet.layoutData?.layoutType == LAYOUT_CAROUSEL ->
                        listOf(curateItemList(items, data, null, emptyList(), null, snippet, null, false))
                    else -> items
                }
            }
            is UniversalRvData -> listOf(data)
            else -> emptyList()
        }
    }
}
