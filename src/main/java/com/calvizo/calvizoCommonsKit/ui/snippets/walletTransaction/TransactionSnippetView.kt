/*
 * A card row for a wallet transaction: an optional framed image beside three text labels, filled
 * from ImageTextSnippetTransactionData. setData is the entry point. It hands the image to
 * setImageData, which sizes, rounds and borders it, and it pushes the title, subtitle and
 * description into the bound labels. Each image pass sets the frame's visibility and either
 * redraws or clears the border, so the view can be rebound with new data.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.walletTransaction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.ProductCardBinding2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class TransactionSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ImageTextSnippetTransactionData> {
    /**
     * Inflated with this view as the parent, so the card's child views sit directly under this
     * LinearLayout.
     */
    private val binding: ProductCardBinding2 =
        ProductCardBinding2.inflate(LayoutInflater.from(context), this)
    /**
     * A fixed 1:1 aspect ratio is passed to ViewUtils.setImageData for every image, whatever the
     * image data says.
     */
    private val aspectRatio = 1f
    /**
     * The outer box size; the image itself gets this minus twice the border width.
     */
    private val imageSize = resources.getDimensionPixelSize(R.dimen.size_36)

    init {
        // Only the top and bottom padding are non-zero; the sides use the zero padding dimension.
        setPadding(
            resources.getDimensionPixelSize(R.dimen.qd_padding_0),
            resources.getDimensionPixelSize(R.dimen.qd_padding_20),
            resources.getDimensionPixelSize(R.dimen.qd_padding_0),
            resources.getDimensionPixelSize(R.dimen.qd_padding_20)
        )
        elevation = resources.getDimensionPixelSize(R.dimen.elevation_small).toFloat()
    }

    private fun setImageData(data: ImageData?) {
        val frame = binding.frame
        val imageView = binding.imageView

        // A null image hides the whole frame, border included, and skips all sizing.
        if (data == null) {
            frame.visibility = GONE
            return
        } else {
            frame.visibility = VISIBLE
        }

        val size = imageSize

        ViewUtils.setImageScaleType(imageView, data.scaleType, ImageView.ScaleType.CENTER_CROP)

        // The border width is given in dp and converted to pixels; a missing border counts as 0,
        // which later selects the borderless branch.
        val borderWidthPx = ViewUtils.dpToPx(data.border?.width ?: 0f)
        // The image shrinks so that the border fits inside the container
        val imageRadiusPx =
            size - borderWidthPx * 2

        // Corner radius depends on the type. For example, with a 108px box and a 6px border the
        // image is 96px, so CIRCLE gives 48f. ROUNDED uses a fixed dimension, and any other type
        // gets square corners.
        val imageRadiusF: Float = when (data.type) {
            ImageType.ROUNDED -> imageView.resources.getDimension(R.dimen.sushi_spacing_mini)
            ImageType.CIRCLE -> imageRadiusPx / 2f
            else -> imageView.resources.getDimension(R.dimen.dimen_0)
        }

        // Width and height both take the shrunk size, keeping the image square to match
        // aspectRatio.
        imageView.layoutParams.apply {
            height = imageRadiusPx
            width = imageRadiusPx
        }
        imageView.setCornerRadius(imageRadiusF)
        ViewUtils.setImageData(imageView, data, aspectRatio)

        when {
            // A border is drawn only when one is present and its width is at least 1px after
            // conversion. Its colour is the first entry of colors, falling back to white.
            data.border != null && borderWidthPx != 0 -> {
                val borderColor = ViewUtils.getColorInt(
                    frame.context,
                    data.border?.colors?.let { ListUtils2.getOrNull(0, it) }
                )
                // The frame's corners are widened by half the border width, using integer
                // division: for example 48f + 6/2 = 51f.
                ViewUtils.setBorder(
                        imageRadiusF + borderWidthPx / 2,
                        borderColor ?: ResourceUtils.getColor(R.color.sushi_white),
                        frame
                    )
                // Padding equal to the border width keeps the image inside the stroke.
                frame.setPadding(
                    borderWidthPx,
                    borderWidthPx,
                    borderWidthPx,
                    borderWidthPx,
                )
            }

            else -> {
                // Clearing the padding and background removes any border left by an earlier
                // setData call.
                frame.setPadding(0, 0, 0, 0)
                frame.background = null
            }
        }
    }

    /**
     * Null data hides the image and passes null text to every label. The title goes to priceText
     * and the description to titleText, each wrapped in ZTextData with its own numeric argument.
     */
    override fun setData(data: ImageTextSnippetTransactionData?) {
        setImageData(data?.imageData)
        ViewUtils.setData(
            binding.priceText,
            ZTextData.Companion.create(
                14,
                data?.titleData
            )
        )

        ViewUtils.setData(
            binding.subtitleText,
            ZTextData.Companion.create(
                13,
                data?.subtitleData
            )
        )
        ViewUtils.setData(
            binding.titleText,
            ZTextData.Companion.create(
                25,
                data?.description
            )
        )
    }
}
