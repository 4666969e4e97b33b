/*
 * Renders a snippet with a left image, a white markdown title, an optional title button, two
 * subtitle lines, and a right-hand title with its own prefix image and a right button. setData
 * stores the data in currentData, binds every child view from it, and then attaches or clears
 * click listeners. All three click paths read currentData at tap time: the whole view, the title
 * button and the right button. So they act on whatever setData last stored, and they do nothing
 * after setData(null). Clicks reach the host only through the optional interaction passed at
 * construction.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type15

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

class TextSnippetType15View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val interaction: TextSnippetType15Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<TextSnippetType15Data> {

    /**
     * Assigned even when null, so listeners stop reporting old data after a null bind.
     */
    var currentData: TextSnippetType15Data? = null
    private val rightButton: ZButton
    private val rightImage: ZRoundedImageView
    private val rightTitle: ZTextView
    private val subtitle: ZTextView
    private val subtitle3: ZTextView
    private val title: ZTextView
    private val titleButton: ZButton
    private val titleSeparator: ZTextView
    private val leftImage: ZRoundedImageView
    private val titleContainer: LinearLayout

    // Click listener for the title button
    private val layoutRefresher = View.OnClickListener {
        // Forwards only the title button's own click action, not the snippet data. Without an
        // action nothing is sent, and setData also detaches this listener in that case.
        currentData?.titleButtonData?.clickAction?.let { action ->
            interaction?.onTextSnippetType15TitleButtonClicked(action)
        }
    }

    companion object {}

    init {
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // the findViewById lookups below depend on.
        LayoutInflater.from(context).inflate(R.layout.layout_text_snippet_type_15, this, true)
        rightButton = findViewById(R.id.right_button)
        rightImage = findViewById(R.id.right_image)
        rightTitle = findViewById(R.id.right_title)
        subtitle = findViewById(R.id.subtitle)
        subtitle3 = findViewById(R.id.subtitle3)
        title = findViewById(R.id.title)
        titleButton = findViewById(R.id.title_button)
        titleSeparator = findViewById(R.id.title_separator)
        leftImage = findViewById(R.id.left_image)
        titleContainer = findViewById(R.id.title_container)
        // A tap anywhere on the snippet sends the full current data. It does nothing before the
        // first non-null setData.
        setOnClickListener {
            currentData?.let {
                interaction?.onTextSnippetType15Clicked(it)
            }
        }
    }

    override fun setData(data: TextSnippetType15Data?) {
        currentData = data
        // A null bind clears currentData but leaves the views showing their previous content.
        currentData ?: return
        // The four text bindings differ only in preset id and source field, and all are white.
        // Note the mapping: the subtitle view shows subtitle2Data, and the right title shows
        // subtitleData.
        ViewUtils2.bindMarkdownTextWithDefaults(
            textView = title,
            data = ZTextData.create(
                presetId = 57,
                data = currentData?.titleData,
                colorResId = R.color.sushi_white
            )
        )
        title.compoundDrawablePadding = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        ViewUtils2.bindMarkdownTextWithDefaults(
            textView = subtitle,
            data = ZTextData.create(
                presetId = 22,
                data = currentData?.subtitle2Data,
                colorResId = R.color.sushi_white
            ))
        ViewUtils2.bindMarkdownTextWithDefaults(
            textView = subtitle3,
            data = ZTextData.create(
                presetId = 22,
                data = currentData?.subtitle3Data,
                colorResId = R.color.sushi_white
            ))
        ViewUtils2.bindMarkdownTextWithDefaults(
            textView = rightTitle,
            data = ZTextData.create(
                presetId = 34,
                data = currentData?.subtitleData,
                colorResId = R.color.sushi_white
            ))
        // The size is set before the image is loaded, with dimen_17 passed for both width and
        // height.
        UiViewUtils.setImageViewSize(
            leftImage,
            currentData?.leftImageData,
            R.dimen.dimen_17,
            R.dimen.dimen_17
        )
        ViewUtils2.loadImageOrHide(leftImage, currentData?.leftImageData, 1f)
        ZButton.applyDataDefault(titleButton, currentData?.titleButtonData)
        ZButton.applyDataDefault(rightButton, currentData?.rightButtonData)
        // The right button gets a listener only when its data has a click action. Otherwise the
        // listener is cleared, so a view bound again does not keep a handler from earlier data.
        if (currentData?.rightButtonData?.clickAction != null) {
            rightButton.setOnClickListener {
                currentData?.let {
                    interaction?.onTextSnippetType15RightButtonClicked(it)
                }
            }
        } else {
            rightButton.setOnClickListener(null)
        }
        // Shown only when both a title and a title button exist. For example, a title with no
        // button gives GONE.
        val showTitleSeparator = currentData?.titleButtonData != null && currentData?.titleData != null
        titleSeparator.visibility = if (showTitleSeparator) VISIBLE else GONE
        // When neither the second nor the third subtitle has text (null or empty counts as none),
        // the title block is centered vertically. Otherwise it sits at the top, start-aligned.
        if (currentData?.subtitle2Data?.text.isNullOrEmpty()
            && currentData?.subtitle3Data?.text.isNullOrEmpty()
        ) {
            titleContainer.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        } else {
            titleContainer.gravity = Gravity.START
        }

        // Same attach-or-clear rule as the right button, reusing the shared layoutRefresher
        // listener.
        if (currentData?.titleButtonData?.clickAction != null) {
            titleButton.setOnClickListener(layoutRefresher)
        } else {
            titleButton.setOnClickListener(null)
        }

        // The right image comes from the prefixImage of subtitleData, the same data the right
        // title shows. It is loaded with null rather than 1f as the last argument.
        val rightImageData = currentData?.subtitleData?.prefixImage
        UiViewUtils.setImageViewSize(
            rightImage,
            rightImageData,
            R.dimen.dimen_17,
            R.dimen.dimen_17
        )
        ViewUtils2.loadImageOrHide(rightImage, rightImageData, null)
    }

    /**
     * The title button callback passes only its action, while the right button and whole-view
     * callbacks pass the snippet data.
     */
    interface TextSnippetType15Interaction {
        fun onTextSnippetType15TitleButtonClicked(action: ActionItemData?)
        fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?)
        fun onTextSnippetType15Clicked(data: TextSnippetType15Data?)
    }
}
