/*
 * Shows an error block as a vertical, horizontally centred stack of image, title, subtitle and
 * button. The stack is built once in init and refilled by setData on each bind. setData stores the
 * bound data in currentData, and the button's click listener reads currentData when tapped, so a
 * tap acts on whatever data was bound last. Null data, or data without errorData, hides the whole
 * view.
 */
package com.zomato.ui.lib.utils.rv

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Interaction
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer

/**
 * Full-width error state: an image (a server image, else a local drawable), a title, a subtitle
 * and a retry-style button whose tap goes to the interaction.
 */
class ErrorType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ErrorType1Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ErrorType1Renderer.ErrorType1RVData> {

    /**
     * Only setData writes this; the button listener reads it at tap time rather than capturing
     * data at bind time.
     */
    var currentData: ErrorType1Renderer.ErrorType1RVData? = null
        private set

    private val imageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val button = ZButton(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Page-side padding goes on the left and right and base spacing on the top and bottom; the
        // same base spacing is also the top margin of every child below the image.
        val pagePadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        val spacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        setPadding(pagePadding, spacing, pagePadding, spacing)
        val imageSize = resources.getDimensionPixelOffset(R.dimen.size_100)
        addView(imageView, LayoutParams(imageSize, imageSize))
        listOf(titleView, subtitleView).forEach {
            it.gravity = Gravity.CENTER
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = spacing })
        }
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = spacing })
        // A tap does nothing when there is no bound data, no button data or no interaction.
        button.setOnClickListener {
            currentData?.errorData?.button?.let { buttonData -> interaction?.onErrorButtonClicked(buttonData) }
        }
    }

    override fun setData(data: ErrorType1Renderer.ErrorType1RVData?) {
        currentData = data
        val errorData = data?.errorData
        // currentData is already updated at this point, so after a null bind the button listener
        // finds no button data and ignores taps.
        if (errorData == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val imageData = errorData.imageData
        // A server image takes precedence, and the local drawable is used only when imageData is
        // null. When both are absent, the image is hidden.
        if (imageData != null) {
            ViewUtils2.setImageData(imageView, imageData)
        } else {
            val drawable = errorData.imageDrawable
            if (drawable != null) {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(drawable)
            } else {
                imageView.visibility = View.GONE
            }
        }
        ViewUtils2.setTextData(titleView, ZTextData.create(35, errorData.titleData))
        ViewUtils2.setTextData(subtitleView, ZTextData.create(13, errorData.subtitleData))
        // The button data is handed over even when it is null, and setDataAndVisibility decides
        // what is shown.
        button.setDataAndVisibility(errorData.button)
    }
}
