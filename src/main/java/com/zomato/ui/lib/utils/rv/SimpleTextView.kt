/*
 * Binds a SimpleTextData into a full-width FrameLayout that holds a title and a description. The
 * init block inflates the layout and caches both text views before setData can run. setData wraps
 * textData1 and textData2 with ZTextData.create and hands each one to ViewUtils2.
 */
package com.zomato.ui.lib.utils.rv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.rv.data.SimpleTextData

class SimpleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), DataHolder<SimpleTextData> {

    private val titleView: ZTextView
    private val descriptionView: ZTextView

    init {
        View.inflate(context, R.layout.layout_simple_text_views, this)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        titleView = findViewById(com.appsflyer.R.id.title)
        descriptionView = findViewById(R.id.description)
    }

    /**
     * A null data leaves both views showing whatever was last bound.
     */
    override fun setData(data: SimpleTextData?) {
        if (data == null) return
        // The title is 14sp with textColorSecondary, and the description below is 24sp with
        // textColorPrimary. This makes the second line the larger, emphasised one.
        ViewUtils2.setTextData(
            titleView,
            ZTextData.create(
                spFontSize = 14,
                textData = data.textData1,
                resetColor = android.R.attr.textColorSecondary
            )
        )
        ViewUtils2.setTextData(
            descriptionView,
            ZTextData.create(
                spFontSize = 24,
                textData = data.textData2,
                resetColor = android.R.attr.textColorPrimary
            )
        )
    }
}
