/*
 * Shows a title and subtitle row from an inflated layout, and outlines it with a rounded border
 * when the bound data has a border colour. The constructor looks up the child views once, and
 * setData can then be called again and again to rebind them.
 */
package com.zomato.ui.lib.organisms.snippets.tabularsnippet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

class TabularSnippetType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    @JvmField
    var rootView : View? = null
    var rootLayout: LinearLayout? = null
    var titleView: ZTextView? = null
    var subtitleView: ZTextView? = null

    init {
        // Inflating with this view as the root attaches the layout to it and returns this view, so
        // rootView is the view itself and the lookups below search its children.
        rootView =  LayoutInflater.from(context)?.inflate(R.layout.layout_tabular_snippet_item_2, this)
        rootLayout = rootView?.findViewById<LinearLayout>(R.id.root_layout)
        titleView = rootView?.findViewById<ZTextView>(R.id.title)
        subtitleView = rootView?.findViewById<ZTextView>(R.id.subtitle)
    }

    /** Binds the two texts and, when the data has one, draws its border colour around the row. */
    fun setData(data: TabularSnippetType2Data) {
        ViewUtils.setTextData(titleView, ZTextData.create(22, data.titleData))
        ViewUtils.setTextData(subtitleView, ZTextData.create(21, data.subtitleData))
        // A border is drawn only when the colour resolves to a non-null value and root_layout was
        // found; otherwise the let block returns without drawing.
        data.borderColor?.getColor(context)?.let { ViewUtils.setBorder(resources.getDimension(R.dimen.sushi_corner_radius), it, rootLayout ?: return@let) }
    }
}
