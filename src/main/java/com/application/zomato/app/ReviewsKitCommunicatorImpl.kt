/*
 * Connects the reviews feed to the app. It forwards feed action items to the app's click
 * dispatcher and creates snippet interaction providers for feed screens.
 */
package com.application.zomato.app

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.reviewsFeed.init.FeedInitializer
import com.zomato.ui.atomiclib.data.action.ActionItemData

class ReviewsKitCommunicatorImpl:FeedInitializer {

    override fun handleActionItem(context: Context?, actionItem: ActionItemData?) {
        ZomatoClickActionHandler.dispatchClickAction(actionItem, context = context)

    }

    override fun createSnippetInteractionProvider(activity: FragmentActivity): SnippetInteractionProvider {
        // Each provider gets the activity passed in and the fixed source key
        // "key_interaction_source_restaurant".
        return SnippetInteractionProvider(activity, "key_interaction_source_restaurant")

    }
}
