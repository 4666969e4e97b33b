/*
 * Inflates a small button that shows an icon-font glyph with an optional highlight, either a tag
 * or a dot. The init block finds the icon, tag and dot views in the inflated layout and sizes the
 * icon text. It also gives the dot and the tag the same rounded, stroked background in the theme
 * color. setData then stores the data in buttonData, sets the glyph and its color, and turns on
 * the tag or the dot according to the highlight type. When resources is null, each resource lookup
 * falls back to DEFAULT_INDEX, which is zero.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.reviewsFeed.feed.ui.activity.FeedActivityClickListener
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.ZButtonFontWithBadgeCountData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ButtonFontWithBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val clickListener: ActionItemClickListener? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * setData compares the data's highlightType with these two strings; any other value, or null,
     * shows neither the tag nor the dot.
     */
    private val dotHighlightType = "dot"
    private val tagHighlightType = "tag"
    /**
     * Horizontal padding applied to the tag in setData; it is null only when resources is null.
     */
    private val tagHorizontalPadding: Int?

    private val iconFont: ZIconFontTextView
    private val iconTag: ZTag
    private val notificationDot: View
    var buttonData: ZButtonFontWithBadgeCountData? = null

    interface ActionItemClickListener {
        fun onClick(item: ActionItemData?)
    }

    init {
        tagHorizontalPadding =
            resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        val layoutInflater = LayoutInflater.from(context)
        // The layout is attached to this view, so the findViewById calls below search its
        // children.
        layoutInflater.inflate(R.layout.layout_button_font_with_count_badge, this, true)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        iconFont = findViewById(R.id.icon_font)
        iconTag = findViewById(R.id.icon_tag)
        notificationDot = findViewById(R.id.notification_dot)

        // The size is set in raw pixels because getDimension already returns pixels; a null
        // resources gives size 0.
        iconFont.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources?.getDimension(R.dimen.notification_badge_number) ?: 0f)
        iconFont.background = null


        setOnClickListener(FeedActivityClickListener(this, 6))

        val strokeWight = resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_nano) ?: DEFAULT_INDEX
        val roundCorner = resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_base) ?: DEFAULT_INDEX
        val tagBgColor = ThemeUtils.getThemeAttrColor(R.attr.themeColor500, context)
        val strokeColor = resources?.getColor(R.color.sushi_white) ?: DEFAULT_INDEX
        // Eight corner radius entries, all set to the base spacing.
        val roundCorners = FloatArray(8)
        for (i in 0 until 8) {
            roundCorners[i] = roundCorner.toFloat()
        }
        ViewUtils2.setRoundedBackgroundWithStroke(
            notificationDot, tagBgColor, roundCorners, strokeColor, strokeWight
        )
        // The tag gets the same theme color, white stroke, nano stroke width and base radius as
        // the dot.
        ViewUtils2.setRoundedBackgroundWithStroke(
            iconTag,
            ThemeUtils.getThemeAttrColor(R.attr.themeColor500, context),
            floatArrayOf(
                roundCorner.toFloat(),
                roundCorner.toFloat(),
                roundCorner.toFloat(),
                roundCorner.toFloat(),
                roundCorner.toFloat(),
                roundCorner.toFloat(),
                roundCorner.toFloat(),
                roundCorner.toFloat()
            ),
            resources?.getColor(R.color.sushi_white) ?: DEFAULT_INDEX,
           resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_nano) ?: DEFAULT_INDEX
        )
    }

    fun setData(zButtonFontWithBadgeCount: ZButtonFontWithBadgeCountData) {
        buttonData = zButtonFontWithBadgeCount
        if (zButtonFontWithBadgeCount == null) {
            iconFont.visibility = View.GONE
        } else {
            iconFont.visibility = View.VISIBLE
            val iconData = zButtonFontWithBadgeCount.iconData
            iconFont.text = iconData?.code

            // The color is applied only when both the data color and its resolved value are
            // non-null; otherwise the icon keeps its current text color.
            zButtonFontWithBadgeCount.color?.let { color ->
                ViewUtils2.getColorFromData(context, color)?.let {
                    iconFont.setTextColor(it)
                }
            }

            val actionItemHighlightData = zButtonFontWithBadgeCount.actionItemHighlightData
            if (actionItemHighlightData?.highlightType == tagHighlightType) {
                iconTag.setZTagData(
                    actionItemHighlightData.tag,
                    textColor = R.color.sushi_white
                )
                // Micro spacing on the left and right, zero on top and bottom.
                iconTag.setPadding(
                    tagHorizontalPadding ?: DEFAULT_INDEX,
                    DEFAULT_INDEX,
                    tagHorizontalPadding ?: DEFAULT_INDEX,
                    DEFAULT_INDEX
                )
            } else if (actionItemHighlightData?.highlightType == dotHighlightType) {
                notificationDot.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

}
