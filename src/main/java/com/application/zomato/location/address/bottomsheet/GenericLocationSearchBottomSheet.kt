/*
 * Shows a location search sheet that puts a search bar in the header above a snippet list and
 * sends item clicks to a listener that decides whether the sheet closes. Typed text goes to
 * SearchTextWatcher and keyboard actions go to SearchEditorActionListener, and both are built
 * around this sheet. The companion helpers filter items by query, order them with
 * SearchRelevanceComparator and turn them into text snippets, adding a placeholder row when
 * nothing matches. Clicks are matched by id against the sheet data's searchItems. The action
 * handler gets its callback only at the end of onViewCreated.
 */
package com.application.zomato.location.address.bottomsheet

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.application.zomato.R
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetV2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data

class GenericLocationSearchBottomSheet : GenericBottomSheetV2() {

    /**
     * The listener is asked through canSelect whether a clicked item is accepted, and it gets
     * isDismissAllowed when the sheet is dismissed.
     */
    var searchListener: LocationSearchListener? = null
    /**
     * Stays null until onViewCreated runs with a context, so every use goes through a safe call.
     */
    var searchBar: VSearchBar? = null
    private val actionHandler = SheetActionCallback.Handler()

    /**
     * The holder of this sheet's action callback (set in onViewCreated to a SheetActionCallback).
     */
    fun getActionHandler(): SheetActionCallback.Handler = actionHandler

    /**
     * Returns null when sheetData is missing or of another type, because the safe cast does not
     * throw.
     */
    fun getLocationData(): LocationGenericSearchBottomSheetData? {
        return sheetData as? LocationGenericSearchBottomSheetData
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismiss handling and does nothing when no listener is set.
        searchListener?.onSelectedChanged(isDismissAllowed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = context

        // Without a context no search bar is added, but the action callback below is still
        // registered.
        if (context != null) {
            searchBar = VSearchBar(context).apply {
                setHint(context.getString(R.string.order_menu_search_bar_hint))
                ViewUtils2.setPaddingRes(
                    this,
                    start = R.dimen.sushi_spacing_mini,
                    end = R.dimen.sushi_spacing_mini,
                )
                setImeOptions(EditorInfo.IME_ACTION_DONE)
            }

            searchBar?.setOnTextChangeListener(SearchTextWatcher(this))
            searchBar?.setOnEditorActionListener(SearchEditorActionListener(this, 0))
            genericHeaderContainer.addView(searchBar)

            val locationData = getLocationData()
            if (locationData?.showKeyboardOnStart == true) {
                // Focus and keyboard are posted 300 ms later instead of run at once, and the
                // lambda reads searchBar again when it runs.
                searchBar?.postDelayed({
                    searchBar?.setEditTextFocus(true)
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // SHOW_IMPLICIT makes this an implicit request, which the system may decline.
                    imm.showSoftInput(searchBar, InputMethodManager.SHOW_IMPLICIT)
                }, 300)
            }
        }

        getActionHandler().setCallback(SheetActionCallback(this))
    }

    override fun getAdapterItems(): ArrayList<Any> {
        // With no activity attached, the sheet shows an empty list.
        val activity = activity ?: return arrayListOf()
        val interaction =
            object : SnippetInteractionProvider(activity, "key_interaction_source_home") {
                private fun handleItemClick(data: ZTextViewItemRendererData?) {
                    // The no-results placeholder row cannot be selected.
                    if (data?.id == NO_RESULTS_ID) return
                    val clickedItem =
                        getLocationData()?.searchItems?.find { it.id == data?.id } ?: return
                    // A missing listener counts as not accepting, so the sheet closes only when
                    // canSelect returns true.
                    val consumed = searchListener?.canSelect(clickedItem) ?: false
                    if (consumed) {
                        this@GenericLocationSearchBottomSheet.dismissSheet()
                    }
                }

                override fun onTextClicked(view: View, data: ZTextViewItemRendererData?) {
                    handleItemClick(data)
                }

                override fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?) {
                    handleItemClick(data)
                }
            }
        return HomeSnippetBuilder.buildSnippetList(interaction)
    }

    companion object {
        private const val NO_RESULTS_ID = "NO_RESULTS"

        // True when every character of query appears in candidate in the same order, ignoring case.
        fun matchesSubsequence(candidate: String, query: String): Boolean {
            var queryIndex = 0
            var candidateIndex = 0
            while (queryIndex < query.length && candidateIndex < candidate.length) {
                if (candidate[candidateIndex].equals(query[queryIndex], ignoreCase = true)) {
                    queryIndex++
                }
                candidateIndex++
            }
            return queryIndex == query.length
        }

        fun filterAndSortSearchItems(
            query: String?,
            reverseItemsOrder: String?,
            items: List<SearchItem>,
        ): List<SearchItem> {
            // An item is kept when the query is null or blank, when either string is a subsequence
            // of the other, or when either is a case-insensitive prefix of the other. For example,
            // item "Delhi" stays for the query "Delhi NCR" because the item is a subsequence of
            // the query.
            val filtered =
                items.filter { item ->
                    query.isNullOrBlank() ||
                        matchesSubsequence(item.displayText, query) ||
                        matchesSubsequence(query, item.displayText) ||
                        item.displayText.startsWith(query, ignoreCase = true) ||
                        query.startsWith(item.displayText, ignoreCase = true)
                }
            // The final order comes from SearchRelevanceComparator, which is given
            // reverseItemsOrder and the query; sortedWith keeps equal items in their filtered
            // order.
            return filtered.sortedWith(SearchRelevanceComparator<SearchItem>(reverseItemsOrder, query))
        }

        /**
         * Each row carries the item's id, which the click handler later uses to find the
         * SearchItem again.
         */
        fun buildSearchResultSnippets(items: List<SearchItem>): ArrayList<SnippetResponseData> {
            val snippets =
                items.mapTo(ArrayList(items.size)) { item ->
                    SnippetResponseData().apply {
                        type = "text_snippet_type_1"
                        snippetData =
                            TextSnippetType1Data(
                                text = TextData(item.displayText),
                                id = item.id,
                            )
                        // Each row gets a grey 400 bottom line separator with zero spacing on
                        // every side.
                        snippetConfig =
                            SnippetConfig(
                                bottomSeparator =
                                    SnippetConfigSeparator(
                                        snippetConfigSeparatorType =
                                            SnippetConfigSeparatorType(
                                                type = "line",
                                                spacingConfiguration =
                                                    object : SpacingConfiguration {
                                                        override val bottomSpacing: Int get() = 0

                                                        override val leftSpacing: Int get() = 0

                                                        override val rightSpacing: Int get() = 0

                                                        override val topSpacing: Int get() = 0
                                                    },
                                                colorData = ColorData("grey", "400"),
                                            ),
                                        colorData = ColorData("grey", "400"),
                                    ),
                            )
                    }
                }
            // An empty input yields a single placeholder row with NO_RESULTS_ID and no separator,
            // and the click handler ignores that row.
            if (snippets.isEmpty()) {
                return arrayListOf(
                    SnippetResponseData().apply {
                        type = "text_snippet_type_1"
                        snippetData =
                            TextSnippetType1Data(
                                text = TextData(ResourceUtils.getString(R.string.no_results)),
                                id = NO_RESULTS_ID,
                            )
                    },
                )
            }
            return snippets
        }
    }
}
