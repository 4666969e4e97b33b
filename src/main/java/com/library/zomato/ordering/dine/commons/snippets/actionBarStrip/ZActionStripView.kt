/*
 * Shows a horizontal strip of equally weighted image-text items inside a blur view held by a frame
 * layout. setData chooses the corner radius, applies blur or a colour background with a border,
 * then rebinds the existing item views when their count matches or rebuilds them. Each item's
 * click listener passes its index, item, click action and the strip's current data to the optional
 * interaction callback. The blur is wired to the activity content view at most once per instance.
 */
package com.library.zomato.ordering.dine.commons.snippets.actionBarStrip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ImageTextType7View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import eightbitlab.com.blurview.BlurView

class ZActionStripView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: ItemInteraction? = null
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<ZActionBarStripData> {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Implemented by the host to react to item taps; nothing is reported while interaction is
     * null.
     */
    interface ItemInteraction {
        fun onItemClicked(
            position: Int,
            actionItem: ActionItemData?,
            type: ZV2ImageTextSnippetDataType7?,
            data: ZActionBarStripData?
        )
    }

    /**
     * The JVM name keeps this property's generated setter from clashing with the DataHolder
     * setData override.
     */
    @set:JvmName("setDataValue")
    var data: ZActionBarStripData? = null
    /**
     * Set before the content view lookup, so blur setup is attempted once per instance even if
     * blur is later turned off and on again.
     */
    private var blurAttached = false
    private val blurRadius = 12f
    private val blurView = BlurView(context)
    val itemContainer = LinearLayout(context)

    private var roundedCornerRadius = 0f
    private var squareCornerRadius = 0f

    init {
        blurView.isFocusable = true
        blurView.isClickable = true
        resources.getColor(R.color.blur_view_background).let {
            blurView.setOverlayColor(it)
        }
        itemContainer.orientation = LinearLayout.HORIZONTAL
        roundedCornerRadius = resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius_huge).toFloat()
        squareCornerRadius = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto).toFloat()
        blurView.addView(itemContainer)
        addView(blurView)
    }

    override fun setData(data: ZActionBarStripData?) {
        // Visibility is decided before the null check, so null data or an empty item list hides
        // the strip; non-null data with no items is still stored and styled.
        visibility = if (data?.items.isNullOrEmpty()) GONE else VISIBLE
        if(data == null) return
        this.data = data

        val itemCornerRadius: Float
        val borderRadii: FloatArray
        if(data.roundedBackground) {
            itemCornerRadius = roundedCornerRadius
            borderRadii = FloatArray(8).apply {
                // Every corner uses the same radius
                for (i in this.indices) {
                    this[i] = itemCornerRadius
                }
            }
            // The outline clips the blur view, so the blurred backdrop follows the same corners as
            // the item background.
            blurView.outlineProvider = RoundRectOutlineProvider(roundedCornerRadius)
        } else {
            itemCornerRadius = squareCornerRadius
            borderRadii = floatArrayOf(
                itemCornerRadius,
                itemCornerRadius,
                itemCornerRadius,
                itemCornerRadius,
                itemCornerRadius,
                itemCornerRadius,
                itemCornerRadius,
                itemCornerRadius
            )
            blurView.outlineProvider = RoundRectOutlineProvider(itemCornerRadius)
        }
        val backgroundColor: Int = resources.getColor(R.color.color_transparent)
        var bgColor: Int? = data.bgColor?.getColor(context)
        // Resolved before blur replaces bgColor, so a blurred strip with no border colour still
        // uses the data's background colour for its border.
        val borderColor: Int? = data.borderColor?.getColor(context) ?: bgColor
        // borderWidth is read as a dimension resource id, not pixels; null falls back to the
        // standard stroke width resource.
        val borderWidth = resources.getDimensionPixelOffset(data.borderWidth ?: R.dimen.border_stroke_width)

        if (data.blurBackground) {
            blurView.setBlurEnabled(true)
            if (!blurAttached) {
                blurAttached = true
                val rootView: ViewGroup? = rootView.findViewById<ViewGroup?>(android.R.id.content)
                rootView?.let {
                    ViewUtils2.setupBlurView(blurView, it).setBlurRadius(blurRadius)
                }
            }
            // The blur shows through a transparent background
            bgColor = backgroundColor
        } else {
            blurView.setBlurEnabled(false)
        }

        // bgColor is null only when blur is off and the data has no background colour; any earlier
        // background is then removed.
        if (bgColor != null) {
            ViewUtils2.setRoundedBackground(
                itemContainer,
                bgColor,
                borderRadii,
                borderColor ?: bgColor,
                borderWidth
            )
        } else {
            itemContainer.background = null
        }

        // A null item list counts as zero. Three existing views and three new items are rebound in
        // place, but three views and four items cause a full rebuild.
        if((itemContainer.childCount) == (data.items?.size ?: 0)) {
            data.items?.forEachIndexed { index, type ->
                val child = itemContainer.getChildAt(index)
                (child as? ImageTextType7View)?.let {
                    it.setData(type)
                    // A fresh listener captures the new item, so taps report the current item and
                    // not the one bound before.
                    it.setOnClickListener(ItemClickListener(itemClicked = index, type = type))
                }
            }
        } else {
            itemContainer.removeAllViews()
            data.items?.forEachIndexed { index, type ->
                val child = ImageTextType7View(
                    context = context,
                    cornerRadiusDimen = R.dimen.sushi_corner_radius
                )
                // Zero width with weight 1 splits the row evenly: with three items, each gets a
                // third of the width left after margins.
                child.layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    weight = 1f
                }
                ViewUtils2.setMarginsRes(
                    child,
                    start = R.dimen.sushi_spacing_page_side,
                    top = R.dimen.sushi_spacing_macro,
                    end = R.dimen.sushi_spacing_page_side,
                    bottom = R.dimen.sushi_spacing_macro
                )
                child.setPadding(
                    child.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
                    child.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                    child.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
                    child.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                )
                child.setData(type)
                child.setOnClickListener(ItemClickListener(itemClicked = index, type = type))
                itemContainer.addView(child)
            }
        }
    }

    /**
     * Index and item are fixed when the listener is made, but data is read at click time, so it
     * reflects the latest setData call.
     */
    inner class ItemClickListener(val itemClicked: Int, val type: ZV2ImageTextSnippetDataType7?): View.OnClickListener {
        override fun onClick(view: View?) {
            interaction?.onItemClicked(itemClicked, type?.clickAction, type, data)
        }
    }
}
