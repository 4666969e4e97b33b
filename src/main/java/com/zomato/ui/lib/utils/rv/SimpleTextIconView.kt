/*
 * Binds a SimpleTextIconData into a full-width row that shows a title and an icon-font glyph. The
 * init block inflates the layout into this FrameLayout and caches both child views. setData then
 * writes the text, the glyph code and the colour into those cached views, so the constructor must
 * finish before any bind.
 */
package com.zomato.ui.lib.utils.rv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.rv.data.SimpleTextIconData

class SimpleTextIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), DataHolder<SimpleTextIconData> {

    private val titleView: ZTextView
    private val iconView: ZIconFontTextView

    init {
        View.inflate(context, R.layout.layout_simple_text_icon_font, this)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        titleView = findViewById(com.appsflyer.R.id.title)
        iconView = findViewById(com.appsflyer.R.id.icon)
    }

    /**
     * A null data returns before touching either view, so the text from the previous bind stays on
     * screen. Likewise, a null iconData leaves the old glyph and colour in place.
     */
    override fun setData(data: SimpleTextIconData?) {
        if (data == null) return
        // The title is 24sp, with textColorPrimary as the reset colour passed to ZTextData.create.
        ViewUtils2.setTextData(
            titleView,
            ZTextData.create(
                spFontSize = 24,
                textData = data.textData,
                resetColor = android.R.attr.textColorPrimary
            )
        )
        data.iconData?.let {
            iconView.text = it.code
            // The tint changes only when a colour is given and ViewUtils2 resolves it. Otherwise
            // the icon keeps the colour it already had.
            it.color?.let {
                ViewUtils2.resolveColor(context, it)?.let {
                    iconView.setTextColor(it.toInt())
                }
            }
        }
    }
}
