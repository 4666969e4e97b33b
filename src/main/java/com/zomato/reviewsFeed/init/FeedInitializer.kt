package com.zomato.reviewsFeed.init

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Marker type with no members; implementations define any initialization contract.
 */
interface FeedInitializer {
    companion object {
        /** The app's reviews kit communicator; null until the app sets it, and callers skip their work then. */
        var instance: FeedInitializer? = null
    }

    fun handleActionItem(context: Context?, actionItem: ActionItemData?)

    fun createSnippetInteractionProvider(activity: FragmentActivity): SnippetInteractionProvider

    /** A fresh provider for the activity each time. */
    fun getSnippetInteractionProvider(activity: FragmentActivity): SnippetInteractionProvider =
        createSnippetInteractionProvider(activity)
}
