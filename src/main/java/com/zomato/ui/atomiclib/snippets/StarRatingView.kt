/*
 * Shows a rating row made of a run of star icons followed by rating text and a count, all sized by
 * one named size setting. Construction inflates the layout into this view and reads spacing, size
 * setting and star count from styled attributes. setRating stores the data, hides the view when
 * there is nothing to show, fills both texts, then goes through setDimenConfig. That call resolves
 * sizes in setDimensionConfigControllers and rebuilds the stars in updateStarViews. No stars exist
 * until setRating has been given non-null data.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.library.mediakit.photos.album.StripStyleable
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ZStarRatingData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * The dimenConfig constructor argument is overwritten in init whenever the theme returns styled
 * attributes, and falls back to TYPE_400 when the attribute is absent.
 */
class StarRatingView @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, val defStyleAttr: Int = 0, val defStyleRes: Int = 0, private var dimenConfig: String = RATING_DIMEN_TYPES.TYPE_400) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    var ratingInfo: ZTextView? = null
    var ratingCount: ZTextView? = null
    var container: View? = null

    var starSize: Float = 0f

    var ratingTextSize: Int = 0

    var starSpacing: Int = 0
    private var ratingData: ZStarRatingData? = null
    /**
     * Holds how many identical stars updateStarViews builds; attribute index 2 replaces it, with 1
     * as the default.
     */
    private var starCount: Int = 1

    init {
        // Because the view itself is passed as root with attaching on, inflate returns this view,
        // so container is this LinearLayout and the cast in updateStarViews succeeds.
        container = LayoutInflater.from(context).inflate(R.layout.solo_star_rating_view, this)
        ratingInfo = container?.findViewById(R.id.rating_info)
        ratingCount = container?.findViewById(R.id.rating_count)
        context.theme?.obtainStyledAttributes(attrs, StripStyleable.starRatingAttrs, defStyleAttr, defStyleRes)?.let {
            this@StarRatingView.dimenConfig = it.getString(1) ?: RATING_DIMEN_TYPES.TYPE_400
            this@StarRatingView.starCount = it.getInt(2, 1)
            // Spacing is read as a plain int, and the pico spacing pixel size is used when the
            // attribute is missing.
            this@StarRatingView.starSpacing = it.getInt(0, ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_pico, context))
            setDimensionConfigControllers(this@StarRatingView.dimenConfig)
            // At this point ratingData is still null, so this call returns at once; stars first
            // appear after setRating.
            updateStarViews()
        }
    }

    /**
     * Resolves star glyph size and text size in pixels for a config name and stores the name so
     * later calls can fall back to it. Only the TYPE_ names also set starSpacing; SMALL, MEDIUM,
     * LARGE and the else branch keep the spacing already held.
     */
    private fun setDimensionConfigControllers(dimensionConfig: String) {
        this.dimenConfig = dimensionConfig

        when (dimensionConfig) {
            RATING_DIMEN_TYPES.SMALL -> {
                this@StarRatingView.starSize = ViewUtils2.getDimensionPixelSize(R.dimen.size_8, context).toFloat()
                this@StarRatingView.ratingTextSize = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_textsize_050, context)
            }
            RATING_DIMEN_TYPES.MEDIUM -> {
                this@StarRatingView.starSize = ViewUtils2.getDimensionPixelSize(R.dimen.size14, context).toFloat()
                this@StarRatingView.ratingTextSize = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_textsize_400, context)
            }
            RATING_DIMEN_TYPES.LARGE -> {
                this@StarRatingView.starSize = ViewUtils2.getDimensionPixelSize(R.dimen.size_20, context).toFloat()
                this@StarRatingView.ratingTextSize = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_textsize_700, context)
            }
            // TYPE_050 and TYPE_100 resolve to the same three values.
            RATING_DIMEN_TYPES.TYPE_050 -> {
                this.starSpacing = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_nano, context)
                this.starSize = ViewUtils2.getDimensionPixelSize(R.dimen.star_rating_size_100, context).toFloat()
                this.ratingTextSize = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_textsize_050, context)
            }
            RATING_DIMEN_TYPES.TYPE_100 -> {
                this.starSpacing = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_nano, context)
                this.starSize = ViewUtils2.getDimensionPixelSize(R.dimen.star_rating_size_100, context).toFloat()
                this.ratingTextSize = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_textsize_050, context)
            }
            RATING_DIMEN_TYPES.TYPE_200 -> {
                this.starSpacing = ViewUtils2.getDimensionPixelSize(R.dimen.spacing_between_3dp, context)
                this.starSize = ViewUtils2.getDimensionPixelSize(R.dimen.star_rating_size_200, context).toFloat()
                this.ratingTextSize = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_textsize_100, context)
            }
            RATING_DIMEN_TYPES.TYPE_300 -> {
                this.starSpacing = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_micro, context)
                this.starSize = ViewUtils2.getDimensionPixelSize(R.dimen.star_rating_size_300, context).toFloat()
                this.ratingTextSize = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_textsize_200, context)
            }
            RATING_DIMEN_TYPES.TYPE_400 -> {
                this.starSize = ViewUtils2.getDimensionPixelSize(R.dimen.star_rating_size_400, context).toFloat()
                this.starSpacing = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_mini, context)
                this.ratingTextSize = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_textsize_300, context)
            }
            RATING_DIMEN_TYPES.TYPE_500 -> {
                this.starSize = ViewUtils2.getDimensionPixelSize(R.dimen.star_rating_size_500, context).toFloat()
                this.starSpacing = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_mini, context)
                this.ratingTextSize = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_textsize_400, context)
            }
            RATING_DIMEN_TYPES.TYPE_600 -> {
                this.starSize = ViewUtils2.getDimensionPixelSize(R.dimen.star_rating_size_600, context).toFloat()
                this.starSpacing = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_mini, context)
                this.ratingTextSize = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_textsize_800, context)
            }
            RATING_DIMEN_TYPES.TYPE_700 -> {
                this.starSize = ViewUtils2.getDimensionPixelSize(R.dimen.star_rating_size_700, context).toFloat()
                this.starSpacing = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_macro, context)
                this.ratingTextSize = ViewUtils2.getDimensionPixelSize(R.dimen.size_20, context)
            }
            else -> {
                // Any unmatched name, such as an unknown tagSize, lands here and leaves
                // starSpacing unchanged.
                this.starSize = ViewUtils2.getDimensionPixelSize(R.dimen.star_rating_size_large, context).toFloat()
                this.ratingTextSize = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_textsize_500, context)
            }
        }
    }

    fun updateStarViews() {
        // Returns without touching views until non-null rating data has been stored.
        val ratingData = this.ratingData ?: return
        (container as? LinearLayout)?.apply {
            // Removes every child except the last one, walking backwards so the remaining indices
            // stay valid. For example, four children remove indices 2, 1, 0 and keep index 3.
            for (i in childCount - 2 downTo 0) {
                removeViewAt(i)
            }

            // Add stars
            for (i in 0 until starCount) {
                // Each star shows the rating's icon, with its text size set in pixels from
                // starSize; turning off font padding keeps the glyph height close to that size.
                val starView = ZIconFontTextView(this.context).apply {
                    ViewUtils2.setIconData(this, ratingData.iconData)
                    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, starSize)
                    this.includeFontPadding = false
                }
                // Inserting at index i keeps the stars in order ahead of the child that was kept.
                this.addView(starView, i)
                // Every star gets the end margin, the last one included, which spaces it from the
                // kept child.
                ViewUtils2.setMargins(starView, endMargin = starSpacing)
            }
        }

        ratingInfo?.setTextSize(TypedValue.COMPLEX_UNIT_PX, ratingTextSize.toFloat())

        ratingCount?.setTextSize(TypedValue.COMPLEX_UNIT_PX, ratingTextSize.toFloat())
    }

    /**
     * Applies a new size setting and rebuilds at once; setRating also uses this path.
     */
    fun setDimenConfig(dimensionConfig: String) {
        this.setDimensionConfigControllers(dimensionConfig)
        updateStarViews()
    }

    fun setRating(rating: ZStarRatingData?) {
        this@StarRatingView.ratingData = rating
        // The view is hidden only when both value and tagText are null. A rating with a null value
        // but a tag text stays visible and still gets stars. A null rating also clears ratingData,
        // so later rebuilds do nothing.
        if (rating?.value == null && this@StarRatingView.ratingData?.tagText == null) {
            container?.visibility = View.GONE
            return
        }
        container?.visibility = View.VISIBLE
        ratingInfo?.apply {
            ViewUtils2.setTextData(this, rating?.ratingValue)
        }
        ratingCount?.apply {
            ViewUtils2.setTextData(this, rating?.ratingCount)
        }
        // A tagSize wins; otherwise the stored dimenConfig is reused. Because the resolver stores
        // whatever it applies, a tagSize from an earlier rating stays in effect for later ratings
        // that have none.
        this.setDimenConfig(this.ratingData?.tagSize ?: dimenConfig)
    }
}
