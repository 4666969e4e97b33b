/*
 * Draws a horizontal row of rounded, bordered tiles, one for each entry in
 * TextSnippetType17Data.itemsList. Each tile shows a title and, when the item has one, a coloured
 * strip below the title. setData stores the data and then rebuilds the row through setItemsData.
 * For each tile, setItemsData inflates the layout and chooses title margins from
 * shouldStretchLayout and whether the strip is present. It then paints the tile's fill and border,
 * sets its weight and spacing, and forwards taps to the listener. The data must be stored before
 * the rebuild, because setItemsData reads shouldStretchLayout from the stored field.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type17

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColor
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setMarginDimens
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setTextData

class TextSnippetType17 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG,
    @set:JvmName("setInteractionValue") var interaction: TextSnippetType17Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<TextSnippetType17Data> {

    /**
     * The last value passed to setData; setItemsData reads shouldStretchLayout from here, not from
     * its argument.
     */
    private var data: TextSnippetType17Data? = null
        private set

    val cornerRadius: Float = context.resources.getDimension(R.dimen.size_8)

    /**
     * Eight copies of cornerRadius, passed as the radii array to setCornerRadiiBackground, so
     * every tile gets the same rounding.
     */
    val floatArray: FloatArray =
        floatArrayOf(
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius
        )

    init {
        // The row fills the parent's width and wraps its height; tiles are laid out left to right.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
    }

    /**
     * The property setter is renamed with JvmName, because its default JVM name would clash with
     * this method's signature.
     */
    fun setInteraction(interaction: TextSnippetType17Listener?) {
        this.interaction = interaction
    }

    private fun setItemsData(itemsList: List<TextSnippetType17Item>?) {
        // Clears the tiles from any earlier call, so a repeated setData replaces the tiles instead
        // of appending to them; an empty list leaves the row empty.
        removeAllViewsInLayout()
        if (!itemsList.isNullOrEmpty()) {
            itemsList.forEachIndexed { index, buttonData ->
                val layoutId = R.layout.text_snippet_type_17_item
                // Only tiles after the first get the base start spacing; three items give none,
                // base, base.
                val margin = if (index > 0) R.dimen.sushi_spacing_base else null
                // Inflated without attaching; addView at the end of the loop adds the tile to this
                // row.
                val view = LayoutInflater.from(context).inflate(layoutId, parent as? ViewGroup, false)

                val bottomContainer = view.findViewById<View>(R.id.bottom_container)
                val value = view.findViewById<ZTextView>(R.id.title)

                value?.setTextData(
                    data =
                    ZTextData.create(
                        23,
                        buttonData.titleData,
                        defaultTextColor = R.color.sushi_grey_600
                    )
                )

                buttonData.bottomContainer?.let {
                    bottomContainer?.visibility = View.VISIBLE
                    val tv = view.findViewById<ZTextView>(R.id.bottom_container_title)
                    tv?.setTextData(
                        ZTextData.create(
                            23,
                            buttonData.bottomContainer.titleData,
                            defaultTextColor = R.color.sushi_white
                        )
                    )
                    // Stretched tiles set only the title's vertical margins, to macro; unstretched
                    // tiles use dimen_10 on both sides, mini above and micro below, so the title
                    // sits tighter against the strip.
                    if (data?.shouldStretchLayout == true) {
                        value.setMargins(null, R.dimen.sushi_spacing_macro, null, R.dimen.sushi_spacing_macro)
                    } else {
                        value.setMargins(R.dimen.dimen_10, R.dimen.sushi_spacing_mini,
                            R.dimen.dimen_10, R.dimen.sushi_spacing_micro
                        )
                    }
                    // The strip uses the container's bgColor, or blue 500 when getColor returns
                    // null.
                    bottomContainer?.setBackgroundColor(
                        getColor(view.context, it.bgColor)
                            ?: view.resources.getColor(R.color.sushi_blue_500)
                    )
                } ?: run {
                    // Reached when there is no bottom container data or no bottom container view
                    if (data?.shouldStretchLayout == true) {
                        // Without a strip, a stretched tile pads the title vertically by dimen_10,
                        // and an unstretched tile uses macro spacing above and below.
                        value.setMargins(null, R.dimen.dimen_10, null, R.dimen.dimen_10)
                    } else {
                        value.setMargins(R.dimen.dimen_10, R.dimen.sushi_spacing_macro,
                            R.dimen.dimen_10, R.dimen.sushi_spacing_macro
                        )
                    }
                    bottomContainer?.visibility = View.GONE
                }
                // The fill falls back to white when the item's bgColor resolves to no colour.
                val bgColor = getColor(view.context, buttonData.bgColor)
                    ?: ContextCompat.getColor(
                        view.context,
                        R.color.sushi_white
                    )
                // Only the first border colour is looked up; when it gives no colour, grey 300 is
                // used.
                val strokeColor = getColor(view.context, getSafely(0, buttonData.border?.colors))
                    ?: ContextCompat.getColor(
                        view.context,
                        R.color.sushi_grey_300
                    )
                val defaultStrokeColor = ContextCompat.getColor(
                    view.context,
                    R.color.sushi_grey_300
                )
                // A border width is taken in dp and converted to pixels; with no width, the
                // corner_stroke_one dimension is used in pixels.
                val strokeWidth = buttonData.border?.width?.dpToPx() ?: view.resources.getDimensionPixelSize(
                    R.dimen.corner_stroke_one
                )
                ViewUtils2.setCornerRadiiBackground(view, bgColor, floatArray, strokeColor, defaultStrokeColor, strokeWidth)

                view.setOnClickListener {
                    // interaction is read at tap time, so a listener set after setData still gets
                    // taps.
                    interaction?.onTextSnippetType17ItemClicked(buttonData)
                }

                // Replaces the inflated params with LinearLayout params, so that a weight can be
                // set below.
                view.layoutParams =
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

                // With stretching, every tile gets weight 1, so the row's leftover width is split
                // equally among the tiles.
                if (data?.shouldStretchLayout == true) {
                    (view.layoutParams as? LayoutParams)?.weight = 1f
                }
                // Applies the start spacing chosen above; the first tile gets null here.
                view.setMarginDimens(
                    margin,
                    end = null
                )
                addView(view)
            }
        }
    }

    override fun setData(data: TextSnippetType17Data?) {
        this.data = data
        if (data == null) return
        // A null itemsList skips the rebuild and leaves the previous tiles in place, while an
        // empty list clears them; a null data also returns with the old tiles still shown.
        data?.itemsList?.let { setItemsData(it) }
    }

    companion object {
        /**
         * Passed as defStyleAttr when none is given.
         */
        const val DEFAULT_FLAG = 0
    }
}
