/*
 * Draws a row of five numbered star chips whose fill reflects an integer rating, and lets a tap on
 * a chip request that rating. The constructor reads styled attributes, then setSize inflates the
 * five chips with size-dependent dimensions and gives each a StarClickListener carrying its
 * 1-based position. Every assignment to rating, whether from setData, a tap or direct code, runs
 * updateStars, which restyles each chip as either empty or filled. An optional StarRatingData
 * supplies override colors and receives the tapped value. An optional OnRatingChangeListener can
 * veto the rating change a tap would make.
 */
package com.zomato.ui.lib.organisms.snippets.ratingBar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency
import com.zomato.ui.atomiclib.utils.setBackgroundWithStrokeDefaults
import com.zomato.ui.lib.snippets.StarRatingData

/**
 * Displays rating stars for different styles
 *
 * <b>Indexes offset by one</b>: the first star is one rating and so on
 *
 */
class ZStarRatingBar : LinearLayout {

    /**
     * Assigning this redraws all stars through updateStars.
     */
    @ColorInt
    var filledColor: Int = ContextCompat.getColor(context, R.color.sushi_yellow_500)
        set(value) {
            field = value
            updateStars()
        }

    /**
     * Unlike filledColor, its setter does not redraw, so a new value shows only at the next
     * updateStars call; updateStars uses it for the text, icon and stroke of unfilled stars.
     */
    @ColorInt
    var emptyColor: Int = ContextCompat.getColor(context, R.color.sushi_grey_500)

    /**
     * Size preset last built by setSize; it stays null until the first call, so that first call
     * always builds the stars.
     */
    var size: Int? = null

    /**
     * The presets in setSize overwrite this and the other dimension fields, and they are read only
     * while setSize inflates stars.
     */
    @DimenRes
    var iconSizeRes: Int = R.dimen.size_10_point_five

    @DimenRes
    var textSizeRes: Int = R.dimen.dimen_17

    /**
     * Used as the right margin of every star, the last one included.
     */
    var starSpacing: Int = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

    var minWidth: Int = resources.getDimensionPixelOffset(R.dimen.size_44)

    var minHeight: Int = resources.getDimensionPixelOffset(R.dimen.size_30)

    // Holds a dimen resource until setSize replaces it with a pixel value
    var paddingHorizontal: Int = R.dimen.sushi_spacing_page_side

    // Holds a dimen resource until setSize replaces it with a pixel value
    var paddingVertical: Int = R.dimen.sushi_spacing_micro

    @DimenRes
    var cornerRadiusRes: Int = R.dimen.sushi_spacing_macro

    @DimenRes
    var iconPaddingRes: Int = R.dimen.sushi_spacing_nano

    /**
     * updateStars reads its color overrides, and StarClickListener writes the tapped index into
     * its value.
     */
    internal var data: StarRatingData? = null

    /**
     * Star views in display order: index i - 1 holds star i, which is why updateStars looks them
     * up with getOrNull(i - 1).
     */
    val starViews: ArrayList<View> = ArrayList(5)

    /**
     * While null, every tap changes the rating.
     */
    internal var ratingChangeListener: OnRatingChangeListener? = null

    constructor(ctx: Context) : this(ctx, null)

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        ctx,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        ctx: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(ctx, attrs, defStyleAttr, defStyleRes) {

        // Values are read and the array is recycled before setSize runs.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ZStarRatingBar, defStyleAttr, defStyleRes)

        // Attribute indexes: 0 clickable, 1 empty color, 2 filled color, 4 current rating, 7 size
        filledColor = a.getInt(2, filledColor)
        emptyColor = a.getInt(1, emptyColor)
        // The size preset defaults to 0; it is applied only after recycle, through setSize,
        // because that call inflates views.
        val sizeValue = a.getInt(7, 0)
        rating = a.getColor(4, 0)
        isClickable = a.getBoolean(0, true)
        a.recycle()

        // Because size is still null, this call always inflates the stars.
        setSize(sizeValue)
    }

    /**
     * Null hides the bar but keeps the previous data and rating. Non-null stores the data, shows
     * the bar and sets rating from data.value, or 0 when that is missing, which also redraws.
     */
    fun setData(data: StarRatingData?) {

        if (data == null) {
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
            this.data = data
            rating = data.value ?: 0
        }
    }

    /**
     * Passes the flag to each star so taps stop reaching StarClickListener; stars built later copy
     * it in setSize.
     */
    override fun setClickable(clickable: Boolean) {
        starViews.forEach {
            it.isClickable = clickable
        }
        super.setClickable(clickable)
    }

