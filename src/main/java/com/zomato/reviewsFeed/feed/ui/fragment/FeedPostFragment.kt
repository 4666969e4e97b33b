/*
 * Shows a single feed post by supplying the view model, adapter, item decoration and loading hooks
 * that BaseFeedPostFragment asks for through its overrides. The view model comes from the
 * activity's ViewModelProvider, and the interactions object handed to most renderers wraps that
 * same view model. Loading and reloading read the post id from the arguments set by newInstance
 * and ask the view model to fetch. Observers then push partial updates into the adapter through
 * updateMatchingItems, with the view model's shouldUpdateItem as the matcher. Comment edit and
 * delete actions are handled here, and every other action goes to the base class.
 */
package com.zomato.reviewsFeed.feed.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zomato.reviewsFeed.init.FeedInitializer
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.reviewsFeed.feed.models.EditCommentPayload
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedReviewUserVR
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType11ViewRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType12Renderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType3ViewRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType4ViewRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType9Renderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.HorizontalButtonsSnippetRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.HorizontalTagsSnippetRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.ImageCollageSnippetRenderer
import com.zomato.reviewsFeed.feed.ui.interactions.FeedPostInteractions
import com.zomato.reviewsFeed.feed.ui.util.FeedSpacingConfigProvider
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedPostViewModel
import com.zomato.ui.android.recyclerViews.universalRV.viewRenderer.OverlayVR
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.updateMatchingItems
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.utils.buildRendererList

class FeedPostFragment : BaseFeedPostFragment<FeedPostViewModel>() {

    /**
     * Scoped to the activity, so the fragment must be attached when this is first read, and it
     * shares the instance with other users of that activity's provider.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(requireActivity()).get(FeedPostViewModel::class.java)
    }

    override fun getViewModel(): FeedPostViewModel = viewModelLazy.value

    /**
     * Renderers are built on first use; all but the tags and overlay renderers report through
     * feedPostInteractions, which is also lazy and so can be referenced before its declaration.
     */
    private val rvAdapterLazy = lazy {
        UniversalAdapter(
            list = buildRendererList(
                feedPostInteractions,
                listOf(
                    FeedSnippetType3ViewRenderer(feedPostInteractions),
                    FeedSnippetType4ViewRenderer(feedPostInteractions),
                    FeedSnippetType11ViewRenderer(feedPostInteractions),
                    FeedReviewUserVR(feedPostInteractions),
                    ImageCollageSnippetRenderer(feedPostInteractions),
                    HorizontalButtonsSnippetRenderer(feedPostInteractions),
                    FeedSnippetType9Renderer(feedPostInteractions),
                    HorizontalTagsSnippetRenderer(listener = null),
                    OverlayVR(OverlayRetryListener()),
                    FeedSnippetType12Renderer(feedPostInteractions),
                )
            )
        )
    }

    override fun getAdapter(): UniversalAdapter = rvAdapterLazy.value

    /**
     * FeedInitializer.instance must be set before first access, or the non-null assertion throws.
     */
    private val feedPostInteractions: FeedPostInteractions by lazy {
        FeedPostInteractions.create(
            requireActivity(),
            getViewModel(),
            FeedInitializer.instance!!.createSnippetInteractionProvider(
                requireActivity()
            )
        )
    }

    override fun getItemDecoration(): SpacingItemDecoration =
        SpacingItemDecoration(FeedSpacingConfigProvider(getAdapter()))

    override fun addObservers() {
        super.addObservers()

        getViewModel().isActionComplete.observe(
            viewLifecycleOwner,
            Observer { data ->
                when (data?.shouldRefresh()) {
                    true -> {}
                    else -> data?.getActionsList()
                        ?.forEach {
                            getAdapter().updateMatchingItems(
                                it,
                                getViewModel()::shouldUpdateItem
                            )
                        }
                }
            }
        )
        // Each update is applied in place to matching items instead of reloading the list; an
        // event with null data does nothing.
        getViewModel().snippetDataLiveEvent.observe(
            viewLifecycleOwner,
            Observer { event ->
                event.data?.forEach { update ->
                    getAdapter().updateMatchingItems(
                        update,
                        getViewModel()::shouldUpdateItem
                    )
                }
            }
        )
    }

    override fun loadInitialData() {
        // Without a post id nothing loads; an empty action type is passed on as null, so the view
        // model sees a single form of absence.
        val postId = arguments?.getString(PARAM_POST_ID) ?: return
        val actionType = arguments?.getString(PARAM_ACTION_TYPE)
        getViewModel().loadPost(postId, if (TextUtils.isEmpty(actionType)) null else actionType)
    }

    override fun reloadData() {
        // Refresh passes only the post id; the action type from the arguments is not sent again.
        val postId = arguments?.getString(PARAM_POST_ID) ?: return
        getViewModel().refreshPost(postId)
    }

    override fun showLoading() {
        // Only these three request types change the UI; any other type leaves it as it is.
        when (getViewModel().requestType) {
            RequestType.PULL_TO_REFRESH -> {
                nitroOverlay?.overlayType = 0
            }

            RequestType.NORMAL -> {
                hideRefreshIndicator()
                nitroOverlay?.overlayType = 2
            }

            RequestType.LOAD_MORE -> {
                hideRefreshIndicator()
                getAdapter().setLoadMoreState(
                    UniversalAdapter.LoadMoreRequestState.STARTED
                )
            }

            else -> {}
        }
    }

    /**
     * Marks load-more as finished at once without requesting another page.
     */
    override fun onLoadMore() {
        getAdapter().setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
    }

    override fun onActionItemClicked(actionItemData: ActionItemData, actionData: Any?) {
        // Both comment actions expect FeedSnippetType11Data and ignore anything else. Edit needs
        // only a non-null comment id, so a blank one still becomes an EditCommentPayload, while
        // delete needs both the comment and review ids to be non-blank.
        when (actionItemData.actionType) {
            "edit_comment" -> {
                (actionData as? FeedSnippetType11Data)?.let { feedData ->
                    feedData.commentId?.let { commentId ->
                        getAdapter().updateMatchingItems(
                            EditCommentPayload(commentId),
                            getViewModel()::shouldUpdateItem
                        )
                    }
                }
            }

            "delete_comment" -> {
                (actionData as? FeedSnippetType11Data)?.let { feedData ->
                    if (!feedData.commentId.isNullOrBlank() && !feedData.reviewId.isNullOrBlank()) {
                        feedData
                    } else {
                        // Mapping to null here skips the removal; the later elvis returns only
                        // re-check nullity for the typed call.
                        null
                    }
                }?.let { feedData ->
                    getViewModel().removeCommentFromTimeline(feedData.commentId ?: return@let, feedData.reviewId ?: return@let)
                }
            }

            else -> super.onActionItemClicked(actionItemData, actionData)
        }

    }

    companion object {
        private const val PARAM_POST_ID = "param_post_id"
        private const val PARAM_ACTION_TYPE = "param_action_type"

        /**
         * Action type may be null; loadInitialData treats null and empty alike.
         */
        fun newInstance(postId: String, actionType: String?): FeedPostFragment =
            FeedPostFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_POST_ID, postId)
                    putString(PARAM_ACTION_TYPE, actionType)
                }
            }
    }

    interface FeedPostListener {
        fun onDismissed()
        fun onRetry()
    }

    /** Implemented by a host that must hear that the shown post changed (its list is stale). */
    interface Callback {
        fun onFeedPostUpdated()
    }
}
