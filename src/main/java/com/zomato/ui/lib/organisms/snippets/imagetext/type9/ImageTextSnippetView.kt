/*
 * Renders one ImageTextSnippetDataType9 as a square image with an optional title and a right icon,
 * inside a frame with rounded bottom corners. The init block inflates the layout, caches the three
 * child views and applies fixed styling once. setData then binds each new item and stores it in
 * snippetData, which the frame's click listener passes to the interaction callback. A click before
 * the first non-null setData therefore reports null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type9

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.sushilib.atoms.views.RoundedView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ImageTextSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: ImageTextType9Interaction? = null
) : FrameLayout(ctx, attrs, defStyleAttr, defStyleRes), RoundedView, DataHolder<ImageTextSnippetDataType9?> {

    companion object {
        /**
         * Used both for imageView's aspect ratio and when loading the image, so 1 keeps the image
         * square.
         */
        const val ASPECT_RATIO = 1f
    }

    /**
     * Last item bound by setData; keeps its previous value when setData receives null.
     */
    var snippetData: ImageTextSnippetDataType9? = null
    private val imageView: ZRoundedImageView
    private val titleView: ZTextView
    private val rightIconView: ZIconFontTextView

    init {
        View.inflate(context, R.layout.layout_image_text_snippet_type_9, this)
        imageView = findViewById(R.id.type9Image)
        titleView = findViewById(R.id.type9Text)
        rightIconView = findViewById(R.id.rightIcon)

        setBackgroundColor(
            ViewUtils2.getThemeColor(
                android.R.attr.colorBackground,
                context
            )
        )

        // Gives the image view corners with the macro spacing dimension as radius.
        ViewUtils2.applyCornerRadius(
            context.resources.getDimension(R.dimen.sushi_spacing_macro),
            0,
            imageView
        )

        // Only the bottom corners are rounded.
        ViewUtils2.setBackgroundWithCornerRadii(
            view = this,
            backgroundColor = ContextCompat.getColor(context, R.color.sushi_white),
            cornerRadii = floatArrayOf(
                0.toFloat(), 0.toFloat(), 0.toFloat(), 0.toFloat(),
                context.resources.getDimension(R.dimen.sushi_spacing_macro),
                context.resources.getDimension(R.dimen.sushi_spacing_macro),
                context.resources.getDimension(R.dimen.sushi_spacing_macro),
                context.resources.getDimension(R.dimen.sushi_spacing_macro),
            ),
            strokeColor = ContextCompat.getColor(context, R.color.color_transparent),
            strokeWidth = context.resources.getDimension(R.dimen.sushi_spacing_femto).toInt()
        )

        // snippetData is read at click time, not captured, so the callback gets the latest bound
        // item; nothing fires while interaction is null.
        setOnClickListener {
            interaction?.onImageTextType9Click(snippetData)
        }

        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        imageView.setAspectRatio(ASPECT_RATIO)

        // Initial title colour; setData also passes textColorPrimary as colorAttr on each bind.
        titleView.setTextColor(
            ViewUtils2.getThemeColor(
                android.R.attr.textColorPrimary, context
            )
        )
    }

    /**
     * Binds title, right icon and image, then records the item; null data leaves every child view
     * and snippetData unchanged.
     */
    override fun setData(data: ImageTextSnippetDataType9?) {
        if (data == null) {
            return
        }

        // Null, empty or whitespace-only title text hides the title with GONE, so it takes no
        // space.
        if (data.titleData?.text.isNullOrBlank().not()) {
            titleView.visibility = View.VISIBLE
            // Reserves lines even for shorter text, e.g. 2 keeps a one-line title two lines tall.
            titleView.minLines = data.minLinesCount
            ViewUtils2.setData(
                titleView,
                ZTextData.create(
                    13,
                    data.titleData,
                    colorAttr = android.R.attr.textColorPrimary
                )
            )
            val alignment = data.titleData?.alignment
            // CENTER_VERTICAL is OR-ed into the mapped alignment gravity so the text stays
            // vertically centred within its reserved lines; without an alignment Gravity.CENTER
            // centres it both ways.
            titleView.gravity =
                if (alignment != null) ViewUtils2.getGravityFromAlignment(alignment) or Gravity.CENTER_VERTICAL
                else Gravity.CENTER
        } else {
            titleView.visibility = View.GONE
        }

        // Icon and image are bound even when data holds null for them; ViewUtils2 decides how null
        // is shown.
        ViewUtils2.setIconData(rightIconView, data.rightIcon)
        ViewUtils2.setImageData(imageView, data.imageData, ASPECT_RATIO)
        // Stored last, so snippetData changes only after a non-null bind.
        snippetData = data
    }
}
