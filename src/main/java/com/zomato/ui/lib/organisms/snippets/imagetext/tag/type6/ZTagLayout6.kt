/*
 * Renders one type-6 tag inside a FrameLayout. setData stores the data, binds the tag view, adds a
 * ripple, and then styles the tag. If the tag has gradient data it gets a gradient with a border;
 * otherwise it gets a solid colour with a border. Last, it applies a layout config. Click tracking
 * is wired once in init and reads the stored data lazily, so clicks always report whatever setData
 * last stored.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.ClickDispatcher
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * The interaction argument is only kept as a property here; nothing in this class calls it.
 */
class ZTagLayout6 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<TagLayoutDataType6> {
    /**
     * Set by setData, including to null, and read later by the click-tracking lambda.
     */
    var tagLayoutData: TagLayoutDataType6? = null
    val tagView: ZImageTagView

    /**
     * The layout must be inflated before findViewById, otherwise tagView cannot be found.
     */
    init {
        inflate(context, R.layout.layout_text_tag_type6_item, this)
        tagView = findViewById(R.id.tag)
        // The lambda defers reading tagData until a click happens, so rebinding with setData needs
        // no new listener.
        ViewUtils2.setClickTracking(
            tagView,
            { tagLayoutData?.tagData },
            ClickDispatcher(this, ClickDispatcher.Z_TAG_LAYOUT_6_TAG_CLICK)
        )
        // Makes the whole layout animate on view state changes such as being pressed.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    fun applyBackground() {
        // Radius is converted from dp to px: a cornerRadius of 8 becomes dpToPxFloat(8), and null
        // falls back to 0f, so the ripple matches the tag's corners.
        val radius: Float = tagLayoutData?.tagData?.cornerRadius?.let { ViewUtils2.dpToPxFloat(it) }?:DEFAULT_VALUE.toFloat()
        UiViewUtils.setRippleForeground(
            tagView,
            R.color.color_white_with_alpha,
            radius
        )
    }

    override fun setData(data: TagLayoutDataType6?) {
        tagLayoutData = data
        // On null the field is cleared, but the view keeps its previous binding and styling.
        if (data == null) {
            return
        }
        tagView.bindTag(tagLayoutData?.tagData)

        applyBackground()

        // apply is called on a nullable value, so this can be null, and the branch on it picks
        // gradient or solid styling.
        tagLayoutData?.tagData?.gradientColorData.apply {
            if (this != null) {
                // gradient is applied
                val radius: Float = tagLayoutData?.tagData?.cornerRadius?.let { ViewUtils2.dpToPxFloat(it) }?:DEFAULT_VALUE.toFloat()
                // DEFAULT_VALUE serves as an index here, so the first border colour is used. A
                // missing list or colour falls back to sushi_purple_200.
                val borderColor = ViewUtils2.getColorInt(context,ListUtils2.getElementAt(DEFAULT_VALUE,tagLayoutData?.tagData?.border?.colors)) ?: context.resources.getColor(R.color.sushi_purple_200)
                // The border width is used as given and truncated by toInt (1.5 becomes 1), unlike
                // cornerRadius, which is converted from dp.
                val borderThickness = tagLayoutData?.tagData?.border?.width?.toInt() ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                UiViewUtils.setGradientBorderWithRadius(
                    tagView,
                    this,
                    cornerRadius = radius,
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    borderColor,
                    borderThickness
                )
            } else {
                // gradient is not applied
                val color = ViewUtils2.getColorInt(context,tagLayoutData?.tagData?.tagColorData)?: context.resources.getColor(R.color.sushi_purple_200)
                // Same radius and border rules as the gradient branch. Only the fill differs:
                // tagColorData, falling back to sushi_purple_200.
                val radius: Float = tagLayoutData?.tagData?.cornerRadius?.let { ViewUtils2.dpToPxFloat(it) }?:DEFAULT_VALUE.toFloat()
                val borderColor = ViewUtils2.getColorInt(context,ListUtils2.getElementAt(DEFAULT_VALUE,tagLayoutData?.tagData?.border?.colors))?: context.resources.getColor(R.color.sushi_purple_200)
                val borderThickness = tagLayoutData?.tagData?.border?.width?.toInt() ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                ViewUtils2.setBackgroundWithBorder(
                    tagView,
                    color,
                    radius,
                    borderColor,
                    borderThickness
                )
            }
        }

        (tagLayoutData?.layoutConfigData ?: LayoutConfigData(
            topMarginResource = R.dimen.size_8,
            bottomMarginResource = R.dimen.size_8,
            startPaddingResource = R.dimen.dimen_12,
            endPaddingResource = R.dimen.dimen_12
        )).let {
            // When layoutConfigData is null, this uses size_8 top and bottom margins and dimen_12
            // start and end padding.
            ViewUtils2.setLayoutConfig(tagView, it)
        }
    }

    /**
     * Callback contract that takes the bound snippet data.
     */
    interface Interaction {
        fun onZTagLayout6Clicked(data: TagLayoutDataType6?)
    }

    companion object {
        /**
         * Used both as the radius fallback (0f) and as the list index for the border colour.
         */
        const val DEFAULT_VALUE = 0
    }
}
