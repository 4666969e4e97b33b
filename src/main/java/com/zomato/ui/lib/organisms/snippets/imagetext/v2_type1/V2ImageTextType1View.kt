package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.radiobutton.type3.RadioButtonType3ClickListener
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper

/**
 * Card with an image, a top-left tag, a title, a subtitle and a right toggle button; the toggle's
 * lottie text sits under the toggle. A tap on the card goes to interaction with the bound data,
 * a tap on the toggle flips it (ImageTextType1V2ClickListener).
 */
class V2ImageTextType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ImageTextType1V2Listener? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<V2ImageTextSnippetDataType1> {

    var snippetData: V2ImageTextSnippetDataType1? = null

    private val image: ZRoundedImageView
    private val topLeftTag: ZTag
    private val title: ZTextView
    private val subtitle: ZTextView
    private val toggleButton: ZButton
    val rightLottieText: ZTextView

    init {
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_1, this)
        image = findViewById(R.id.image)
        topLeftTag = findViewById(R.id.top_left_tag)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        toggleButton = findViewById(R.id.toggle_button)
        rightLottieText = findViewById(R.id.right_lottie_text)
        // Card click is case 17 of the shared dispatcher: interaction?.onImageTextType1V2Click(snippetData).
        setOnClickListener(RadioButtonType3ClickListener(this, 17))
        toggleButton.setOnClickListener(ImageTextType1V2ClickListener(this))
    }

    override fun setData(item: V2ImageTextSnippetDataType1?) {
        snippetData = item
        item ?: return
        ViewUtils2.loadImageOrHide(image, item.imageData, item.imageData?.aspectRatio ?: 1.5f)
        topLeftTag.setTagDataWithVisibility(item.topLeftTag)
        ViewUtils2.bindTextOrHide(title, ZTextData.create(24, item.titleData))
        ViewUtils2.bindTextOrHide(subtitle, ZTextData.create(13, item.subtitleData))
        val toggle = item.rightToggleButton ?: item.topRightToggleButton
        if (toggle == null) {
            toggleButton.visibility = View.GONE
        } else {
            toggleButton.visibility = View.VISIBLE
            updateToggleState(toggle.toggleType ?: "", toggle.isSelected)
        }
        // The lottie text only shows after a toggle payload fills it.
        rightLottieText.visibility = View.GONE
    }

    /** Shows the toggle of the given type in its selected or unselected look. */
    fun updateToggleState(type: String, isSelected: Boolean) {
        SnippetHelper.updateToggleState(toggleButton, isSelected, type)
    }
}
