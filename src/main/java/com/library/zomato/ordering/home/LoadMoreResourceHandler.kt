/*
 * Applies the result of a horizontal rail's load-more request to the home list. It uses the id in
 * the result to find two things: the rail's data container and, when the rail's row is bound on
 * screen, the rail's inner adapter. LOADING marks the request as started on both. SUCCESS and
 * ERROR mark it finished, and SUCCESS also evens out title and subtitle line counts across old and
 * new cards before appending the new cards to the inner adapter.
 */
package com.library.zomato.ordering.home

import com.library.zomato.ordering.utils.HorizontalListLoadMoreHelper
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.MinLinesHolder
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.AdapterProvider
import com.zomato.ui.lib.data.LineCountChangePayload
import kotlin.math.max

internal class LoadMoreResourceHandler(
    private val fragment: HomeListFragment,
) : Function1<HorizontalListLoadMoreHelper.HorizontalListLoadMoreResourceData, Unit> {
    override fun invoke(data: HorizontalListLoadMoreHelper.HorizontalListLoadMoreResourceData) {
        val itemId = data.id
        val responseData = data.data
        // The inner adapter comes from the view holder at the container's adapter position. It is
        // null when the recycler view is missing, when no HorizontalListContainer has the id, or
        // when that row has no bound view holder that is an AdapterProvider; in that case only the
        // container's state is updated below.
        val verticalAdapter =
            fragment.recyclerView
                ?.let { recyclerView ->
                    fragment
                        .getListAdapter()
                        .items
                        .withIndex()
                        .firstOrNull { (_, item) ->
                            item is HorizontalListContainer && (item as? Identifiable)?.id == itemId
                        }?.let { item ->
                            recyclerView.findViewHolderForAdapterPosition(item.index) as? AdapterProvider
                        }?.getAdapter()
                }
        // Unlike the lookup above, this takes the first item with the id of any type and then
        // casts it, so it gives null when that first match is not a HorizontalListContainer.
        val horizontalListContainer =
            fragment
                .getListAdapter()
                .items
                .firstOrNull { (it as? Identifiable)?.id == itemId } as? HorizontalListContainer

        when (responseData.status) {
            Resource.Status.SUCCESS -> {
                // Mark the pending load more request as finished
                horizontalListContainer?.apply {
                    lastRequestLoadMoreRequestState = UniversalAdapter.LoadMoreRequestState.FINISHED
                }
                verticalAdapter?.apply {
                    setLoadMoreState(requestState = UniversalAdapter.LoadMoreRequestState.FINISHED)
                }

                // Set min lines on new items for title and subtitles
                if (verticalAdapter != null) {
                    // Line counts are aligned only when the container has its item list and the
                    // response data casts to an Iterable of UniversalRvData. The first existing
                    // card is the reference, and each count defaults to one line when that card is
                    // not a MinLinesHolder.
                    horizontalListContainer?.horizontalListItems?.let { horizontalItems ->
                        (responseData.data as? Iterable<UniversalRvData>)?.let { newListItems ->
                            val firstItem = horizontalItems.firstOrNull()
                            val titleMinLines: Int
                            val subtitleMinLines: Int
                            val subtitle2MinLines: Int
                            if (firstItem is MinLinesHolder) {
                                titleMinLines = firstItem.titleMinLines
                                subtitleMinLines = firstItem.subtitleMinLines
                                subtitle2MinLines = firstItem.subtitle2MinLines
                            } else {
                                titleMinLines = 1
                                subtitleMinLines = 1
                                subtitle2MinLines = 1
                            }
                            // Worked example: the reference has title 2 and subtitle 1. New card A
                            // (title 1, subtitle 3) becomes title 2, subtitle 3. New card B (title
                            // 3, subtitle 1) becomes title 3, subtitle 3. The running maxima end
                            // at title 3 and subtitle 3, so earlier new cards can keep smaller
                            // counts than later ones.
                            var newTitleMaxLines = 1
                            var newSubtitleMaxLines = 1
                            var newSubtitle2MaxLines = 1

                            // Compute min lines for title and subtitles against the first existing item
                            newListItems.forEach { item ->
                                if (item is MinLinesHolder) {
                                    // Each new item takes the largest of the reference, its own
                                    // count and the counts seen so far. The tracked values keep
                                    // the largest result across all holders.
                                    newTitleMaxLines =
                                        max(newTitleMaxLines, max(titleMinLines, item.titleMinLines))
                                    newSubtitleMaxLines =
                                        max(newSubtitleMaxLines, max(subtitleMinLines, item.subtitleMinLines))
                                    newSubtitle2MaxLines =
                                        max(newSubtitle2MaxLines, max(subtitle2MinLines, item.subtitle2MinLines))
                                    item.titleMinLines = newTitleMaxLines
                                    item.subtitleMinLines = newSubtitleMaxLines
                                    item.subtitle2MinLines = newSubtitle2MaxLines
                                }
                            }

                            // Existing cards are touched only when some count grew past the
                            // reference and the inner adapter has items; in the example subtitle 3
                            // exceeds 1, so this branch runs.
                            if ((newTitleMaxLines > titleMinLines ||
                                    newSubtitleMaxLines > subtitleMinLines ||
                                    newSubtitle2MaxLines > subtitle2MinLines) &&
                                verticalAdapter.itemCount > 0
                            ) {
                                // Set min lines for previous items
                                verticalAdapter.items.forEach { item ->
                                    if (item is MinLinesHolder) {
                                        // Only subtitle counts are written to existing items here,
                                        // each only when it grew; the title count travels in the
                                        // payload below.
                                        if (newSubtitleMaxLines > subtitleMinLines) {
                                            item.subtitleMinLines = newSubtitleMaxLines
                                        }
                                        if (newSubtitle2MaxLines > subtitle2MinLines) {
                                            item.subtitle2MinLines = newSubtitle2MaxLines
                                        }
                                    }
                                }

                                // Notify the items from 0 to `horizontalItems.size`
                                // with the new line counts.
                                verticalAdapter.notifyItemRangeChanged(
                                    0,
                                    horizontalItems.size,
                                    LineCountChangePayload(
                                        titleMinLines = newTitleMaxLines,
                                        subtitleMinLines = newSubtitleMaxLines,
                                        subtitle2MinLines = newSubtitle2MaxLines,
                                    ),
                                )
                            }
                        }
                    }
                }

                // Add new response items if it's non-null and non-empty
                responseData.data?.let { newItems ->
                    val isLastItem = ListUtils2.isNullOrEmpty(newItems)
                    if (!(isLastItem)) {
                        verticalAdapter?.apply {
                            // New cards are appended only through the bound inner adapter; with no
                            // bound row they are not added here.
                            HelperAdapter.addItemsToEnd(this, newItems)
                        }
                    }
                }
            }

            // A failed request gets the same FINISHED state as a success but adds no items and
            // changes no line counts.
            Resource.Status.ERROR -> {
                horizontalListContainer?.apply {
                    lastRequestLoadMoreRequestState = UniversalAdapter.LoadMoreRequestState.FINISHED
                }
                verticalAdapter?.apply {
                    setLoadMoreState(requestState = UniversalAdapter.LoadMoreRequestState.FINISHED)
                }
            }

            // LOADING sets STARTED on both the container and the bound inner adapter; any other
            // status leaves the state unchanged.
            Resource.Status.LOADING -> {
                horizontalListContainer?.apply {
                    lastRequestLoadMoreRequestState = UniversalAdapter.LoadMoreRequestState.STARTED
                }
                verticalAdapter?.apply {
                    setLoadMoreState(requestState = UniversalAdapter.LoadMoreRequestState.STARTED)
                }
            }
            else -> {
                /* DO NOTHING */
            }
        }
    }
}
