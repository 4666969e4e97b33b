/*
 * A LinearLayout whose only bound state is the held snippet data: setData stores it, and a click
 * listener installed once at construction serves every later tap.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type58

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.SnippetClickDispatcher
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider

/**
 * V3 image-text snippet of type 58. A tap goes through SnippetClickDispatcher (kind 6), which
 * reports [data] to [interaction].
 */
class V3ImageTextSnippetType58View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: UILibBaseSnippetInteractionProvider? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<V3ImageTextSnippetDataType58> {

    /**
     * The setter is renamed on the JVM so that it does not clash with the DataHolder setData
     * override below.
     */
    @set:JvmName("setDataValue")
    var data: V3ImageTextSnippetDataType58? = null

    init {
        // Registered once with this view, so rebinding new data needs no new listener.
        setOnClickListener(SnippetClickDispatcher(this, 6))
    }

    /**
     * Replaces the held data; null clears it.
     */
    override fun setData(data: V3ImageTextSnippetDataType58?) {
        this.data = data
    }
}
