/*
 * Renders EmptySnippetType2Data as an empty FrameLayout whose only effect is its size: the full
 * parent width and the data's height.
 */
package com.zomato.ui.lib.organisms.snippets.emptySnippet

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class EmptySnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<EmptySnippetType2Data> {

    override fun setData(data: EmptySnippetType2Data?) {
        // A null item leaves the current layout params as they were.
        data ?: return
        layoutParams =
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                data.height?.dpToPx() ?: 0
            )
    }
}
