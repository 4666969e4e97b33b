/*
 * Builds one sub item row in code: a horizontal LinearLayout with a weighted title followed by a
 * wrap-sized subtitle. FabListViewHolder.updateSubItems creates it, sets subItemData, position and
 * the texts, then adds it to the container; a click sends subItemData and position to the shared
 * listener.
 */
package com.library.zomato.ordering.fab

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * The inline view inside a FabListViewHolder. This SubItemView
 * represents one sub-menu item under the parent item.
 */

@SuppressLint("ViewConstructor")
class SubItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val listener: FabListViewHolder.FabItemListener? = null,
    highlightedColor: Int,
    val normalColor: Int
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    val titleView = ZTextView(context)
    val subtitleView = ZTextView(context)

    var subItemData: MenuFab.FabListData? = null
    /**
     * Stays DEFAULT_POSITION unless the creator sets it, so an unset view reports index 0.
     */
    var position = DEFAULT_POSITION

    init {
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
        layoutParams = params
        ViewUtils2.setPaddingDimens(this,
            R.dimen.size_20, R.dimen.size_20,
            R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_mini)

        // Zero width with weight 1 gives the title whatever space the wrap-sized subtitle leaves
        // at the row's end.
        val titleParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleParams.weight = 1f
        titleView.layoutParams = titleParams
        ViewUtils2.setMarginDimens(titleView, null, null,
            R.dimen.sushi_spacing_macro, null)
        addView(titleView)

        subtitleView.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(subtitleView)

        setOnClickListener {
            // A click does nothing while subItemData is unset or when no listener was given.
            subItemData?.let { listener?.onItemSelected(it, position) }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
