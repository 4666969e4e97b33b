/*
 * Builds three offline search indexes from a menu and answers text queries against them.
 * createDocumentsFromMenuInfo runs in the supplied coroutine scope on Dispatchers.Default. It
 * turns menu items into documents with weighted fields and global keywords into documents, then
 * assigns the three lateinit search managers. query works only after that assignment and returns
 * empty results until then. It runs a blocking coroutine that searches items and keywords, expands
 * each matched keyword into alias and similarity searches through searchAliases, and shapes every
 * result list through collectSearchResults. The bold-word lists on shared ZMenuItem objects are
 * cleared at the start of each query and refilled while results are collected.
 */
package com.library.zomato.ordering.menucart.filter

import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.filter.MenuSearchResults.FuzzyMatchResult
import com.library.zomato.ordering.offlineSearchManager.OfflineSearchManager
import com.library.zomato.ordering.offlineSearchManager.alias.data.GlobalMenuSearchAliasesData
import com.library.zomato.ordering.offlineSearchManager.alias.data.Keyword
import com.library.zomato.ordering.offlineSearchManager.alias.data.MatchType
import com.library.zomato.ordering.offlineSearchManager.alias.data.MenuSearchTrackingData
import com.library.zomato.ordering.offlineSearchManager.models.FuzzyMatcherScoreData
import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchConfig
import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchDocument
import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchResult
import com.library.zomato.ordering.offlineSearchManager.models.QueryMatcherNetworkConfigData
import com.library.zomato.ordering.offlineSearchManager.queryMatcher.QueryMatcherIdentifier
import com.zomato.commons.logging.ExceptionLogger
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * With a null coroutineScope nothing is launched, the managers are never assigned, and query
 * always returns empty results. With null globalAliasesData there are no keyword documents,
 * keyword lookups find nothing and the results carry no titles config.
 */
