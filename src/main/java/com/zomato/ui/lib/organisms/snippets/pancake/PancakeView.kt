/*
 * Shows a title next to a row of overlapping coloured circles, filled from a ZPancakeData. The
 * inflated layout supplies the title and a frame that holds the circles. setData toggles the whole
 * view and passes the data to setItemsInContainer. That method reuses the frame's existing circle
 * views by position, removes surplus ones and creates only the missing ones, so repeated calls on
 * a recycled view don't pile up children. Circle size, offset and radius all come from the
 * pancake_radius dimension.
 */
package com.zomato.ui.lib.organisms.snippets.pancake

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.getRoundedBackground
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setTextData

class PancakeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
), DataHolder<ZPancakeData> {
    /**
     * Fraction of the radius by which each circle is shifted past the previous one. Any value
     * below 2 makes neighbours overlap, because the shift stays smaller than the diameter.
     */
    val overlapFactor: Double = 0.8
    private val radius: Float by lazy { resources.getDimension(R.dimen.pancake_radius) }
    /**
     * This is evaluated at construction, which forces the lazy radius. The radius is truncated to
     * whole pixels before doubling: 20.6px gives 40.
     */
    val diameter: Int = (radius.toInt()) * 2
    /**
     * Width of the whiteColor border drawn around each circle.
     */
    private val strokeWidth: Int by lazy {
        resources.getDimensionPixelOffset(
            R.dimen.sushi_spacing_pico
        )
    }
    private val itemContainer: FrameLayout
    private val titleView: ZTextView

    private val whiteColor: Int by lazy { resources.getColor(R.color.sushi_white) }

    init {
        inflate(context, R.layout.layout_pancake_view, this)
        itemContainer = findViewById(R.id.pancake_item_container)
        titleView = findViewById(R.id.pancakeTitle)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Null data hides the whole view. Non-null data makes it visible again, since an earlier call
     * may have hidden it.
     */
    override fun setData(data: ZPancakeData?) {
        data?.let {
            visibility = VISIBLE
            titleView.setTextData(it.titleData)
            setItemsInContainer(it)
        } ?: kotlin.run {
            visibility = GONE
        }
    }

    private fun setItemsInContainer(data: ZPancakeData) {
        // A null or empty item list hides the frame and leaves its children untouched.
        data.items?.let {
            if (it.isEmpty()) null else it
        }?.let {
            itemContainer.visibility = VISIBLE
            // Example: 5 existing children and 3 items give extraViews 2, so children 3 and 4 are
            // removed. 2 children and 4 items give -2, so nothing is removed and indices 2 and 3
            // are created below.
            val extraViews = itemContainer.childCount - it.size
            if (extraViews > 0) {
                itemContainer.removeViews(it.size, extraViews)
            }
            it.forEachIndexed { index, zPancakeItem ->
                val itemView = itemContainer.getChildAt(index)
                // A reused view only gets a new background. Its margin was set when it was created
                // at this same index.
                if (itemView != null) {
                    itemView.background =
                        itemView.getRoundedBackground(
                            zPancakeItem.bgColor,
                            radius,
                            strokeWidth,
                            whiteColor
                        )
                } else {
                    val view = View(context).apply { id = generateViewId() }
                    view.background = view.getRoundedBackground(
                        zPancakeItem.bgColor,
                        radius,
                        strokeWidth,
                        whiteColor
                    )
                    // Example: a radius of 20px gives a diameter of 40 and a shift of (20 *
                    // 0.8).toInt() = 16px per index. The circles start at 0, 16 and 32, and each
                    // covers 24px of the one before.
                    view.layoutParams = ConstraintLayout.LayoutParams(diameter, diameter)
                    // Each circle is shifted so that it overlaps the previous one
                    view.setMargins(startMargin = (radius * overlapFactor).toInt() * index)
                    itemContainer.addView(view)
                }
            }
        } ?: run {
            itemContainer.visibility = GONE
        }
    }
}
