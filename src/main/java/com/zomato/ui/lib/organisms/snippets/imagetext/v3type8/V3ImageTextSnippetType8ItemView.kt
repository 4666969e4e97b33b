/*
 * Renders one item of a type-8 image-text snippet from V3ImageTextSnippetType8ItemData: two
 * images, a title, a subtitle, an optional tag and a bottom button. The constructor inflates the
 * layout and installs click listeners that read itemData when tapped, so they act on whatever
 * setData bound last. Taps leave the view only through the Interaction passed at construction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type8

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.buildTextSize
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.setTrackedClickListener
import com.zomato.ui.lib.utils.setAspectRatioSize

/**
 * interaction is not kept as a property. It lives only in the click lambdas built in init, so it
 * cannot be replaced after construction.
 */
class V3ImageTextSnippetType8ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE,
    interaction: Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    var itemData: V3ImageTextSnippetType8ItemData? = null
    private val leftImage: ZRoundedImageView
    private val rightImage: ZRoundedImageView
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val titleTag: ZTag
    private val bottomButton: ZButton

    init {
        inflate(context, R.layout.layout_v3_image_text_snippet_type_8_item, this)
        leftImage = findViewById(R.id.left_image)
        rightImage = findViewById(R.id.right_image)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle1)
        titleTag = findViewById(R.id.title_tag)
        bottomButton = findViewById(R.id.bottom_button)

        setOnClickListener {
            // A tap on the item is forwarded only when the bound item has a clickAction. With no
            // item or no action, nothing is called.
            itemData?.clickAction?.let { interaction?.onV3ImageTextSnippetType8ItemClicked(it) }
        }

        bottomButton.setTrackedClickListener(itemData?.bottomButton) {
            // Forwards the bound item's bottomButton, which may be null. No call happens until
            // setData has stored an item.
            itemData?.let { interaction?.onV3ImageTextSnippetType8ItemButtonClicked(it.bottomButton) }
        }
    }

    fun setData(item: V3ImageTextSnippetType8ItemData?) {
        itemData = item

        leftImage.setAspectRatioSize(item?.leftImageData, 1.0f, R.dimen.size_100)
        leftImage.loadImageOrHide(item?.leftImageData, null)

        rightImage.setAspectRatioSize(item?.rightImageData, 1.0f, R.dimen.size_100)
        rightImage.loadImageOrHide(item?.rightImageData, null)

        titleView.bindMarkdownTextWithDefaults(ZTextData.create(24, item?.titleData, textColor = R.color.sushi_white))
        subtitleView.bindMarkdownTextWithDefaults(ZTextData.create(12, item?.subtitle1Data, textColor = R.color.sushi_white))

        bottomButton.setDataAndVisibility(item?.bottomButton, R.dimen.sushi_spacing_micro)

        if (item?.titleTagData != null) {
            titleTag.visibility = View.VISIBLE
            titleTag.setTagData(item.titleTagData)
            titleTag.setBackgroundColorOrGradient(item.titleTagData)
            // The tag's text size comes from its font via buildTextSize, or 21 when there is no
            // font. ZTextView.getTextSizeRes maps that number to a dimension resource, and the
            // size is set in pixels, so the already scaled value from getDimension is not scaled
            // again.
            titleTag.setTextSize(COMPLEX_UNIT_PX, resources.getDimension(ZTextView.getTextSizeRes(item.titleTagData.tagText?.font?.buildTextSize() ?: 21)))
        } else {
            titleTag.visibility = View.GONE
        }

        // isTracked lives on the data object, so binding the same item again does not log a second
        // impression. With a null item the check passes, the assignment is skipped and
        // trackImpression receives null.
        if (item?.isTracked != true) {
            item?.isTracked = true
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(item)
        }
    }

    interface Interaction {
        fun onV3ImageTextSnippetType8ItemClicked(actionData: ActionItemData?)
        fun onV3ImageTextSnippetType8ItemButtonClicked(buttonData: ButtonData?)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