    /**
     * Each assignment redraws. A value of 0 leaves all stars empty, and any value above 5 fills
     * all five.
     */
    var rating: Int = 0
        set(value) {
            field = value
            updateStars()
        }

    /**
     * One color for the whole bar, keyed by the rating rather than by star position: 1 and 2 come
     * from theme attributes, 3 is yellow, 4 and 5 are green shades, and any other value is grey.
     */
    @ColorInt
    private fun getStarColor(index: Int): Int {
        return when (index) {
            1 -> ThemeUtils.getThemeColor(R.attr.themeColor500, context)
            2 -> ThemeUtils.getThemeColor(R.attr.themeColor400, context)
            3 -> ContextCompat.getColor(context, R.color.sushi_yellow_600)
            4 -> ContextCompat.getColor(context, R.color.sushi_green_600)
            5 -> ContextCompat.getColor(context, R.color.sushi_green_800)
            else -> ContextCompat.getColor(context, R.color.sushi_grey_500)
        }
    }

    // Update star icons based on rating
    private fun updateStars() {
        // Each star takes exactly one of the two styles below, empty when i > rating and filled
        // when i <= rating.
        for (i in 1..5) {
            if (i > rating) {
                starViews.getOrNull(i - 1)?.let { view ->
                    view.findViewById<ZTextView>(R.id.text)?.apply {
                        text = i.toString()
                    }
                    view.findViewById<ZIconFontTextView>(R.id.icon)?.apply {
                        text = view.resources.getString(R.string.icon_font_star_fill)
                    }
                    view.findViewById<ZIconFontTextView>(R.id.icon)?.apply {
                        setTextColor(emptyColor)
                    }
                    view.findViewById<ZTextView>(R.id.text)?.apply {
                        setTextColor(emptyColor)
                    }

                    // An empty star gets a white background with a pico-width stroke in
                    // emptyColor.
                    view.setBackgroundWithStrokeDefaults(
                        ContextCompat.getColor(view.context,
                            R.color.sushi_white),
                        view.context.resources.getDimension(cornerRadiusRes),
                        emptyColor,
                        view.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                    )

                }
            }
            if (i <= rating) {
                starViews.getOrNull(i - 1)?.let { view ->
                    val contentColor = view.context?.resolveColorWithTransparency(data?.selectedBgColorData)
                        ?: getStarColor(rating)
                    // Only the star equal to rating gets selectedTextColor, or white. Lower filled
                    // stars get text in contentColor, the same color as their background. In the
                    // rating 3 example, star 3 shows a white number and icon. With a rating above
                    // 5, no star matches, so all text uses contentColor.
                    val textColor = if (i == rating) {
                        view.context?.resolveColorWithTransparency(data?.selectedTextColor)
                            ?: ContextCompat.getColor(view.context, R.color.sushi_white)
                    } else {
                        contentColor
                    }
                    view.findViewById<ZTextView>(R.id.text)?.apply {
                        text = i.toString()
                    }
                    view.findViewById<ZIconFontTextView>(R.id.icon)?.apply {
                        text = view.resources.getString(R.string.icon_font_star_fill)
                    }
                    view.findViewById<ZIconFontTextView>(R.id.icon)?.apply {
                        setTextColor(textColor)
                    }
                    view.findViewById<ZTextView>(R.id.text)?.apply {
                        setTextColor(textColor)
                    }

                    // The border uses selectedBorderColorData when it resolves, otherwise the same
                    // rating color, at border_stroke_width.
                    view.setBackgroundWithStrokeDefaults(
                        view.context?.resolveColorWithTransparency(data?.selectedBgColorData)
                            ?: getStarColor(rating),
                        view.context.resources.getDimension(cornerRadiusRes),
                        view.context?.resolveColorWithTransparency(data?.selectedBorderColorData)
                            ?: getStarColor(rating),
                        view.resources.getDimensionPixelSize(R.dimen.border_stroke_width)
                    )
                }

            }
        }
    }

