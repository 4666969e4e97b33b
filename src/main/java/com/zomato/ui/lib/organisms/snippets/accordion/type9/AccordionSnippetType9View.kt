/*
 * Renders AccordionSnippetDataType9 as a card. The init block inflates the layout and styles the
 * separators, then the property initializers look up the child views, and setData binds the data
 * onto them. setData paints the card background, then the top-left image and title, the left and
 * right middle panels, and the bottom subtitle. Missing colors, radius and gradients fall back to
 * white or a spacing dimension, and a missing middle container reaches each binder as null.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type9

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class AccordionSnippetType9View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<AccordionSnippetDataType9> {

    /**
     * Kotlin runs init blocks and property initializers in source order, so this block must stay
     * above the findViewById properties below. If it moved after them, they would look up views
     * before the layout is inflated.
     */
    init {
        inflate(context, R.layout.accordion_snippet_type_9, this)

        val topSeparator = findViewById<ZSeparator>(R.id.separator_top)
        // The middle separator keeps its look from the layout.
        val middleSeparator = findViewById<ZSeparator>(R.id.separator_middle)
        val bottomSeparator = findViewById<ZSeparator>(R.id.separator_bottom)

        // The separators are styled once per view instance here, not on each setData call.
        topSeparator.setZSeparatorType(0)
        topSeparator.setSeparatorColor(ContextCompat.getColor(context, R.color.sushi_grey_050))
        bottomSeparator.setZSeparatorType(0)
        bottomSeparator.setSeparatorColor(ContextCompat.getColor(context, R.color.sushi_grey_050))
    }

    private val topLeftImage = findViewById<ZRoundedImageView>(R.id.iv_top_left)
    private val topTitle = findViewById<ZTextView>(R.id.tv_top)

    private val leftGradientView = findViewById<View>(R.id.view_gradient_left)
    private val leftTitle = findViewById<ZTextView>(R.id.tv_title_left)
    private val leftSubtitle = findViewById<ZTextView>(R.id.tv_subtitle_left)

    private val rightGradientView = findViewById<View>(R.id.view_gradient_right)
    private val rightTitle = findViewById<ZTextView>(R.id.tv_title_right)
    private val rightSubtitle = findViewById<ZTextView>(R.id.tv_subtitle_right)

    private val bottomSubtitle = findViewById<ZTextView>(R.id.tv_subtitle_bottom)

    /**
     * Pixel size used as the stroke width of the card border.
     */
    private val spacingPico = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
    /**
     * Float dimension used as the corner radius when the data gives none.
     */
    private val spacingExtra = context.resources.getDimension(R.dimen.sushi_spacing_extra)

    /**
     * Takes the background color from snippetBGColor, the radius from cornerRadius or
     * spacingExtra, and the stroke color from the first entry of border.colors. A color that
     * resolves to null, for example with no border or an empty list, becomes white, so a
     * borderless card still gets a white stroke spacingPico wide.
     */
    private fun setParentBackground(type: AccordionSnippetDataType9) {
        val bgColor = ViewUtils2.getColorFromData(context, type.snippetBGColor)
            ?: ContextCompat.getColor(context, R.color.sushi_white)
        val cornerRadius = type.cornerRadius ?: spacingExtra
        val borderColor = ViewUtils2.getColorFromData(context, type.border?.colors?.let { ListUtils2.getOrNull(0, it) })
            ?: ContextCompat.getColor(context, R.color.sushi_white)
        ViewUtils2.setBackgroundWithStrokeDefaults(
            this,
            bgColor,
            cornerRadius,
            borderColor,
            spacingPico,
            null
        )
    }

    override fun setData(type: AccordionSnippetDataType9?) {
        // A null item returns early and leaves the previous binding on screen.
        type ?: return
        setParentBackground(type)
        ViewUtils2.loadImageOrHide(topLeftImage, type.topLeftImageData, null)
        ViewUtils2.bindMarkdownTextWithDefaults(topTitle, ZTextData.create(24, type.titleData))
        // The left and right panels use mirrored default orientations, LEFT_RIGHT and RIGHT_LEFT.
        // Both fall back to sushi_white when the container or its bgGradient is null.
        ViewUtils2.applyGradientBackground(
            leftGradientView,
            type.middleContainer?.leftContainer?.bgGradient,
            fallbackResId = R.color.sushi_white,
            defaultGradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT
        )
        ViewUtils2.bindMarkdownTextWithDefaults(leftTitle, ZTextData.create(24, type.middleContainer?.leftContainer?.titleData))
        ViewUtils2.bindMarkdownTextWithDefaults(leftSubtitle, ZTextData.create(44, type.middleContainer?.leftContainer?.subtitleData))
        ViewUtils2.applyGradientBackground(
            rightGradientView,
            type.middleContainer?.rightContainer?.bgGradient,
            fallbackResId = R.color.sushi_white,
            defaultGradientOrientation = GradientDrawable.Orientation.RIGHT_LEFT
        )
        ViewUtils2.bindMarkdownTextWithDefaults(rightTitle, ZTextData.create(24, type.middleContainer?.rightContainer?.titleData))
        ViewUtils2.bindMarkdownTextWithDefaults(rightSubtitle, ZTextData.create(44, type.middleContainer?.rightContainer?.subtitleData))
        // The bottom subtitle comes from the top-level subtitleData, not from the middle
        // container.
        ViewUtils2.bindMarkdownTextWithDefaults(bottomSubtitle, ZTextData.create(23, type.subtitleData))
    }
}
