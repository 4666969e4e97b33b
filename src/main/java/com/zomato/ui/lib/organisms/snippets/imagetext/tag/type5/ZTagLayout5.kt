/*
 * Draws a TagLayoutDataType5 as a tappable tag with an optional coloured shadow strip. The init
 * block inflates the layout, finds the tag and shadow views, and wires a tracked click that
 * reports the current data to Interaction. setData stores the data, then styles the tag. If
 * tagData has a shadowColor, it posts updateLayoutAndShadow so sizing runs after the tag is
 * measured and adds a touch listener; otherwise it hides the shadow.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.utils.applyLayoutConfig
import com.zomato.ui.atomiclib.utils.dpToPxFloat
import com.zomato.ui.atomiclib.utils.getDimenPixelOffset
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.setClickListenerWithTracking
import com.zomato.ui.atomiclib.utils.setBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ZTagLayout5 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<TagLayoutDataType5> {
    /**
     * Read by the click handler at click time, so clicks report whatever setData stored last; it
     * stays null until setData gets non-null data.
     */
    var tagLayoutData: TagLayoutDataType5? = null
    val tagView: ZTag
    val shadowView: View

    interface Interaction {
        fun onZTagLayout5Clicked(tagLayoutData: TagLayoutDataType5?)
    }

    init {
        View.inflate(context, R.layout.layout_text_tag_type5_item, this)
        tagView = findViewById(R.id.tag)
        shadowView = findViewById(R.id.shadow_view)
        // The first lambda supplies the tag data used for tracking and is called lazily, so it
        // sees the current tagLayoutData.
        setClickListenerWithTracking({ tagLayoutData?.tagData }) {
            interaction?.onZTagLayout5Clicked(tagLayoutData)
        }
        stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        tagView.compoundDrawablePadding = getDimenPixelOffset(R.dimen.sushi_spacing_mini, context)
    }

    override fun setData(data: TagLayoutDataType5?) {
        // Null input returns early, so the previous data and view state stay as they were.
        if (data == null) {
            return
        }
        tagLayoutData = data
        tagView.setZTagDataWithVisibility(ZTagData.fromTagData(data.tagData))
        // Fallbacks when tag values are missing: white fill, base-spacing corner radius, grey-100
        // border and a pico-width stroke; cornerRadius is in dp and is converted to pixels.
        tagView.setBackgroundWithStroke(
            context.resolveColor(tagLayoutData?.tagData?.tagColorData)
                ?: ContextCompat.getColor(context, R.color.sushi_white),
            tagLayoutData?.tagData?.cornerRadius?.dpToPxFloat() ?: context.resources.getDimension(
                R.dimen.sushi_spacing_base
            ),
            context.resolveColor(tagLayoutData?.tagData?.borderColor)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_100),
            getDimenPixelOffset(R.dimen.sushi_spacing_pico, context)
        )
        // Without a config, a default LayoutConfigData is still applied rather than skipping the
        // call.
        tagView.applyLayoutConfig(tagLayoutData?.layoutConfigData ?: LayoutConfigData())
        tagLayoutData?.tagData?.shadowColor?.let {
            // Posted because tagView.height is 0 until the tag has been laid out, and the shadow
            // sizing depends on it.
            tagView.post {
                updateLayoutAndShadow(this)
            }
            tagView.setOnTouchListener { _, event ->
                when (event?.action) {
                    MotionEvent.ACTION_UP -> {
                        tagView.elevation = 0f
                    }
                    MotionEvent.ACTION_DOWN -> {
                        tagView.elevation = DEFAULT_VALUE.toFloat()
                    }
                }
                // Returning false leaves the event unconsumed, so click handling still runs.
                false
            }
        } ?: run {
            shadowView.visibility = View.GONE
            setOnTouchListener(null)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        // Sizes the shadow view to the tag and paints it with the tag's shadow colour.
        fun updateLayoutAndShadow(layout: ZTagLayout5) {
            // The shadow matches the tag height, while the layout is made taller by the micro
            // spacing, which leaves room for the shadow beyond the tag.
            layout.shadowView.layoutParams?.height = layout.tagView.height
            layout.layoutParams?.height = layout.tagView.height + layout.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            layout.requestLayout()
            layout.shadowView.visibility = View.VISIBLE
            // The shadow colour is used for both the fill and the stroke, so the shadow shows as a
            // single solid shape.
            layout.shadowView.setBackgroundWithStroke(
                layout.context.resolveColor(layout.tagLayoutData?.tagData?.shadowColor)
                    ?: ContextCompat.getColor(layout.context, R.color.sushi_white),
                layout.tagLayoutData?.tagData?.cornerRadius?.dpToPxFloat()
                    ?: layout.context.resources.getDimension(R.dimen.sushi_spacing_base),
                layout.context.resolveColor(layout.tagLayoutData?.tagData?.shadowColor)
                    ?: ContextCompat.getColor(layout.context, R.color.sushi_grey_100),
                getDimenPixelOffset(R.dimen.sushi_spacing_pico, layout.context)
            )
        }
    }
}
