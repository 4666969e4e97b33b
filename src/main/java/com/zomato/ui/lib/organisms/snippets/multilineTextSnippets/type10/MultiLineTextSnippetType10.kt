/*
 * Fills a view tree that init builds once, with fixed children and two click listeners wrapped
 * with tracking by ViewUtils2. setData keeps the bound data in the data field, then sets the
 * gradient background, header image, texts and bottom tags on those fixed children. Only the
 * middle container's children are created per bind. The taps on the card and on the second bottom
 * tag are tracked against the data and against bottomTag2.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * Card with a header image, title and subtitle, a rounded middle container holding one row
 * (title, tags, optional separator) per item, and two bottom tags. The whole card and the second
 * bottom tag are clickable.
 */
class MultiLineTextSnippetType10 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interactionListener: InteractionListener? = null
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<MultilineTextSnippetDataType10> {

    interface InteractionListener {
        fun onMultiLineTextSnippetType10Clicked(data: MultilineTextSnippetDataType10?)
        fun onMultiLineTextSnippetType10BottomTagClicked(action: ActionItemData?)
    }

    @JvmField
    var data: MultilineTextSnippetDataType10? = null

    /**
     * Base spacing in px, used as the card's padding on all four sides.
     */
    private val spacing = ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_base, context)
    private val headerImage = ZRoundedImageView(ctx)
    private val titleView = ZTextView(ctx)
    private val subtitleView = ZTextView(ctx)
    private val middleContainer = LinearLayout(ctx).apply { orientation = VERTICAL }
    private val bottomContainer = LinearLayout(ctx).apply { orientation = HORIZONTAL }
    private val bottomTag = ZTag(ctx)
    private val bottomTag2 = ZTag(ctx)

    init {
        orientation = VERTICAL
        setPadding(spacing, spacing, spacing, spacing)
        addView(headerImage)
        addView(titleView)
        addView(subtitleView)
        addView(middleContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        bottomContainer.addView(bottomTag)
        bottomContainer.addView(bottomTag2)
        addView(bottomContainer)
        // Both listeners read data at click time, so a rebind changes what is reported.
        ViewUtils2.setClickListenerWithTracking(this, { data }, {
            interactionListener?.onMultiLineTextSnippetType10Clicked(data)
        })
        ViewUtils2.setClickListenerWithTracking(bottomTag2, { data?.bottomTag2 }, {
            interactionListener?.onMultiLineTextSnippetType10BottomTagClicked(data?.bottomTag2?.clickAction)
        })
    }

    override fun setData(data: MultilineTextSnippetDataType10?) {
        this.data = data
        // A null bind stores null and returns before any view is touched, so the views keep what
        // they last showed while taps report null.
        if (data == null) return

        // No solid colour is passed; the card's gradient is drawn with corners rounded by the
        // extra spacing dimension.
        ViewUtils2.setGradientBackground(
            this,
            null,
            data.bgGradient,
            ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_extra, context).toFloat()
        )
        // The header hides when there is no image data, but loadImageData is still called with
        // that null.
        headerImage.visibility = if (data.headerTopImage == null) View.GONE else View.VISIBLE
        ViewUtils2.loadImageData(headerImage, data.headerTopImage)
        ViewUtils2.bindTextData(titleView, data.titleData)
        ViewUtils2.bindTextData(subtitleView, data.subtitleData)

        // Rows are rebuilt on every bind so a recycled view keeps no rows from earlier data.
        middleContainer.removeAllViews()
        val middle = data.middleContainer
        // The container hides when middle is null or has no items. For example, items = [] gives
        // GONE, yet its background below is still set.
        middleContainer.visibility = if (middle?.items.isNullOrEmpty()) View.GONE else View.VISIBLE
        // White is used when the colour is missing or cannot be resolved.
        val middleBg = ViewUtils2.getColorFromData(context, middle?.bgColor)
            ?: ContextCompat.getColor(context, R.color.sushi_white)
        val middleRadius = middle?.cornerRadius?.toFloat() ?: 0f
        // With a resolvable border colour, the rounded background gets a stroke of borderWidth (0
        // when missing). Otherwise the other overload, which takes radius first, draws a plain
        // rounded fill.
        ViewUtils2.getColorFromData(context, middle?.borderColor)?.let { border ->
            ViewUtils2.setRoundedRectBackground(middleContainer, middleBg, middleRadius, border, middle?.borderWidth ?: 0)
        } ?: ViewUtils2.setRoundedRectBackground(middleRadius, middleBg, middleContainer)
        // Each item adds a title and a tags row, plus a separator when bottomSeparator is set. For
        // example, two items with one separator add five children.
        middle?.items?.forEach { item ->
            val itemTitle = ZTextView(context)
            ViewUtils2.bindTextData(itemTitle, item.titleData)
            middleContainer.addView(itemTitle)
            val tagsRow = LinearLayout(context).apply { orientation = HORIZONTAL }
            // The tags row is added even when item.tags is null, leaving it empty.
            item.tags?.forEach { tag -> tagsRow.addView(ZTag(context).apply { setTagDataWithVisibility(tag) }) }
            middleContainer.addView(tagsRow)
            item.bottomSeparator?.let { separator ->
                middleContainer.addView(ZSeparator(context).apply {
                    // A separator whose colour does not resolve keeps ZSeparator's own colour.
                    ViewUtils2.getColor(context, separator.colorData)?.let { setSeparatorColor(it) }
                })
            }
        }

        bottomTag.setTagDataWithVisibility(data.bottomTag)
        bottomTag2.setTagDataWithVisibility(data.bottomTag2)
        // The row hides only when both tags are null; with one present, each tag handles its own
        // visibility through setTagDataWithVisibility.
        bottomContainer.visibility = if (data.bottomTag == null && data.bottomTag2 == null) View.GONE else View.VISIBLE
    }
}
