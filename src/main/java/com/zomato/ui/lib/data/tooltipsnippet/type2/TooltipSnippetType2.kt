/*
 * Renders a tooltip bubble: a rounded, bordered container with a title, plus a pointer made of two
 * stacked triangle views. Construction inflates the layout, sends clicks to the listener and
 * offsets the triangles vertically. setData then places the triangles horizontally and colours
 * them and the container from TooltipContainerData, or hides all three when that data is absent.
 * The last non-null data is kept so that clicks can report it.
 */
package com.zomato.ui.lib.data.tooltipsnippet.type2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import kotlin.math.sqrt

class TooltipSnippetType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: InteractionListener? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<TooltipSnippetType2Data> {

    /**
     * Pointer centre in dp from the container's left edge, used when centerPoint is null.
     */
    val DEFAULT_TRIANGLE_POSITION = 24f
    /**
     * Treated as the triangle's width in dp when centring it on the pointer position.
     */
    val TOOLTIP_WIDTH = 8f
    private val triangleViewAbove : View
    private val triangleViewBelow : View
    private val container: FrameLayout
    private val containerText: ZTextView?
    var currentData: TooltipSnippetType2Data? = null

    init {
        View.inflate(context, R.layout.layout_tool_tip_snippet_type_2, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        triangleViewAbove = findViewById(R.id.triangle_view_above)
        triangleViewBelow = findViewById(R.id.triangle_view_below)
        container = findViewById(R.id.container)
        containerText = findViewById(R.id.container_text)
        // Reports currentData, which is still null if setData never received non-null data.
        setOnClickListener {
            interaction?.onTooltipSnippetType2Clicked(currentData)
        }
        // Shift the upper triangle by half the diagonal of the border so both triangles line up
        triangleViewBelow?.translationY = resources.getDimension(R.dimen.sushi_spacing_micro)
        triangleViewAbove?.translationY = (triangleViewBelow?.translationY ?: 0f)+ resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)*sqrt(2f)
    }

    /**
     * Null data returns early, so the previous visuals and currentData are kept.
     */
    override fun setData(data: TooltipSnippetType2Data?) {
        data ?: return
        this.currentData = data
        data.tooltipContainerData?.let { tooltipContainerData ->
            container?.visibility = View.VISIBLE
            triangleViewBelow?.visibility = View.VISIBLE
            triangleViewAbove?.visibility = View.VISIBLE
            val centerPoint = tooltipContainerData.centerPoint?.toFloat() ?: DEFAULT_TRIANGLE_POSITION
            // The default gives dpToPx(24) - dpToPx(8)/2, the pixel value of 20dp, so an 8dp-wide
            // triangle's centre sits at 24dp.
            val triangleCenter = (ViewUtils2.dpToPx(centerPoint) - ViewUtils2.dpToPx(TOOLTIP_WIDTH)/2)
            // Offsets from the container's x so the pointer follows the container's position
            // within this layout.
            triangleViewAbove?.x = (container?.x ?: 0f) + triangleCenter
            triangleViewBelow?.x = triangleViewAbove?.x ?: 0f
            // The lower triangle takes the border colour and the upper one the fill colour,
            // matching the container's stroke and background below.
            triangleViewBelow?.setBackgroundColor(ViewUtils2.getColorFromData(context,tooltipContainerData.borderColorData) ?: resources.getColor(R.color.sushi_green_100))
            triangleViewAbove?.setBackgroundColor(ViewUtils2.getColorFromData(context,tooltipContainerData.bgColorData) ?: resources.getColor(R.color.sushi_green_100))


            ViewUtils2.setTextData(
                containerText,
                ZTextData.create(
                    22,
                    tooltipContainerData.title,
                    colorResId = R.color.sushi_green_400
                )
            )
            // Fallbacks differ: green_100 for the fill, green_300 for the border. The stroke width
            // is the same pico dimension used for the triangle offset in init.
            ViewUtils2.setRoundedBorderBackground(
                container,
                ViewUtils2.getColorFromData(context,tooltipContainerData.bgColorData) ?: resources.getColor(R.color.sushi_green_100),
                resources.getDimension(R.dimen.sushi_spacing_mini),
                ViewUtils2.getColorFromData(context,tooltipContainerData.borderColorData) ?: resources.getColor(R.color.sushi_green_300),
                resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
            )
        }?: run {
            // Hidden with GONE rather than INVISIBLE, so they take no layout space.
            container?.visibility = View.GONE
            triangleViewBelow?.visibility = View.GONE
            triangleViewAbove?.visibility = View.GONE
        }
    }

    interface InteractionListener {
        fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?)
    }
}
