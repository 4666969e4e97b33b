/*
 * Renders one card-style snippet from V2ImageTextSnippetDataType62. The init block inflates the
 * layout and caches its child views, and setData binds the title and subtitles, toggles two
 * separators, sizes and loads three optional images, paints a background and binds the button. The
 * last non-null data is kept in snippetData, and the click listener set in init forwards it to the
 * optional Interaction. A click that comes before any setData passes null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type62

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.sushilib.utils.theme.getThemeColor
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindSeparator
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.loadImageWithAspect
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.scaleByDensity
import com.zomato.ui.atomiclib.utils.setBackgroundWithStrokeDefaults
import com.zomato.ui.lib.utils.setAspectRatioSize
import com.zomato.ui.lib.utils.setGradientBackgroundWithRadius
import com.zomato.ui.lib.utils.setImageViewSize

class ImageTextSnippetType62View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyle), DataHolder<V2ImageTextSnippetDataType62> {

    val resourcesRef: Resources = getContext().resources
    /**
     * Scale factor passed to setAspectRatioSize for the main image. It is twice the right image's
     * value.
     */
    private val imageScale: Float = 2.0F
    private val rightImageScale: Float = 1.0F
    /**
     * Replaced only by a non-null setData. The click listener reads it at click time.
     */
    private var snippetData: V2ImageTextSnippetDataType62? = null
    private val button: ZButton
    private val bottomImage: ZRoundedImageView
    private val image: ZRoundedImageView
    private val rightImage: ZRoundedImageView
    private val firstSeparator: ZSeparator
    private val secondSeparator: ZSeparator
    private val subtitle: ZTextView
    private val subtitle2: ZTextView
    private val title: ZTextView

    init {
        View.inflate(ctx, R.layout.layout_v2_image_text_snippet_type_62, this)
        // Full parent width and content-wrapped height for the snippet itself.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        bottomImage = findViewById(R.id.bottom_image)
        button = findViewById(R.id.button)
        image = findViewById(R.id.image)
        rightImage = findViewById(R.id.right_image)
        firstSeparator = findViewById(R.id.separator1)
        secondSeparator = findViewById(R.id.separator2)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        title = findViewById(R.id.title)

        // Registered once for the lifetime of the view. Each click sends whatever data was bound
        // most recently.
        button.setOnClickListener {
            interaction?.v2ImageTextSnippetType62ButtonClick(snippetData)
        }
    }

    fun interface Interaction {
        fun v2ImageTextSnippetType62ButtonClick(data : V2ImageTextSnippetDataType62?)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun setData(data: V2ImageTextSnippetDataType62?) {
        // With null input the method returns early, so every view keeps its previous binding, and
        // snippetData keeps its previous value too.
        if (data == null)
            return

        this.snippetData = data
        title.bindTextOrHide(ZTextData.create(
            type = 49,
            textData = data.titleData,
            colorId = R.color.sushi_grey_900
        ))
        subtitle.bindTextOrHide(ZTextData.create(
            type = 23,
            textData = data.subtitleData,
            colorId = R.color.sushi_grey_600
        ))
        subtitle2.bindTextOrHide(ZTextData.create(
            type = 23,
            textData = data.subtitle2Data,
            colorId = R.color.sushi_grey_800
        ))
        subtitle2.compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.size_3)

        //first separator
        if (data.titleData != null || data.subtitleData != null || data.buttonData != null) {
            // This separator shows only when the top block (title, subtitle or button) has content
            // and a right image also exists. For example, a title without rightImageData leaves it
            // GONE.
            if (data.rightImageData == null)
                firstSeparator.visibility = GONE
            else
                firstSeparator.visibility = VISIBLE
        } else {
            firstSeparator.visibility = GONE
        }


        //second separator
        if (data.subtitle2Data != null || data.bottomImageData != null) {
            // bindSeparator applies bottomSeparator first. The color is then replaced by its
            // colorData with transparency, or by sushi_grey_300 when that resolves to null.
            // Visibility is forced VISIBLE whenever subtitle2 or the bottom image exists.
            secondSeparator.bindSeparator(data.bottomSeparator)
            secondSeparator.setSeparatorColor(resolveColorWithTransparency(context, data.bottomSeparator?.colorData)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_300))
            secondSeparator.visibility = VISIBLE
        } else {
            secondSeparator.visibility = GONE
        }


        if (data.bottomImageData != null) {
            // The view is sized from the image data, using size_124 and size18, before the image
            // is loaded into it.
            bottomImage.setImageViewSize(
                data.bottomImageData,
                R.dimen.size_124,
                R.dimen.size18
            )
            bottomImage.loadImageWithAspect(imageData = data.bottomImageData)

        } else {
            bottomImage.visibility = GONE
        }

        // Main image sized with scale 2 and size_27. The right image below uses scale 1 and
        // size_100.
        if (data.imageData != null) {
            image.setAspectRatioSize(
                data.imageData,
                imageScale,
                R.dimen.size_27
            )
            image.loadImageWithAspect(imageData = data.imageData)

        } else {
            image.visibility = GONE
        }

        if (data.rightImageData != null) {
            rightImage.setAspectRatioSize(
                data.rightImageData,
                rightImageScale,
                R.dimen.size_100
            )
            rightImage.loadImageWithAspect(imageData = data.rightImageData)

        } else {
            rightImage.visibility = GONE
        }

        // A gradient, when present, takes priority over bgColor and borderColor. Both branches use
        // cornerRadius scaled by density, or sushi_spacing_femto pixels when cornerRadius is null.
        snippetData?.gradientColorData?.let { gradientColorData ->
            setGradientBackgroundWithRadius(
                gradientColorData,
                snippetData?.cornerRadius?.let { radius ->
                    scaleByDensity(
                        radius
                    )
                } ?: resourcesRef.getDimensionPixelSize(R.dimen.sushi_spacing_femto))
        } ?: run {
            // Fallback background: a solid bgColor or themeColor050, and a stroke of borderColor
            // or themeColor100 that is sushi_spacing_pico wide.
            setBackgroundWithStrokeDefaults(
                solidColor = getColorFromData(context, snippetData?.bgColor)
                    ?: getThemeColor(R.attr.themeColor050, context),
                cornerRadius = (snippetData?.cornerRadius?.let { radius ->
                    scaleByDensity(radius)
                }
                    ?: resourcesRef.getDimensionPixelSize(R.dimen.sushi_spacing_femto)).toFloat(),
                strokeColor = getColorFromData(context, snippetData?.borderColor)
                    ?: getThemeColor(R.attr.themeColor100, context),
                strokeWidth = resourcesRef.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
            )
        }

        // The button is bound last, with sushi_spacing_micro passed as the dimension argument, and
        // it drives its own visibility from buttonData.
        button.setDataAndVisibility(data.buttonData, R.dimen.sushi_spacing_micro)

    }
}