class MenuOfflineSearchManager(private val coroutineScope: CoroutineScope?,
    private val globalAliasesData: GlobalMenuSearchAliasesData?
) {
    /**
     * Passed to launch so that an exception thrown while building documents is handed to
     * ExceptionLogger. If that happens before the last manager is assigned, query keeps returning
     * empty results.
     */
    private val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler)
    /**
     * The handler is registered under the CoroutineExceptionHandler key, so the coroutine context
     * finds it as the exception handler for the launched job.
     */
    private class ExceptionHandler(key: CoroutineExceptionHandler.Key)
        : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ExceptionLogger.logException(exception)
        }
    }

    /**
     * Holds every menu item document and uses the multiword matcher config. It serves the main
     * query and the per-keyword item lookups.
     */
    private lateinit var menuItemsSearchManager: OfflineSearchManager<ZMenuItem>
    /**
     * Holds one document per global keyword. It maps the typed query to keyword texts whose
     * aliases and similarities are then searched.
     */
    private lateinit var keywordSearchManager: OfflineSearchManager<Keyword>
    /**
     * Assigned last, on a Default-dispatcher thread, and read by query's isInitialized check on
     * the caller's thread. Being volatile, seeing it set also makes the two earlier assignments
     * visible.
     */
    @Volatile
    private lateinit var aliaSimilarSearchManager: OfflineSearchManager<ZMenuItem>


    /**
     * Returns at once and does the work in a launched coroutine. Only the map's values are used;
     * its keys are ignored.
     */
    fun createDocumentsFromMenuInfo(menuInfo: ZMenuInfo,
        menuMap: HashMap<String, ZMenuItem>
    ) {
        coroutineScope?.launch(Dispatchers.Default + exceptionHandler) {

            // The v2 config supplies the item and alias dataset weights and an optional
            // searchPriorityOrder, which decides the field layout below.
            val v2MenuOfflineSearchConfig = menuInfo.menuOfflineSearchConfig.v2Config

            // menu items data set, weights, and priorities
            val menuItemDataSetConfigData = v2MenuOfflineSearchConfig.menuItemDataSetConfig

            val menuItemsDocuments: MutableList<OfflineSearchDocument<ZMenuItem>> = mutableListOf()
            val keywordsDocuments: MutableList<OfflineSearchDocument<Keyword>> = mutableListOf()

            // populate keywords
            globalAliasesData?.keywordsMap?.values?.forEachIndexed { index, keyword ->
                keyword.keyword?.let {
                    // Ids are positions in keywordsMap iteration order. A keyword with null text
                    // is skipped but still uses up its index, so ids can have gaps: if index 1 is
                    // skipped, the ids are "0" and "2".
                    keywordsDocuments.add(
                        OfflineSearchDocument(
                            data = keyword,
                            field = OfflineSearchDocument.Field(it),
                            id = index.toString()
                        )
                    )
                }
            }

            // populate menu items
            menuMap.forEach { (_, item) ->
                val listOfFieldPriorities = mutableListOf<Pair<Int, OfflineSearchDocument.Field>>()

                // Each entry whose type matches one of the four names, ignoring case, adds one
                // field. Unknown types add nothing, and a repeated type adds the same field twice.
                v2MenuOfflineSearchConfig.searchPriorityOrder?.forEach {fieldOrder ->
                    val fieldType = fieldOrder.type
                    if (fieldType.equals("TITLE", ignoreCase = true)) {
                        // A missing priority counts as 0, so it sorts after any positive priority.
                        val priority = fieldOrder.priority ?: 0
                        val field = OfflineSearchDocument.Field(
                            originalData = item.name,
                            boostingWeight = menuItemDataSetConfigData.itemNameWeight
                        )
                        listOfFieldPriorities.add(priority to field)
                    } else if (fieldType.equals("DESCRIPTION", ignoreCase = true)) {
                        val priority = fieldOrder.priority ?: 0
                        val field = OfflineSearchDocument.Field(
                            originalData = item.desc,
                            boostingWeight = menuItemDataSetConfigData.itemDescWeight
                        )
                        listOfFieldPriorities.add(priority to field)
                    } else if (fieldType.equals("SEARCH_ALIAS", ignoreCase = true)) {
                        val priority = fieldOrder.priority ?: 0
                        // Only alias fields pass the extra positional false. A null alias becomes
                        // an empty field, so the field count stays the same.
                        val field = OfflineSearchDocument.Field(
                            originalData = item.searchAlias ?: "",
                            boostingWeight = menuItemDataSetConfigData.itemAliasWeight,
                            false
                        )
                        listOfFieldPriorities.add(priority to field)
                    } else if (fieldType.equals("SUB_RES_NAME", ignoreCase = true)) {
                        val priority = fieldOrder.priority ?: 0
                        // An item without subResInfo still gets a sub-restaurant field, holding an
                        // empty string.
                        val field = OfflineSearchDocument.Field(
                            originalData = item.subResInfo?.name ?: "",
                            boostingWeight = menuItemDataSetConfigData.subResNameWeight
                        )
                        listOfFieldPriorities.add(priority to field)
                    }
                }

                // sort by field priority
                if (listOfFieldPriorities.size > 1) {
                    // Higher priority comes first. For example, TITLE 2 and DESCRIPTION 5 give the
                    // order description, then title. The sort is stable, so equal priorities keep
                    // their config order.
                    listOfFieldPriorities.sortByDescending {
                        it.first
                    }
                }

                // With no priority order, every item gets the fixed four fields: name,
                // description, alias, sub-restaurant. The else branch is never taken because the
                // indices run from 0 to 3. A non-null but empty priority list gives items no
                // fields at all.
                val listOfFields = if (v2MenuOfflineSearchConfig.searchPriorityOrder == null)
                    Array(4) {
                        when (it) {
                            0 -> {
                                OfflineSearchDocument.Field(
                                    originalData = item.name,
                                    boostingWeight = menuItemDataSetConfigData.itemNameWeight
                                )
                            }

                            1 -> {
                                OfflineSearchDocument.Field(
                                    originalData = item.desc,
                                    boostingWeight = menuItemDataSetConfigData.itemDescWeight
                                )
                            }

                            2 -> {
                                OfflineSearchDocument.Field(
                                    originalData = item.searchAlias ?: "",
                                    boostingWeight = menuItemDataSetConfigData.itemAliasWeight,
                                    false
                                )
                            }

                            3 -> {
                                OfflineSearchDocument.Field(
                                    originalData = item.subResInfo?.name ?: "",
                                    boostingWeight = menuItemDataSetConfigData.subResNameWeight
                                )
                            }

                            else -> {
                                OfflineSearchDocument.Field(
                                    originalData = "",
                                    boostingWeight = 0f
                                )
                            }
                        }
                    }.toList()
                else
                    listOfFieldPriorities.map {
                        it.second
                    }


                // Each document is keyed by the item id and boosted by the item's
                // searchPopularity.
                menuItemsDocuments.add(OfflineSearchDocument(
                    data = item,
                    fields = listOfFields,
                    boostingScore = item.searchPopularity,
                    id = item.id
                ))
            }

            // Item searches use the multiword matcher set with the item dataset's boosting weight.
            // Keyword searches use the default matchers with zero boosting.
            val multiWordMatchConfig =
                OfflineSearchConfig.create<ZMenuItem>(QueryMatcherConfigs.getMultiwordMatcherConfigs(), menuItemDataSetConfigData.boostingWeight)
            val defaultMatchConfig =
                OfflineSearchConfig.create<Keyword>(QueryMatcherConfigs.getDefaultMatcherConfigs(), 0f)


            // alias similarity data set
            val menuAliasDataSetConfigData = v2MenuOfflineSearchConfig.aliasDataSetConfig

            // Alias searches use a single complete matcher with weight 1 and threshold 0.0. It is
            // named by the lowercased enum name.
            val aliasSimilarConfig =
                OfflineSearchConfig.create<ZMenuItem>(
                    listOf(
                        QueryMatcherNetworkConfigData(
                            type = QueryMatcherIdentifier.COMPLETE_MATCHER.name.lowercase(Locale.getDefault()),
                            weight = 1f,
                            threshold = 0.0
                        )
                    ),
                    menuAliasDataSetConfigData.boostingWeight
                )

            // The managers are assigned in this order so that the alias manager, which query
            // checks, is always the last one set.
            menuItemsSearchManager = OfflineSearchManager(
                documents = menuItemsDocuments,
                config = multiWordMatchConfig,
                priorityOrders = v2MenuOfflineSearchConfig.searchPriorityOrder
            )

            keywordSearchManager = OfflineSearchManager(
                documents = keywordsDocuments,
                config = defaultMatchConfig,
                priorityOrders = v2MenuOfflineSearchConfig.searchPriorityOrder
            )

            // This reuses the same document list as the item manager. Both managers therefore hand
            // back the same ZMenuItem objects, and bold words added by either search build up on
            // those objects.
            aliaSimilarSearchManager = OfflineSearchManager(
                documents = menuItemsDocuments,
                config = aliasSimilarConfig,
                priorityOrders = v2MenuOfflineSearchConfig.searchPriorityOrder
            )
        }
    }


    companion object {
        /**
         * Splits search results into a flat list of data and a map of fuzzy groups keyed by the
         * matched text. Null results are skipped, and the output list keeps the input order.
         */
        @JvmStatic
        fun <T> collectSearchResults(
            list: List<OfflineSearchResult<T>?>,
            query: String,
            matchingType: MatchType,
            trackingData: MenuSearchTrackingData?
        ): Pair<MutableList<T>, HashMap<String, FuzzyMatchResult>> {
            val itemsList = mutableListOf<T>()
            val fuzzyMatchedResultsMap = hashMapOf<String, FuzzyMatchResult>()
            list.forEach {
                it?.let {
                    val dataItem = it.document.data
                    // add fuzzy matched to map and row-item
                    if (it.scoreDataPerQueryMatcher.all { entry ->
                            (entry.key == QueryMatcherIdentifier.FUZZY_MATCHER || entry.value.score == 0.0)
                        }
                    ) {
                        // A result counts as fuzzy when every matcher entry is either the fuzzy
                        // matcher or scored 0.0. With no FuzzyMatcherScoreData entry, the result
                        // lands in neither output. This includes a result whose score map is
                        // empty, because all is true on an empty map.
                        val scoreData = it.scoreDataPerQueryMatcher[QueryMatcherIdentifier.FUZZY_MATCHER] as? FuzzyMatcherScoreData
                        if (scoreData != null) {
                            val fuzzyMatchedKeyword = scoreData.fuzzyTextMatched
                            // Results with the same fuzzy text share one group. For example, two
                            // items both matched on "x" end up as one FuzzyMatchResult holding two
                            // items.
                            val fuzzyMatchResult = fuzzyMatchedResultsMap[fuzzyMatchedKeyword] ?: FuzzyMatchResult(
                                fuzzyTextMatched = fuzzyMatchedKeyword,
                                items = mutableListOf()
                            )

                            // Only ZMenuItem data is added to a group's items. ZMenu and
                            // ZMenuCategory just get bold words, yet their group is still stored
                            // in the map, possibly with an empty items list.
                            if (dataItem is ZMenuItem) {
                                dataItem.addBoldWordName(matchingType.value, fuzzyMatchedKeyword)
                                fuzzyMatchResult.items.add(dataItem)
                            } else if (dataItem is ZMenu) {
                                dataItem.addBoldWordName(matchingType.value, fuzzyMatchedKeyword)
                            } else if (dataItem is ZMenuCategory) {
                                dataItem.addBoldWordName(matchingType.value, fuzzyMatchedKeyword)
                            }
                            fuzzyMatchedResultsMap[fuzzyMatchedKeyword] = fuzzyMatchResult
                        }
                    }
                    // else add row-item
                    else {
                        // we get raw result when empty query is searched on menu items
                        val dataWithSource = if (query.isEmpty()) it.document.data
                        else {
                            // apply returns the same object, so the marked data is the document's
                            // own instance. An empty query skips both the bold marking and the
                            // tracking data.
                            it.document.data.apply {
                                // Only menu items receive tracking data, and only when
                                // trackingData is non-null. Keyword lookups pass null here.
                                if (this is ZMenuItem) {
                                    addBoldWordName(matchingType.value, query)
                                    trackingData?.let {
                                        setMenuSearchTrackingData(it)
                                    }
                                } else if (this is ZMenuCategory) {
                                    addBoldWordName(matchingType.value, query)
                                } else if (this is ZMenu) {
                                    addBoldWordName(matchingType.value, query)
                                }
                            }
                            it.document.data
                        }
                        // add row-item
                        itemsList.add(dataWithSource)
                    }
                }
            }

            return itemsList to fuzzyMatchedResultsMap
        }
    }


    /**
     * Runs one alias-manager search per text, in list order. It throws
     * UninitializedPropertyAccessException if called before that manager is assigned. Items can
     * repeat across texts, and putAll lets a later text's group replace an earlier one with the
     * same fuzzy key.
     */
    fun searchAliases(list: List<String>, matchingType: MatchType): Pair<List<ZMenuItem>, HashMap<String, FuzzyMatchResult>> {
        // get items for aliases
        val itemList = mutableListOf<ZMenuItem>()
        val aliasFuzzyMatchedResultsMap = hashMapOf<String, FuzzyMatchResult>()
        list.forEach { keywordTxt ->
            val aliasItems =
                aliaSimilarSearchManager.search(keywordTxt)
            // Each text is both the bold word and the tracking match word for its items, tagged
            // with the given match type.
            val (highClickedKeywordItems, fuzzyMatchedResults) = collectSearchResults(
                list = aliasItems,
                query = keywordTxt,
                matchingType = matchingType,
                trackingData = MenuSearchTrackingData(
                    matchType = matchingType,
                    matchWord = keywordTxt
                )
            )
            itemList.addAll(highClickedKeywordItems)
            aliasFuzzyMatchedResultsMap.putAll(fuzzyMatchedResults)
        }
        return itemList to aliasFuzzyMatchedResultsMap
    }

    fun query(searchQuery: String): MenuSearchResults {
        // The trimmed text is used for every search and every comparison below.
        val query = searchQuery.trim()

        // Until document building has finished, every field of the result is empty.
        if (!::aliaSimilarSearchManager.isInitialized) {
            return MenuSearchResults(
                menus = emptyList(),
                queries = emptyList(),
                goodMatchMenuItemResults = emptyList(),
                fuzzyMatchedMenuItemResults = emptyList()
            )
        }

        // Blocks the calling thread, and the async blocks below run on that same thread's loop.
        // Old bold words are cleared first because collecting results only appends to them.
        return runBlocking {

            // clear prior bold names
            menuItemsSearchManager.documents?.forEach {
                (it.data as? ZMenuItem)?.boldWordsName?.clear()
            }

            // async menu/items search deferred results
            val menuItemsSearchDeferredResults = async { menuItemsSearchManager.search(query) }
            // Keyword expansion needs at least two characters. For example, "p" returns only item
            // results, with no queries and no alias or similarity maps.
            val keywordsDeferredResults = if (query.length < 2) null else async { keywordSearchManager.search(query) }

            // Collection starts as soon as the item search finishes, while the keyword handling
            // below proceeds.
            val collectedResultData = async { collectSearchResults(
                list = menuItemsSearchDeferredResults.await(),
                query = query,
                matchingType = MatchType.QUERY,
                trackingData = MenuSearchTrackingData(
                    matchType = MatchType.QUERY,
                    matchWord = query
                )
            ) }

            // This is null for short queries, which then fall through to the plain result at the
            // end.
            val keywordResults = keywordsDeferredResults?.await()

            // if there exist matched keywords
            if (keywordResults?.isNotEmpty() == true) {
                // Keyword texts come from the matched keyword documents; documents with null text
                // are dropped. A text not found in keywordsMap is skipped below.
                val keywordTextList = keywordResults.mapNotNull { result -> result.document.data.keyword }

                // local value: [0 = item-list, 1 = fuzzy-matched-results]
                val similarityResultsMap = hashMapOf<String, Pair<List<ZMenuItem>, HashMap<String, FuzzyMatchResult>>>()
                // Both maps are keyed by keyword text and hold that keyword's item list and fuzzy
                // groups.
                val aliasMatchedResultsMap = hashMapOf<String, Pair<List<ZMenuItem>, HashMap<String, FuzzyMatchResult>>>()
                val highClickedRecentQueries = mutableListOf<String>()

                // get items for each keyword
                keywordTextList.forEach keywordTxtBlock@{ keywordTxt ->
                    val keywordObject = globalAliasesData?.keywordsMap?.get(keywordTxt) ?: return@keywordTxtBlock

                    // Awaiting right away makes each keyword's item search finish before its alias
                    // searches start.
                    val keywordItemsResults = async { menuItemsSearchManager.search(keywordTxt) }.await()

                    // An empty query and null tracking data mean nothing is marked. The list only
                    // decides whether this keyword has matching items.
                    val (highClickedKeywordItems, _) = collectSearchResults(
                        list = keywordItemsResults,
                        query = "",
                        matchingType = MatchType.KEYWORD,
                        trackingData = null
                    )

                    // if highClickKeywordItems exist add it to list for 'most-clicked-recent-queries'
                    if (highClickedKeywordItems.isNotEmpty()) {
                        // A keyword can be added here and again from the alias or similarity keys,
                        // so duplicates are possible.
                        highClickedRecentQueries.add(keywordTxt)
                    }

                    // get aliases
                    val aliasesItemsDeferredResults = async { searchAliases(keywordObject.aliases ?: emptyList(), MatchType.ALIAS) }
                    // get similarities
                    val similaritiesItemsDeferredResults = async { searchAliases(keywordObject.similarities ?: emptyList(), MatchType.SIMILAR) }

                    // put alias results for the specific keyword to aliasMatchedResultsMap
                    val aliasResults = aliasesItemsDeferredResults.await()
                    // Keywords whose aliases matched nothing are left out of the map.
                    if (aliasResults.first.isNotEmpty()) {
                        aliasMatchedResultsMap[keywordTxt] = aliasResults
                    }

                    // put similarities results for the specific keyword to similarityResultsMap
                    val similaritiesResults = similaritiesItemsDeferredResults.await()
                    // The same rule applies to similarities: only non-empty results are stored.
                    if (similaritiesResults.first.isNotEmpty()) {
                        similarityResultsMap[keywordTxt] = similaritiesResults
                    }
                }

                // Every keyword with alias or similarity hits becomes a suggestion, unless it
                // equals the query ignoring case.
                aliasMatchedResultsMap.keys.forEach {
                    if (!it.equals(query, ignoreCase = true))
                        highClickedRecentQueries.add(it)
                }
                similarityResultsMap.keys.forEach {
                    if (!it.equals(query, ignoreCase = true))
                        highClickedRecentQueries.add(it)
                }


                // strip off the prefix query matched name and keep rest as suffix, and if its empty, skip it

                val data = highClickedRecentQueries.filter { queryValue ->
                    queryValue.removePrefix(query).isEmpty().not() &&
                        queryValue.lowercase(Locale.getDefault()) != query.lowercase(Locale.getDefault())
                }
                // The filter drops empty strings, exact copies of the query, and case-insensitive
                // copies of the query. For the query "pizza", both "pizza" and "Pizza" are
                // dropped, while "pizza roll" is kept.
                highClickedRecentQueries.clear()
                highClickedRecentQueries.addAll(data)

                // keep at most 4 queries, none when the list is empty
                val mostClickedQueries = if (highClickedRecentQueries.size > 0) {
                    // Keeps the first four suggestions in insertion order. Duplicates are not
                    // removed and count toward the four.
                    highClickedRecentQueries.subList(0,
                        minOf(highClickedRecentQueries.size, 4)
                    ).toMutableList()
                } else {
                    // With no suggestions left, queries is null, which the checks below treat as
                    // size 0.
                    null
                }

                // Waits here for the main item results, which were collected in parallel with the
                // keyword work.
                val (fullTextPreciseMatchedResults, fuzzyMatchedResults) = collectedResultData.await()

                // Alias and similarity maps are attached only when there are at most one
                // suggestion. For example, three suggestions set both maps to null. Fuzzy groups
                // are sorted by item count, largest first.
                return@runBlocking MenuSearchResults(
                    goodMatchMenuItemResults = fullTextPreciseMatchedResults,
                    fuzzyMatchedMenuItemResults = fuzzyMatchedResults.values.toMutableList().sortedByDescending { it.items.size },
                    goodMatchResultsMap = if ((mostClickedQueries?.size ?: 0) <= 1) similarityResultsMap else null,
                    fuzzyMatchResultsMap = if ((mostClickedQueries?.size ?: 0) <= 1) aliasMatchedResultsMap else null,
                    queries = mostClickedQueries,
                    config = globalAliasesData?.titlesConfig
                )
            }

            // Reached when no keyword matched, so the result has no suggestions and no alias or
            // similarity maps.
            val (fullTextPreciseMatchedResults, fuzzyMatchedResults) = collectedResultData.await()


            MenuSearchResults(
                goodMatchMenuItemResults = fullTextPreciseMatchedResults,
                fuzzyMatchedMenuItemResults = fuzzyMatchedResults.values.toMutableList().sortedByDescending { it.items.size },
                config = globalAliasesData?.titlesConfig
            )
        }
    }
}
