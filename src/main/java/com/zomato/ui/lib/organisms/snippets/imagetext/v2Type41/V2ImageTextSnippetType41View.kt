/*
 * Renders a type-41 image-text snippet: a main image, a title, a button and a right-side image,
 * with an optional rounded colored background. The child views are looked up once at init. setData
 * stores the data in currentData and rebinds every part, so a recycled view does not keep its
 * previous item's background color or title constraint. The button's click handler reads
 * currentData at click time and forwards its button to the listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type41

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

class V2ImageTextSnippetType41View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    buttonListener: ButtonClickListener? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<V2ImageTextSnippetDataType41> {

    private val imageView: ZRoundedImageView
    private val rightImageView: ZRoundedImageView
    private val titleView: ZTextView
    private val buttonView: ZButton

    /**
     * Holds the latest data given to setData, which may be null. The button click handler reads it
     * on every click.
     */
    var currentData: V2ImageTextSnippetDataType41? = null

    init {
        inflate(context, R.layout.layout_v2_image_text_snippet_type_41, this)
        imageView = findViewById(R.id.image)
        rightImageView = findViewById(R.id.rightImage)
        titleView = findViewById(R.id.title)
        buttonView = findViewById(R.id.button)
        // The lambda reads currentData when the button is clicked, so the listener gets the button
        // of whichever item is bound at that moment.
        ViewUtils2.setClickListenerWithData(buttonView, currentData?.button) {
            buttonListener?.onZV2ImageTextSnippetType41ButtonClicked(currentData?.button)
        }
    }

    override fun setData(data: V2ImageTextSnippetDataType41?) {
        currentData = data
        // For null data only currentData is cleared, and the views keep whatever they showed
        // before.
        data ?: run { return }

        data.bgColor?.let {
            // If the color cannot be resolved, transparent is used instead, so a present bgColor
            // still produces a rounded background shape.
            val colorTint: Int? = ViewUtils2.getColor(context, it)
                ?: context.resources.getColor(R.color.color_transparent)

            colorTint?.let { color ->

                val cornerRadius =
                    currentData?.cornerRadius?.let {
                        ViewUtils2.dpToPx(it)
                    } ?: DEFAULT_VALUE.toFloat()

                ViewUtils2.setRoundedRectBackground(cornerRadius, color, this)
            }

        } ?: run {
            // Without bgColor the background is cleared, so a reused view does not keep the
            // previous item's color.
            background = null
        }

        ViewUtils2.setZTextData(
            titleView,
            ZTextData.create(13, data.titleData, defaultTextColor = R.color.sushi_black)
        )

        titleView.compoundDrawablePadding =
            ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_macro, context)

        ZButton.bindButtonData(buttonView, data.button)

        // Both branches rebuild the title's end constraint, because a reused view may still hold
        // the other branch's constraint. When true, the title ends at the parent's end and can run
        // over the right image. Otherwise it stops at the right image's start.
        if (currentData?.shouldTextOverlapOnRightImage == true) {
            ConstraintSet().let {
                it.clone(this@V2ImageTextSnippetType41View)
                it.connect(R.id.title, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                it.applyTo(this@V2ImageTextSnippetType41View)
            }
        } else {
            ConstraintSet().let {
                it.clone(this@V2ImageTextSnippetType41View)
                it.connect(
                    R.id.title, ConstraintSet.END,
                    R.id.rightImage,
                    ConstraintSet.START
                )
                it.applyTo(this@V2ImageTextSnippetType41View)
            }
        }

        UiViewUtils.setImageDimensions(rightImageView, data.rightImage, R.dimen.size_72, R.dimen.size_72)
        ViewUtils2.setImage(rightImageView, data.rightImage, null)
        ViewUtils2.setImage(imageView, data.imageData, null)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    interface ButtonClickListener {
        fun onZV2ImageTextSnippetType41ButtonClicked(buttonData: ButtonData?)
    }
}
