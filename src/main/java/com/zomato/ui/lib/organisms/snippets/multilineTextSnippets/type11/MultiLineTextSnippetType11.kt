/*
 * Draws a type-11 multiline text snippet: a header with image, title, subtitle and icon, above a
 * container holding one image-and-text row per item. The init block inflates the layout, caches
 * the child views and installs a single click listener that reports whatever snippetData is
 * current. setData can run many times on the same view and rebuilds the item rows each time. The
 * backgrounds of the whole view and of the item container are chosen from the border and
 * background colors in the data.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.bindStaticTextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyImageSize
import com.zomato.ui.atomiclib.utils.bindIconData
import com.zomato.ui.atomiclib.utils.bindImageData
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.loadImageData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setCornerRadiiBackground
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setRoundedRectBackground
import com.zomato.ui.atomiclib.utils.setStrokedBackground
import com.zomato.ui.atomiclib.utils.setTrackedClickListener
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

class MultiLineTextSnippetType11 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ClickListener? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<MultilineTextSnippetDataType11> {

    interface ClickListener {
        fun onMultiLineTextSnippetType11Clicked(snippetData: MultilineTextSnippetDataType11?)
    }

    private val extraSpacing: Float
    private val picoSpacing: Int
    /**
     * Eight entries: the first four are zero and the last four equal extraSpacing. Only the item
     * container backgrounds use these radii.
     */
    private val cornerRadii: FloatArray
    /**
     * Assigned by setData and read only when a click happens, so a click always reports the most
     * recently bound data.
     */
    var snippetData: MultilineTextSnippetDataType11? = null
    private var headerImage: ZRoundedImageView? = null
    private var titleView: StaticTextView? = null
    private var subtitleView: StaticTextView? = null
    private var iconView: ZIconFontTextView? = null
    private var headerContainer: ConstraintLayout? = null
    private var itemContainer: LinearLayout? = null

    init {
        // Kept as a float because it is used as a corner radius. picoSpacing is a whole pixel
        // count because it is used as a stroke width.
        extraSpacing = resources.getDimension(R.dimen.sushi_spacing_extra)
        picoSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)

        cornerRadii = floatArrayOf(
            0f,0f,0f,0f,extraSpacing,extraSpacing,extraSpacing,extraSpacing
        )

        // Attaches the layout to this view, which must happen before the findViewById calls below.
        inflate(context, R.layout.layout_multiline_text_snippet_type_11, this)

        headerImage = findViewById(R.id.header_image)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        iconView = findViewById(R.id.icon)
        headerContainer = findViewById(R.id.header_container)
        itemContainer = findViewById(R.id.item_container)

        // The `{ snippetData }` lambda is evaluated at click time. Reading the field here would
        // capture null, since no data is bound yet.
        setTrackedClickListener(this,
            { snippetData }, View.OnClickListener {
                interaction?.onMultiLineTextSnippetType11Clicked(snippetData)
            })

        elevation = resources.getDimension(R.dimen.sushi_spacing_micro)
        ViewUtils.setRippleBackground(0f,
            ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(context, R.color.sushi_grey_400), this)
    }

    override fun setData(data: MultilineTextSnippetDataType11?) {
        this.snippetData = data


        /* Top Container*/
        val strokeColor = data?.borderColor.let { context?.let { viewContext -> getColorFromData(viewContext, it) }}
        // The let has no safe call, so it runs even when topContainer or its bgColor is null and
        // passes that null to getColorFromData. If the result is null, white is used instead.
        val bgColor = data?.topContainer?.bgColor.let { context?.let { viewContext -> getColorFromData(viewContext, it) } }
            ?: context?.resources?.getColor(R.color.sushi_white)
            ?: resources.getColor(R.color.sushi_white)
        // With a resolved border color, the whole view gets a rounded rectangle: bgColor fill,
        // extraSpacing radius and a picoSpacing-wide stroke.
        strokeColor.apply {
            if (this != null) {
                this@MultiLineTextSnippetType11.setRoundedRectBackground(
                    solidColor = bgColor,
                    cornerRadius = extraSpacing,
                    strokeColor = this,
                    strokeWidth = picoSpacing
                )
            } else {
                // Without a border color, the view gets no background at all, so the top
                // container's bgColor is not drawn in this case.
                background = null
            }
        }

        val topContainer = data?.topContainer
        // The header views are bound only when topContainer is present. When it is absent, the run
        // block hides all four views and clears the header container's background.
        topContainer?.let {
            this.headerImage?.bindImageData(it.image)
            // 44 and 12 are passed as type codes to fromTextData; they choose the title and
            // subtitle styling.
            this.titleView?.bindStaticTextData(ZTextData.Companion.fromTextData(44, it.title))
            this.subtitleView?.bindStaticTextData(ZTextData.Companion.fromTextData(12, it.subtitle))
            this.iconView?.bindIconData(it.icon)
        } ?: run {
            headerImage?.visibility = GONE
            titleView?.visibility = GONE
            subtitleView?.visibility = GONE
            iconView?.visibility = GONE
            headerContainer?.background = null
        }


        /* Item Container*/
        itemContainer?.removeAllViews()

        // Both colors come from the snippet's own fields, not from topContainer. The border color
        // is the same one used for the outer stroke above.
        val containerBgColor = context?.let { getColorFromData(it, data?.bgColor) }
        val containerStrokeColor = context?.let { getColorFromData(it, data?.borderColor) }

        // Example: with a border color but no bg color, the container is stroked and filled white.
        // With only a bg color, it gets a filled background using cornerRadii. With neither, the
        // background is cleared.
        if (containerStrokeColor != null) {
            itemContainer?.setStrokedBackground(
                containerBgColor ?: resources.getColor(R.color.sushi_white),
                cornerRadii, containerStrokeColor,
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )
        } else if (containerBgColor != null) {
            itemContainer?.let { setCornerRadiiBackground(containerBgColor, it, cornerRadii) }
        } else {
            itemContainer?.background = null
        }

        // One row is inflated per list entry, including null entries, which get a row with no
        // image or text data. The row is inflated with a null parent, so its layout params are set
        // by hand on the next line.
        data?.items?.forEach { item ->
            val itemView = LayoutInflater.from(context).inflate(R.layout.view_image_text_tag, null)

            itemView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            itemView.setPaddingDimens(end = R.dimen.sushi_spacing_macro, bottom = R.dimen.sushi_spacing_femto)
            val tagImage = itemView.findViewById<ZRoundedImageView>(R.id.tag_image)
            val tagText = itemView.findViewById<ZTextView>(R.id.tag_text)
            tagImage?.let {
                // sushi_spacing_base is passed for both the width and the height.
                it.applyImageSize(item?.imageData, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base)
                it.scaleType = ImageView.ScaleType.FIT_CENTER
                it.loadImageData(item?.imageData, null)
            }
            tagText?.bindTextData(ZTextData.Companion.fromTextData(12, item?.titleData))
            tagText?.compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

            // The start padding separates the text from the image, so it is added only when the
            // item has image data.
            if (item != null &&
                item.imageData != null &&
                tagText != null)
                tagText.setPaddingDimens(start = R.dimen.sushi_spacing_macro)

            itemContainer?.addView(itemView)
        }

        // Falls back to 0 when maxHeight is absent, which also clears a minimum height left over
        // from an earlier bind.
        itemContainer?.minimumHeight =  data?.maxHeight ?: 0
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
