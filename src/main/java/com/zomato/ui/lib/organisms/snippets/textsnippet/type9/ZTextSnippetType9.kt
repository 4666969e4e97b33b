/*
 * Draws a white, rounded, elevated card with a title, two subtitles and an optional star rating
 * bar, filled from ZTextSnippetType9Data. The init block inflates the layout and looks up the
 * child views, which setData then uses. setData stores the data it binds. When the user changes
 * the rating, the listener writes the new value into the click action if that action is a
 * PostOrderReviewActionData, then passes the stored data and the value to the interaction
 * callback.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type9

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar

class ZTextSnippetType9 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ZTextSnippetType9Interaction? = null,
): FrameLayout(context, attrs, defStyleAttr), DataHolder<ZTextSnippetType9Data> {

    val ratingBar: ZStarRatingBar
    val subtitle1View: ZTextView
    val subtitle2View: ZTextView
    val titleView: ZTextView

    /**
     * Holds the last non-null data given to setData. The rating listener reads it here and does
     * not capture it, so it uses whichever item was bound most recently.
     */
    private var data: ZTextSnippetType9Data? = null

    private val spacingBase by lazy { resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base) }
    private val spacingVertical by lazy { resources.getDimensionPixelOffset(R.dimen.dimen_18) }
    private val spacingPico by lazy { resources.getDimension(R.dimen.sushi_spacing_pico) }

    init {
        View.inflate(context,R.layout.layout_text_snippet_type_9, this)
        ratingBar = findViewById(R.id.ratingBar)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        titleView = findViewById(com.appsflyer.R.id.title)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.anim_elevation_scale);
        setPadding(spacingBase, spacingVertical, spacingBase, spacingVertical)
        val radius = spacingBase
        val color = resources.getColor(R.color.sushi_white)
        ViewUtils2.setRoundedBackground(radius.toFloat(), color, this)
        elevation = spacingPico
    }


    override fun setData(data: ZTextSnippetType9Data?) {
        // A null argument returns at once, so the views and the stored data keep their earlier
        // state.
        data?: return
        this.data = data

        ViewUtils2.bindTextData(titleView, data.titleData)
        ViewUtils2.bindTextData(subtitle1View, data.subtitle1Data)
        ViewUtils2.bindTextData(subtitle2View, data.subtitle2Data)

        // The bar is shown only when the rating snippet holds a RatingData. A null rating or any
        // other type hides it.
        val ratingData = data.rating?.ratingData as? RatingData
        ratingData?.run {
            ratingBar.visibility = VISIBLE
            // Fractions are cut off, not rounded, so 3.7 shows 3 stars. A null value shows 0.
            ratingBar.rating = value?.toInt() ?: 0
            ratingBar.filledColor =
                ViewUtils2.resolveColor(context, ratingData.starColor)
                    ?: resources.getColor(R.color.sushi_black)

            ratingBar.setOnRatingChangeListener {
                (this@ZTextSnippetType9.data?.clickAction?.actionData as? PostOrderReviewActionData)?.rating = it
                interaction?.onTextSnippetType9RatingChanged(this@ZTextSnippetType9.data,it)
                false
            }
        } ?: run {
            ratingBar.visibility = GONE
        }
    }

    interface ZTextSnippetType9Interaction {
        fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int)
    }
}
