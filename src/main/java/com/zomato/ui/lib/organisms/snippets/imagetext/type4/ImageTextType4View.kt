/*
 * Keeps the last bound type-4 item so a tap can be reported with it. setData only stores the item
 * and draws nothing, and the click listener set in init is given the view itself rather than an
 * item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type4

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.SnippetClickListener
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider

/**
 * Image-text snippet of type 4. A tap goes through SnippetClickListener (kind 11), which reports
 * [currentData] to [interaction].
 */
class ImageTextType4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: UILibBaseSnippetInteractionProvider? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType4> {

    /**
     * Null until setData runs; each bind overwrites it, so a recycled row holds only its newest
     * item.
     */
    var currentData: ImageTextSnippetDataType4? = null

    init {
        setOnClickListener(SnippetClickListener(this, 11))
    }

    override fun setData(data: ImageTextSnippetDataType4?) {
        currentData = data
    }
}
