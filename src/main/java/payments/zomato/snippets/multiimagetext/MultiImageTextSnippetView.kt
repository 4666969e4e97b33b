/*
 * Builds a vertical, bordered card from a MultiImageTextSnippetData, where each row shows an
 * optional image beside a title. setData is the only entry point. It clears earlier rows and draws
 * the card background through addContainerStyle. It then walks the item list, adding a thin
 * separator before rows after the first list index, followed by a horizontal row of image and
 * text. Card colors and radius fall back to resource defaults that are read once at construction.
 * Per-item color and text size come from each ImageTextSnippetData.
 */
package payments.zomato.snippets.multiimagetext

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.q
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2

import payments.zomato.PaymentsBindingAdapters
import payments.zomato.ui.android.utils.CommonLib

class MultiImageTextSnippetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * In pixels, to match the COMPLEX_UNIT_PX unit used when each title's size is set.
     */
    private val defaultTitleTextSize: Float =
        context.resources.getDimensionPixelSize(R.dimen.sushi_textsize_300).toFloat()
    private val defaultBorderColor = ContextCompat.getColor(context, R.color.sushi_grey_200)
    private val defaultBackgroundColor = ContextCompat.getColor(context, R.color.sushi_white)
    private val defaultCornerRadius: Float = resources.getDimensionPixelSize(R.dimen.corner_radius).toFloat()
    private val contentSpacing = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
    /**
     * Used both as the border stroke width and as the height of each separator.
     */
    private val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
    /**
     * Reads the same dimension as contentSpacing, so the side of the square image equals the row
     * margins.
     */
    private val imageSize = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
    private val titleTypeface = ResourcesCompat.getFont(context, R.font.okra_medium)

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setData(data: MultiImageTextSnippetData) {
        // Clearing first lets setData be called again on the same view without stacking old rows.
        removeAllViews()

        var borderColor = CommonLib.parseColor(data.borderColor)
        val bgColor = defaultBackgroundColor
        val radius = data.cornerRadius ?: defaultCornerRadius
        // A parsed value of 0 counts as no color and is replaced by the grey default; the
        // separator color gets the same check in the when below.
        if (borderColor == 0)
            borderColor = defaultBorderColor
        // The card is styled before the list check, so a null item list still yields an empty
        // bordered box.
        addContainerStyle(radius, bgColor, borderColor, strokeWidth)

        val list = data.multiImageTextList ?: return
        list.forEachIndexed { index, itemData ->
            if (itemData.title == null && itemData.imageURL == null)
                return@forEachIndexed

            // separator view
            if (index != 0) {
                val separatorColor = CommonLib.parseColor(data.separatorColor)
                val view = View(context)
                val params = LayoutParams(LayoutParams.MATCH_PARENT, strokeWidth)
                params.leftMargin = contentSpacing
                params.rightMargin = contentSpacing
                view.layoutParams = params
                view.setBackgroundColor(
                    when (separatorColor) {
                        0 -> defaultBorderColor
                        else -> separatorColor
                    }
                )
                addView(view)
            }

            // content
            val contentContainer = LinearLayout(context)
            contentContainer.orientation = HORIZONTAL

            // add image
            val image = ImageView(context)
            val imageLayoutParams = LayoutParams(imageSize, imageSize)
            // Only a left margin is set here; the title's own left margin separates it from the
            // image.
            imageLayoutParams.leftMargin = contentSpacing
            imageLayoutParams.gravity = Gravity.CENTER_VERTICAL
            image.layoutParams = imageLayoutParams
            contentContainer.addView(image)

            // add image logic
            itemData.imageURL?.let {
                ViewUtils2.loadImageOrHide(
                    image,
                    ImageData(it),
                    null
                )
            } ?: run {
                // Without a URL the image is GONE, so the title starts at the row's left margin.
                image.visibility = View.GONE
            }

            // add title
            val titleView = ZTextView(context)
            val titleParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            titleParams.leftMargin = contentSpacing
            titleParams.rightMargin = contentSpacing
            titleParams.topMargin = contentSpacing
            titleParams.bottomMargin = contentSpacing
            titleView.layoutParams = titleParams
            titleView.typeface = titleTypeface
            contentContainer.addView(titleView)

            // bind title text/color
            PaymentsBindingAdapters.bindTextAndColor(
                titleView,
                itemData.title,
                itemData.titleColor
            )

            // Item sizes are taken as pixels: a titleTextSize of 42f renders at 42 px whatever the
            // screen density.
            titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                itemData.titleTextSize ?: defaultTitleTextSize
            )

            addView(contentContainer)
        }
    }

    private fun addContainerStyle(radius: Float, bgColor: Int, borderColor: Int, stroke: Int) {
        val shapeGradient = q.e(0, bgColor)
        // With a radius of zero or less, no corner radius is set here.
        if (radius > 0)
            shapeGradient.cornerRadius = radius
        shapeGradient.setStroke(stroke, borderColor)

        setBackground(shapeGradient)
    }
}
