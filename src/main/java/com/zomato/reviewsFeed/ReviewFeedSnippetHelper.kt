/*
 * Supplies BackgroundDecoration with data for each row of the review feed, and only the background
 * colour is ever non-null. The colour comes from the item at that position in the activity's
 * results adapter when that item is a BackgroundColorHolder. Every other hook, from radii and
 * shadow to spacing, labels and gradient data, returns null.
 */
package com.zomato.reviewsFeed

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32

class ReviewFeedSnippetHelper(private val activity: ReviewActivity) : BackgroundDecoration.DataProvider {

    override fun getAccentColor(position: Int): Int? {
        return null
    }

    override fun getBottomRadius(position: Int): Float? {
        return null
    }

    override fun getTopRadius(position: Int): Float? {
        return null
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getLabelPosition(position: Int): String? {
        return null
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    /**
     * Null when the item is missing, is not a BackgroundColorHolder or has no bgColor; otherwise
     * the colour data is resolved against the activity.
     */
    override fun getBackgroundColor(position: Int): Int? {

        return (ListUtils2.getItemOrNull(position, activity.resultsAdapter?.items) as? BackgroundColorHolder)?.bgColor?.let {
            // The item is fetched a second time to exclude V2ImageTextSnippetDataType32: such rows
            // get no background even when they carry a bgColor.
            if (ListUtils2.getItemOrNull(position, activity.resultsAdapter?.items) !is V2ImageTextSnippetDataType32)
                ViewUtils2.getColorFromData(activity, it)
            else null
        }
    }

    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }
}
