/*
 * Sets per-row offsets for a RecyclerView backed by a UniversalAdapter, choosing sizes by the type
 * of each row's data. One pass picks the top and bottom offsets and a second pass picks left and
 * right. The constructor's spacing is used only for the vertical offsets of check box and text
 * field rows, while spacingOverride replaces the base horizontal spacing for types that are not
 * listed.
 */
package com.application.zomato.gold.newgold.cart.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

class GoldCartItemDecoration(
        val spacing: Int,
        val spacingOverride: Int? = null
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call resets outRect to zero, so the offsets stay zero when the layout manager
        // is not a LinearLayoutManager (GridLayoutManager is a subclass and counts).
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager as? LinearLayoutManager
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (layoutManager != null) {
            // A null universalData matches no type test, so both whens take their else branches.
            val universalData = (parent.adapter as? UniversalAdapter)?.getItemOrNull(adapterPosition)
            when (universalData) {
                is V2ImageTextSnippetDataType15 -> {
                    outRect.apply {
                        top = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                        bottom = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                    }
                }
                is CheckBoxModel, is TextFieldData -> {
                    // A CheckBoxModel row, for example, gets the constructor spacing on top and
                    // bottom and femto on left and right, while a TextFieldData row gets
                    // spacingOverride or base on its sides.
                    outRect.apply {
                        top = spacing
                        bottom = spacing
                    }
                }
                else -> {
                    outRect.apply {
                        top = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                        bottom = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                    }
                }
            }

            // This local spacing shadows the constructor property from here on, so the horizontal
            // offsets never use the constructor value.
            val spacing = when (universalData) {
                is TextSnippetType4Data ->
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                is SnippetConfigSeparatorType ->
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                is CheckBoxModel ->
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                is TitleRvData ->
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                is HorizontalRvData -> 
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                is ZFormSnippetDataType1 -> 
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                is ImageTextSnippetDataType13 -> 
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                else -> 
                    spacingOverride ?: ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }

            // Passing Integer.MIN_VALUE as spacingOverride makes unlisted types skip this block
            // and keep the zero left and right offsets from the base call.
            if (spacing != Integer.MIN_VALUE) {
                outRect.apply {
                    right = spacing
                    left = spacing
                }
            }
        }
    }
}
