/*
 * Binds a rating snippet made of a star icon, a title and a subtitle that can turn the whole
 * snippet into a tap target. setRatingSnippetData shows or hides the view depending on whether
 * data is present. Before applying new data it puts the separator, click handler and subtitle
 * margin back to their inflated state, so a recycled view keeps nothing from an earlier bind. A
 * click is wired only when an Interaction was passed to the constructor and the subtitle data
 * carries a clickAction, and that action is what the callback receives.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * JvmOverloads yields the (Context, AttributeSet) form that layout inflation calls, so a view
 * inflated from XML always has a null interaction and never becomes clickable.
 */
class BlockRatingView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = DEFAULT_VALUE,
    val defStyleRes: Int = DEFAULT_VALUE,
    val interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflating with this as the root attaches the layout's children to this LinearLayout and
     * returns this, so rootView is the snippet itself and hiding it hides everything.
     */
    private val rootView = LayoutInflater.from(context).inflate(R.layout.block_rating_view, this)
    private val starIcon = rootView.findViewById<ZIconFontTextView>(R.id.ratingStarItemFont)
    private val titleView = rootView.findViewById<ZTextView>(R.id.ratingStarItemTitle)
    private val subtitleView = rootView.findViewById<ZTextView>(R.id.ratingSubtitle)
    private val subtitleSeparator: ZSeparator = rootView.findViewById(R.id.ratingSubtitleSeparator)
    /**
     * Read once from the inflated layout so that every bind can reset the separator to its XML
     * state.
     */
    private val defaultSeparatorVisibility = subtitleSeparator.visibility
    /**
     * Null when the subtitle's params carry no margins, in which case the margin reset below does
     * nothing.
     */
    private val defaultSubtitleTopMargin = (subtitleView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin

    fun setRatingSnippetData(data: BlockRatingItemData?) {
        data?.run {
            rootView.visibility = View.VISIBLE
            starIcon.run {
                // apply changes the icon data object in place: starBgColor replaces its color when
                // set, otherwise the existing color is kept.
                ViewUtils2.setIconData(this, data.iconData?.apply { color = data.starBgColor ?: color })
                // On screens of 400 dpi or less the icon text is forced to dimen_14 in pixels;
                // denser screens keep the size already applied.
                if (resources.displayMetrics.densityDpi <= 400)
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.dimen_14)
                    )
            }
            ViewUtils2.setTextData(titleView, ZTextData.create(33, data.titleData, defaultColor = R.color.sushi_grey_900))
            subtitleSeparator.visibility = defaultSeparatorVisibility
            // Cleared on every bind so only data with a subtitle click action makes the snippet
            // clickable.
            rootView.setOnClickListener(null)
            rootView.isClickable = false
            (subtitleView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                defaultSubtitleTopMargin?.let { lp.topMargin = it }
                subtitleView.layoutParams = lp
            }
            // Example: given an interaction and a subtitle clickAction A, the separator is shown,
            // a tap anywhere on the snippet calls onActionClicked(A), and the subtitle gets a
            // size_3_and_half top margin; without either one, nothing here runs.
            interaction?.let { interactionVal ->
                data.subtitleData?.run {
                    clickAction?.let { action ->
                        subtitleSeparator.visibility = View.VISIBLE
                        rootView.setOnClickListener { interactionVal.onActionClicked(action) }
                        // Separator, click handler and margin are restored above before each bind.
                        ViewUtils2.setMargins(
                            subtitleView,
                            null,
                            R.dimen.size_3_and_half, null, null
                        )
                    }
                }
            }
            // The subtitle fields are copied into a new TextData, so a null subtitleData still
            // passes a TextData, with all fields null.
            ViewUtils2.setTextData(
                subtitleView,
                ZTextData.create(
                    23,
                    TextData(
                        data.subtitleData?.text,
                        data.subtitleData?.color,
                        data.subtitleData?.font
                    ),
                    defaultColor = R.color.sushi_grey_500
                )
            )
        } ?: run {
            // Only visibility changes here; texts and icon from the previous bind stay until the
            // next non-null bind.
            rootView.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    interface Interaction {
        fun onActionClicked(actionItemData: ActionItemData)
    }
}
