/*
 * Extends the feed observers with five more update streams and handles bottom-sheet action clicks
 * on posts. Each event payload goes to updateMatchingItems with the view model's shouldUpdateItem
 * as the matcher. A click opens the review editor through the MediaKit delegate, asks for delete
 * confirmation in a dialog, or forwards any other action type to FeedInitializer.instance.
 */
package com.zomato.reviewsFeed.feed.ui.fragment

import com.application.zomato.R
import com.zomato.reviewsFeed.init.FeedInitializer
import com.zomato.android.zcommons.dialogs.ZCustomAlertDialog
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.initialise.MediaKitDelegate
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostComparable
import com.zomato.reviewsFeed.feed.ui.viewmodel.BaseFeedPostViewModel
import com.zomato.reviewsFeed.feed.util.ReviewDialogDismissListener
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.updateMatchingItems
import com.zomato.ui.lib.data.bottomsheet.BottomSheetListener
import com.zomato.zdatakit.restaurantModals.Review

abstract class BaseFeedPostFragment<FeedPostVM : BaseFeedPostViewModel> : BaseFeedFragment<FeedPostVM>(),
    BottomSheetListener {

    override fun addObservers() {
        super.addObservers()
        // Null payloads are skipped here and in the review, bookmark and follow streams.
        getViewModel().postUpdatedEvent.observe(viewLifecycleOwner, l@{
            it ?: return@l
            getAdapter().updateMatchingItems(it, getViewModel()::shouldUpdateItem)
        })
        getViewModel().reviewUpdatedEvent.observe(viewLifecycleOwner, l@{
            it ?: return@l
            getAdapter().updateMatchingItems(it, getViewModel()::shouldUpdateItem)
        })
        getViewModel().itemUpdatedEvent.observe(viewLifecycleOwner, {
            getAdapter().updateMatchingItems(it, getViewModel()::shouldUpdateItem)
        })
        getViewModel().bookmarkEvent.observe(viewLifecycleOwner, l@{
            it ?: return@l
            getAdapter().updateMatchingItems(it, getViewModel()::shouldUpdateItem)
        })
        getViewModel().followEvent.observe(viewLifecycleOwner, l@{ payload ->
            payload ?: return@l
            getAdapter().updateMatchingItems(payload, getViewModel()::shouldUpdateItem)
        })
    }

    /**
     * Both review actions act only when clickSource is a FeedPostComparable; for any other source
     * they do nothing.
     */
    override fun onActionItemClicked(actionItemData: ActionItemData, clickSource: Any?) {
        when (actionItemData.actionType) {
            "edit_review" -> (clickSource as? FeedPostComparable)?.let { toEdit ->
                val review = Review()
                // A null or non-numeric id falls back to NO_STATE, so "12a" gives 0; resId below
                // is handled the same way, and the editor opens only while the fragment has an
                // activity.
                review.experience = toEdit.experienceId
                review.reviewId = toEdit.reviewId?.toIntOrNull() ?: NO_STATE
                val mediaKitDelegate: MediaKitDelegate = MediaKit.delegate
                val context = activity ?: return@let
                mediaKitDelegate.openEditReview(
                    context,
                    toEdit.resId?.toIntOrNull() ?: NO_STATE,
                    review
                )
            }
            "delete_review" -> (clickSource as? FeedPostComparable)?.let { toDelete ->
                val ratingId = toDelete.reviewId?.toIntOrNull() ?: return@let
                // Deletion needs a numeric review id: "345" shows the dialog with 345 passed to
                // its listener, while null or "abc" shows nothing; the dialog is built only while
                // an activity is present.
                activity?.let {
                    ZCustomAlertDialog.Builder(it).apply {
                        setMessage(ResourceUtils.getString(R.string.delete_review_dialog_message))
                        setPositiveText(R.string.delete_text)
                        setNegativeText(R.string.discard)
                        setListener(ReviewDialogDismissListener(ratingId))
                        show()
                    }
                }
            }
            else -> (activity)
                .takeIf { context != null }
                ?.let {
                    // Reached only while the fragment has a context; other action types are
                    // dropped when no FeedInitializer instance exists.
                    val communicator = FeedInitializer.instance
                    if (communicator != null) {
                        communicator.handleActionItem(
                            requireContext(),
                            actionItemData
                        )
                    }
                }
        }
    }

    companion object {
        const val POST_NO_STATE = 0
    }
}