    /**
     * Set view size (scales everything including spacing between stars)
     */
    fun setSize(newSize: Int) {
        // Rebuilds only when the preset changes; calling again with the same size keeps the
        // existing views and their listeners.
        if (size == null || size != newSize) {
            // Clearing both the list and the children keeps starViews and the displayed children
            // as the same five views.
            starViews.clear()
            removeAllViews()


            size = newSize
            // A size outside 0 to 3 matches no branch, so the fields keep whatever values they
            // already hold.
            when (newSize) {
                0 -> {
                    starSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                    minWidth = resources.getDimensionPixelOffset(R.dimen.size_44)
                    minHeight = resources.getDimensionPixelOffset(R.dimen.size_30)
                    paddingHorizontal = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    paddingVertical = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    cornerRadiusRes = R.dimen.sushi_spacing_macro
                    iconPaddingRes = R.dimen.sushi_spacing_nano
                    iconSizeRes = R.dimen.size_10_point_five
                    textSizeRes = R.dimen.dimen_17
                }
                // Differs from size 0 only in starSpacing, iconSizeRes and textSizeRes.
                1 -> {
                    starSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
                    minWidth = resources.getDimensionPixelOffset(R.dimen.size_44)
                    minHeight = resources.getDimensionPixelOffset(R.dimen.size_30)
                    paddingHorizontal = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    paddingVertical = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    cornerRadiusRes = R.dimen.sushi_spacing_macro
                    iconPaddingRes = R.dimen.sushi_spacing_nano
                    iconSizeRes = R.dimen.size_9
                    textSizeRes = R.dimen.dimen_13
                }
                2 -> {
                    iconSizeRes = R.dimen.sushi_spacing_macro
                    textSizeRes = R.dimen.dimen_12
                    starSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                    minWidth = resources.getDimensionPixelOffset(R.dimen.dimen_12)
                    minHeight = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    paddingHorizontal = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                    paddingVertical = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                    cornerRadiusRes = R.dimen.sushi_spacing_micro
                    iconPaddingRes = R.dimen.sushi_spacing_nano
                }
                // Differs from size 2 only in paddingHorizontal and paddingVertical.
                3 -> {
                    iconSizeRes = R.dimen.sushi_spacing_macro
                    textSizeRes = R.dimen.dimen_12
                    starSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                    minWidth = resources.getDimensionPixelOffset(R.dimen.dimen_12)
                    minHeight = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    paddingHorizontal = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    paddingVertical = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    cornerRadiusRes = R.dimen.sushi_spacing_micro
                    iconPaddingRes = R.dimen.sushi_spacing_nano
                }
            }
            for (i in 1..5) {
                val starView =
                    LayoutInflater.from(context)?.inflate(R.layout.z_star_rating_item, this, false)
                starView?.apply {
                    layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(0, 0, starSpacing, 0)
                    }
                    setPadding(
                        paddingHorizontal,
                        paddingVertical,
                        paddingHorizontal,
                        paddingVertical
                    )
                    setMinimumWidth(minWidth)
                    setMinimumHeight(minHeight)

                    findViewById<ZTextView>(R.id.text)?.apply {
                        text = i.toString()
                    }
                    findViewById<ZIconFontTextView>(R.id.icon)?.apply {
                        text = starView.resources.getString(R.string.icon_font_star_fill)
                    }
                    findViewById<ZIconFontTextView>(R.id.icon)?.apply {
                        // The icon gets only left padding.
                        setPadding(iconPaddingRes.dimenToPixels(starView.context), 0, 0, 0)
                    }
                    findViewById<ZIconFontTextView>(R.id.icon)?.apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSizeRes.dimenToPixels(starView.context).toFloat())
                    }
                    findViewById<ZTextView>(R.id.text)?.apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRes.dimenToPixels(starView.context).toFloat())
                    }
                    findViewById<ZTextView>(R.id.text)?.apply {
                        setTextColor(emptyColor)
                    }

                    // Each listener carries its 1-based position, so tapping star i requests
                    // rating i.
                    setOnClickListener(StarClickListener(this@ZStarRatingBar, i))

                    // Copies the bar's flag so an earlier setClickable call survives a rebuild.
                    isClickable = this@ZStarRatingBar.isClickable
                }
                if (starView != null) {
                    starViews.add(starView)
                }
            }
            starViews.forEach {
                this.addView(it)
            }
            // The new stars only have emptyColor text, so this applies the current rating's
            // styling to them.
            updateStars()

        }
    }

    fun setOnRatingChangeListener(ratingChangeListener: OnRatingChangeListener?) {
        this.ratingChangeListener = ratingChangeListener
    }

    /**
     * Wraps the lambda. Returning false keeps the rating, but StarClickListener still writes the
     * tapped value into data.
     */
    fun setOnRatingChangeListener(listener: (Int) -> Boolean) {
        setOnRatingChangeListener(RatingChangeListenerAdapter(listener))
    }


    interface OnRatingChangeListener {

        /**
         * Returning false stops a tap from changing rating.
         */
        fun onRatingChange(rating: Int): Boolean
    }

    /**
     * Adapts a lambda to [OnRatingChangeListener]
     */
    class RatingChangeListenerAdapter(val listener: (Int) -> Boolean) :
        OnRatingChangeListener {

        override fun onRatingChange(rating: Int): Boolean = listener(rating)

    }

    companion object {

        const val DEFAULT_INDEX = 0
    }

}
