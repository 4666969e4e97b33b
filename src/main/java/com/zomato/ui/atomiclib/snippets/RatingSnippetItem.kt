package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.StarRatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.ZStarRatingData

/**
 * Shows a row of ratings, one child view for each RatingSnippetItemData, picked by its type: a
 * tag, a v2 rating tag, stars, a text rating or a rating block. Items of a type it cannot show
 * are skipped. Every bind replaces the children.
 */
class RatingSnippetItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var blockRatingViewInteraction: BlockRatingView.Interaction? = null

    /** The item of the last single-item bind. */
    var ratingSnippetItem: RatingSnippetItemData? = null
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /** Rating blocks bound after this send their clicks to interaction. */
    fun setBlockRatingViewInteraction(interaction: BlockRatingView.Interaction?) {
        blockRatingViewInteraction = interaction
    }

    fun setRatingSnippetItem(item: RatingSnippetItemData?) {
        setRatingSnippetData(null, item)
    }

    /** Like setRatingSnippetItem, and hides the view when item is null. */
    fun setRatingSnippetItemWithVisibility(item: RatingSnippetItemData?) {
        visibility = if (item == null) View.GONE else View.VISIBLE
        setRatingSnippetItem(item)
    }

    /** dimenType is one of RATING_DIMEN_TYPES; null keeps each view's own size. */
    fun setRatingSnippetData(dimenType: String?, item: RatingSnippetItemData?) {
        ratingSnippetItem = item
        setRatingData(dimenType, item?.let { listOf(it) })
    }

    /** Shows rating as a stars item; dimenType as in setRatingSnippetData. */
    fun setRating(dimenType: String?, rating: RatingData?) {
        setRatingSnippetData(dimenType, rating?.let { RatingSnippetItemData(RATING_SNIPPET_ITEM_TYPE.stars.name, it) })
    }

    fun setRatingItems(dimenType: String?, items: List<RatingSnippetItemData>?) {
        setRatingData(dimenType, items)
    }

    fun setRatingData(dimenType: String?, items: List<RatingSnippetItemData>?) {
        removeAllViews()
        // Java callers may hand a list holding null (the gold unlock page without "rating_v15").
        items?.forEach { item -> (item as RatingSnippetItemData?)?.let { createRatingView(dimenType, it) }?.let { addView(it) } }
    }

    private fun createRatingView(dimenType: String?, item: RatingSnippetItemData): View? {
        val data = item.ratingData
        return when (item.ratingType) {
            RATING_SNIPPET_ITEM_TYPE.tag_v2.name -> RatingTypeTagView(
                context,
                dimenConfig = dimenType ?: RATING_DIMEN_TYPES.SIZE_100
            ).apply { setRatingData(data as? V2TagRatingData) }

            RATING_SNIPPET_ITEM_TYPE.stars.name,
            RATING_SNIPPET_ITEM_TYPE.solo_star.name,
            RATING_SNIPPET_ITEM_TYPE.solo_star_v2.name -> {
                val starRating = when (data) {
                    is ZStarRatingData -> data
                    is StarRatingData -> ZStarRatingData(data)
                    is RatingData -> ZStarRatingData(StarRatingData().apply {
                        value = data.value
                        tagText = data.tagText
                        tagSize = data.tagSize
                        subtitle = data.subtitle
                    })
                    else -> null
                }
                StarRatingView(context).apply {
                    dimenType?.let { setDimenConfig(it) }
                    setRating(starRating)
                }
            }

            RATING_SNIPPET_ITEM_TYPE.text.name -> TextRatingView(context).apply {
                setRatingSnippetData(data as? TextRatingItemData)
            }

            RATING_SNIPPET_ITEM_TYPE.block.name -> BlockRatingView(context, interaction = blockRatingViewInteraction).apply {
                setRatingSnippetData(data as? BlockRatingItemData)
            }

            RATING_SNIPPET_ITEM_TYPE.tag.name -> ZTag(context).apply { setTagData(data as? TagData) }

            else -> null
        }
    }
}
