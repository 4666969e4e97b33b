/*
 * Shows a vertical stack of a title, three subtitles and a divider, with all text in the theme's
 * secondary text color. setData ignores null, stores the data, then sets the background, texts,
 * title gravity and divider, in that order. A tap on the whole view sends the stored data to the
 * interaction property, which can be replaced after construction.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type16

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class TextSnippetType16 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: TextSnippetType16Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<TextSnippetType16Data> {

    private var currentData: TextSnippetType16Data? = null
    private val divider: ZSeparator
    private val subtitle: ZTextView
    private val subtitle2: ZTextView
    private val subtitle3: ZTextView
    private val title: ZTextView

    /**
     * Mutable so the host can attach a listener after the view is built. The click handler reads
     * it at tap time.
     */
    var interaction: TextSnippetType16Interaction? = interaction

    init {
        inflate(context, R.layout.text_snippet_type_16, this)
        divider = findViewById(R.id.item_container_divider)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        title = findViewById(R.id.title)
        // Set in code so the view spans full width, wraps its height and stacks children
        // vertically even when built without XML attributes.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        setOnClickListener {
            currentData?.let {
                this@TextSnippetType16.interaction?.onTextSnippetType16Clicked(it)
            }
        }
    }

    override fun setData(data: TextSnippetType16Data?) {
        // A null bind is ignored entirely, so the previous data and views stay.
        data ?: return
        this.currentData = data
        val bgColor = ViewUtils2.getColorFromData(
            context,
            currentData?.bgColor
        )
        // The color is applied only when shouldUseDecoration is explicitly false. A null or true
        // value, or a missing color, clears the background.
        if (bgColor != null && currentData?.shouldUseDecoration == false) {
            setBackgroundColor(bgColor)
        } else {
            background = null
        }
        ViewUtils2.bindMarkdownTextWithDefaults(
            textView = this.title,
            data = ZTextData.create(23, currentData?.title, colorAttr = android.R.attr.textColorSecondary)
        )
        // The title's alignment is parsed into a gravity. With no title or no alignment, it falls
        // back to horizontal center.
        title.gravity = currentData?.title?.alignment?.let { ViewUtils2.parseGravity(it) } ?: Gravity.CENTER_HORIZONTAL
        ViewUtils2.bindMarkdownTextWithDefaults(
            textView = this.subtitle,
            data = ZTextData.create(23, currentData?.subtitle1, colorAttr = android.R.attr.textColorSecondary)
        )
        ViewUtils2.bindMarkdownTextWithDefaults(
            textView = this.subtitle2,
            data = ZTextData.create(33, currentData?.subtitle2, colorAttr = android.R.attr.textColorSecondary)
        )
        ViewUtils2.bindMarkdownTextWithDefaults(
            textView = this.subtitle3,
            data = ZTextData.create(22, currentData?.subtitle3, colorAttr = android.R.attr.textColorSecondary)
        )
        // The divider shows whenever a third subtitle object exists, even if its text is empty.
        // bindSeparator then styles it, with sushi_grey_100 and 2 passed alongside the separator
        // data.
        if (currentData?.subtitle3 != null) {
            divider.visibility = VISIBLE
        } else {
            divider.visibility = GONE
        }
        ViewUtils2.bindSeparator(
            divider,
            currentData?.separator,
            R.color.sushi_grey_100,
            2
        )
    }
}
