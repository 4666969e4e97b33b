/*
 * Gives GradientDecoration the item at a position in the activity's results adapter, or null when
 * that item is not a GradientColorAccessor.
 */
package com.zomato.reviewsFeed

import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.GradientDecoration

class ReviewFeedDataProvider(private val activity: ReviewActivity) : GradientDecoration.DataProvider {
    override fun getItemAt(position: Int): GradientColorAccessor? {
        return ListUtils2.getItemOrNull(position, activity.resultsAdapter?.items) as? GradientColorAccessor
    }
}
