/*
 * A horizontal LinearLayout that shows a title between two separator lines, filled from
 * ZSeparatorWithTextData. Construction inflates layout_separator_with_text into the view itself
 * and looks up both separators and the title view. setData then styles the title from the
 * separator's title with a grey text colour, and binds both separator lines to the same separator
 * config.
 */
package com.zomato.ui.lib.organisms.separator.textseparator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setTextViewData

class SeparatorWithTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr), DataHolder<ZSeparatorWithTextData> {

    val leftSeparator : ZSeparator
    val rightSeparator : ZSeparator
    val titleView : ZTextView
    init {
        // This must run before the findViewById calls, since the child views exist only after
        // inflation.
        View.inflate(context, R.layout.layout_separator_with_text, this)
        leftSeparator = findViewById(R.id.left_separator)
        rightSeparator = findViewById(R.id.right_separator)
        orientation = HORIZONTAL
        titleView = findViewById(R.id.title)
    }

    override fun setData(data: ZSeparatorWithTextData?) {
        titleView?.setTextViewData(
            ZTextData.create(
                type = 33,
                textData = data?.separator?.title,
                textColorResId = R.color.sushi_grey_900
            ))
        leftSeparator.bindData(data?.separator)
        rightSeparator.bindData(data?.separator)
    }
}
