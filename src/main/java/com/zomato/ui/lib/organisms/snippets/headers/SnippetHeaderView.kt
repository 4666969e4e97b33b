/*
 * Builds a title and a subtitle text view in code and stacks them vertically. The list binder
 * fills them through the DataHolder contract: setData passes each text to ViewUtils2 with a fixed
 * style code.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.models.GameSnippetHeaderViewData

/**
 * Header of a game list: title above subtitle; an empty text hides its view.
 */
class SnippetHeaderView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<GameSnippetHeaderViewData> {

    private val title: ZTextView = ZTextView(ctx)
    private val subtitle: ZTextView = ZTextView(ctx)

    /**
     * The children are added in this order, so the title sits above the subtitle in the vertical
     * layout.
     */
    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(title)
        addView(subtitle)
    }

    override fun setData(data: GameSnippetHeaderViewData?) {
        // Null data returns before touching the views, so a recycled view keeps the texts from its
        // previous binding.
        data ?: return
        ViewUtils2.setTextData(title, ZTextData.create(22, data.title))
        ViewUtils2.setTextData(subtitle, ZTextData.create(36, data.subtitle))
    }
}
