/*
 * Supplies BorderDecoration with per-position border data for the review feed, read from the item
 * at that position in the activity's results adapter. An item is used only if it is a
 * BorderProvider, and its border supplies the width, radius, config and colour. The style, dash
 * intervals and path effect are always null, and reset does nothing.
 */
package com.zomato.reviewsFeed

import android.graphics.PathEffect
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration

class ReviewFeedBorderHelper(private val activity: ReviewActivity) : BorderDecoration.BorderDataProvider {

    /**
     * Yields null when there is no item at the position, when the item is not a BorderProvider, or
     * when its border or width is missing.
     */
    override fun getBorderWidth(position: Int): Float? {
        // Width and radius are converted through ViewUtils2.dpToPx before being handed to
        // the decoration.
        return (ListUtils2.getItemOrNull(position, activity.resultsAdapter?.items) as? BorderProvider)?.border?.width?.let {
            ViewUtils2.dpToPx(it).toFloat()
        }
    }

    override fun getBorderRadius(position: Int): Float? {
        return (ListUtils2.getItemOrNull(position, activity.resultsAdapter?.items) as? BorderProvider)?.border?.radius?.let {
            ViewUtils2.dpToPx(it).toFloat()
        }
    }

    override fun reset() {
    }

    override fun getBorderStyle(): BorderDecoration.BorderStyleProvider? {
        return null
    }

    override fun getDashIntervals(position: Int) :List<Int>?{
        return null
    }

    override fun getPathEffect(position: Int): PathEffect? {
        return null
    }

    /**
     * The config is passed on unchanged, with no dp conversion, and is null in the same cases as
     * the width.
     */
    override fun getBorderConfig(position: Int): Border.Config? {
        return (ListUtils2.getItemOrNull(position, activity.resultsAdapter?.items) as? BorderProvider)?.border?.config
    }

    /**
     * Only the first entry of the border's colour list is used; a missing item, border or colour,
     * or a null result from getColorFromData, gives transparent so the return is never null.
     */
    override fun getBorderColor(position: Int): Int {
        return ViewUtils2.getColorFromData(activity, (ListUtils2.getItemOrNull(position, activity.resultsAdapter?.items
        ) as? BorderProvider)?.border?.colors
                ?.let { ListUtils2.getItemOrNull(0, it) }) ?: ResourceUtils.getColor(R.color.color_transparent)
    }
}
