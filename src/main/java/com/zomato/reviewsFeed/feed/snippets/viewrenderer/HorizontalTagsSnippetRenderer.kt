/*
 * Renders up to two tag rows, positive and negative, each with its own icon and adapter. Both rows
 * are hidden first, then each feed tag whose displayed category matches POSITIVE or NEGATIVE
 * (ignoring case) and has a non-empty tagList reveals its row and replaces that adapter's items,
 * built with the item's collapsed flag. Entries of any other category are skipped. When several
 * entries share a category the last one decides the row: an entry with an empty list hides a row
 * that an earlier entry showed.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalTagsSnippetData
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalTagsSnippetViewHolder
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class HorizontalTagsSnippetRenderer(val listener: HorizontalTagsSnippetViewHolder.HorizontalTagsListener?) :
    ViewRenderer<HorizontalTagsSnippetData, HorizontalTagsSnippetViewHolder>(
        HorizontalTagsSnippetData::class.java) {

    override fun bindView(item: HorizontalTagsSnippetData,
                          holder: HorizontalTagsSnippetViewHolder?) {
        super.bindView(item, holder)
        holder?.run {
            // The holder keeps the whole item in tagsData.
            tagsData = item
            positiveLayout.visibility = View.GONE
            negativeLayout.visibility = View.GONE
            // A null feedTags leaves both rows hidden. A null categoryType matches neither
            // constant, because the nullable equals returns false.
            item.feedTags?.forEach { feedTagData ->
                if (feedTagData.tagToShow()?.categoryType.equals(POSITIVE, ignoreCase = true)) {
                    // A matching entry with a null or empty tagList falls to the run branch and
                    // hides its row.
                    feedTagData.takeIf { !it.tagList.isNullOrEmpty() }?.let { tagData ->
                        positiveLayout.visibility = View.VISIBLE
                        ViewUtils2.setIconData(positiveIcon, item.iconPositive)
                        positiveAdapter.replaceItems(
                            HorizontalTagsSnippetViewHolder.buildTagItems(
                                tagData.tagList ?: emptyList(), item.isCollapsed))
                    } ?: run { positiveLayout.visibility = View.GONE }
                } else if (feedTagData.tagToShow()?.categoryType.equals(NEGATIVE, ignoreCase = true)) {
                    feedTagData.takeIf { !it.tagList.isNullOrEmpty() }?.let { tagData ->
                        negativeLayout.visibility = View.VISIBLE
                        ViewUtils2.setIconData(negativeIcon, item.iconNegative)
                        negativeAdapter.replaceItems(
                            HorizontalTagsSnippetViewHolder.buildTagItems(
                                tagData.tagList ?: emptyList(), item.isCollapsed))
                    } ?: run { negativeLayout.visibility = View.GONE }
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): HorizontalTagsSnippetViewHolder =
        HorizontalTagsSnippetViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_horizontal_tags_snippet, parent, false),
            listener)

    companion object {
        // Compared with ignoreCase, so "positive" from the data matches as well.
        private const val POSITIVE = "POSITIVE"
        private const val NEGATIVE = "NEGATIVE"
    }
}
