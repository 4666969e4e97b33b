/*
 * Builds a stacked-image tile in code, with no layout file: a vertical LinearLayout whose first
 * child is a FrameLayout and whose second is a title. The FrameLayout layers a stack drawable, the
 * main image pushed down from the top, and a subtitle strip pinned to the bottom. setData reports
 * the first impression for each data object, binds the image and both texts, and stores the data
 * last. The click listener set up in init sends that stored data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type21

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils.setImageData
import com.zomato.ui.atomiclib.utils.setTextOrHide
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ImageTextSnippetType21View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_FLAG,
    attributeSetId: Int = 0,
    var interaction: ImageTextType21Interaction? = null
) : LinearLayout(ctx, attrs, defStyle, attributeSetId), DataHolder<ImageTextSnippetDataType21> {
    val imageView = ZRoundedImageView(context)
    /**
     * This view only shows the stack drawable behind the main image and is never bound to data.
     */
    private val stackedImageView = ZRoundedImageView(context)
    val titleView = ZTextView(context)
    val subtitleView = ZTextView(context)
    var snippetData: ImageTextSnippetDataType21? = null

    init {
        // pad sets the stack's side insets, the subtitle's vertical padding and the title's top
        // gap.
        val pad = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        // Built from the same dimension as the image's cornerRadius, so the subtitle's bottom
        // corners match the image's.
        val radius = resources.getDimensionPixelSize(R.dimen.corner_radius_base).toFloat()
        orientation = VERTICAL
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

        setOnClickListener {
            interaction?.onImageTextType21Click(snippetData)
        }

        val frameLayout = FrameLayout(context)

        val stackedImageParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).apply {
            // Inset on both sides, the stack drawable is narrower than the image that sits in
            // front of it.
            marginStart = pad
            marginEnd = pad
        }

        stackedImageView.apply {
            background = ContextCompat.getDrawable(context, R.drawable.ic_image_stack_top)
            aspectRatio = 1f
        }
        frameLayout.addView(stackedImageView, stackedImageParams)

        val imageParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).apply {
            // The top margin pushes the main image down, which leaves the stack drawable showing
            // above it.
            topMargin = resources.getDimensionPixelSize(R.dimen.z_spacing_10)
        }

        imageView.apply {
            aspectRatio = 0.88f
            scaleType = ImageView.ScaleType.CENTER_CROP
            cornerRadius = imageView.resources.getDimension(R.dimen.corner_radius_base)
        }
        frameLayout.apply {
            // Elevation on the frame raises all three layered children together.
            elevation = resources.getDimension(R.dimen.elevation_medium)
            addView(imageView, imageParams)
        }

        val subtitleParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // BOTTOM gravity puts the subtitle strip over the lower edge of the image.
            gravity = Gravity.BOTTOM
        }

        subtitleView.apply {
            gravity = Gravity.CENTER
            // One and a half times smaller than pad, cut down to a whole number: if pad were 5px,
            // 5 / 1.5 = 3.33, which becomes 3px at the top and bottom.
            val verticalInnerPad = (pad.toFloat() / 1.5f).toInt()
            setPadding(0, verticalInnerPad, 0, verticalInnerPad)
            // Only the bottom corners are rounded
            ViewUtils.setRoundedBackgroundWithStroke(
                this,
                resources.getColor(R.color.color_black_alpha_fifty),
                floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius),
                0,
                0
            )
        }
        frameLayout.addView(subtitleView, subtitleParams)
        addView(frameLayout)

        val titleParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        titleView.apply {
            setTextViewType(14)
            setTextColor(ViewUtils.getThemeColor(android.R.attr.textColorPrimary, context))
            setPadding(0, pad, 0, 0)
        }
        addView(titleView, titleParams)
    }

    override fun setData(data: ImageTextSnippetDataType21?) {
        // Null data does not return early: the comparison is then false, so the impression is
        // skipped, but the views are still bound with null and snippetData becomes null.
        if (data?.isTracked == false) {
            data.isTracked = true
            interaction?.onImageTextType21Impression(data)
        }
        // The colorBackground theme attribute is passed with the image.
        setImageData(imageView, ZImageData.create(data?.imageData, android.R.attr.colorBackground))
        titleView.setTextOrHide(
            ZTextData.create(
                textSize = 14,
                textData = data?.titleData,
                maxLines = 2,
                textColor = android.R.attr.textColorPrimary
            )
        )

        // The subtitle is bound last of the texts, using the theme's secondary text colour.
        subtitleView.setTextOrHide(
            ZTextData.create(
                textSize = 12,
                textData = data?.subtitleData,
                textColor = android.R.attr.textColorSecondary
            )
        )
        // snippetData is assigned after binding, and the click listener reads it when a click
        // happens.
        snippetData = data
    }

    interface ImageTextType21Interaction {
        fun onImageTextType21Click(data: ImageTextSnippetDataType21?)
        fun onImageTextType21Impression(data: ImageTextSnippetDataType21?)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
