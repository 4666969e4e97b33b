/*
 * Builds its layout in code: a vertical container holds a horizontal row and a full-width
 * separator below it. The row holds the image, a weighted title and subtitle column, and a right
 * column with the right title above the button. setData binds one item at a time and keeps no
 * reference to it, and a null item leaves whatever was bound before.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type66

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * Row with an image, title and subtitle, and a right title above a right button; a bottom
 * separator runs under the row. Missing parts are hidden.
 */
class V2ImageTextSnippetType66View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val config: V2ImageTextSnippetType66Config? = null
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<V2ImageTextSnippetType66Data> {

    private val image: ImageView = ImageView(ctx)
    private val title: ZTextView = ZTextView(ctx)
    private val subtitle: ZTextView = ZTextView(ctx)
    private val rightTitle: ZTextView = ZTextView(ctx)
    private val rightButton: ZButton = ZButton(ctx)
    private val bottomSeparator: ZSeparator = ZSeparator(ctx)

    init {
        orientation = VERTICAL
        // These params give a MATCH_PARENT width by default; a parent that adds the view with its
        // own params replaces them.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val row = LinearLayout(ctx).apply { orientation = HORIZONTAL }
        row.addView(image)
        // Width 0 with weight 1 makes the title column take the width left over after the image
        // and the right column, so long titles do not push the right column off the row.
        row.addView(LinearLayout(ctx).apply {
            orientation = VERTICAL
            addView(title)
            addView(subtitle)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(LinearLayout(ctx).apply {
            orientation = VERTICAL
            addView(rightTitle)
            addView(rightButton)
        })
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(bottomSeparator, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setData(data: V2ImageTextSnippetType66Data?) {
        data ?: return
        // The colour is applied only when it resolves. If bgColor yields none, the background set
        // by an earlier bind stays.
        ViewUtils2.getColorFromData(context, data.bgColor)?.let { setBackgroundColor(it) }
        ViewUtils2.loadImageOrHide(image, data.imageData)
        // The title and the right title share style code 22, and the subtitle uses 36.
        ViewUtils2.setTextData(title, ZTextData.create(22, data.titleData))
        ViewUtils2.setTextData(subtitle, ZTextData.create(36, data.subtitleData))
        ViewUtils2.setTextData(rightTitle, ZTextData.create(22, data.rightTitle))
        rightButton.setButtonData(data.rightButton)
        ViewUtils2.setSeparatorData(bottomSeparator, data.bottomSeparator)
    }

    /** Display options a caller may hand to the view; the renderer passes none. */
    open class V2ImageTextSnippetType66Config
}
