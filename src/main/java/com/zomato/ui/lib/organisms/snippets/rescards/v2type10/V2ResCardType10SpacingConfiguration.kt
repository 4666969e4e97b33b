/*
 * Gives a SpacingItemDecoration the spacing for each list position by looking up the adapter item
 * there. Items of type ZV3ImageTextSnippetDataType32 get the base spacing dimension on all four
 * sides. Every other item, and any position the lookup cannot resolve, gets null.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type10

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32

class V2ResCardType10SpacingConfiguration(val adapter: UniversalAdapter?, val context: Context) :
    SpacingItemDecoration.SpacingProvider {
    /**
     * Only the type of the current item decides the result. A null adapter gives getItemOrNull a
     * null list to search.
     */
    override fun getSpacingConfiguration(currentItemPosition: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        val prevItemData = ListUtils2.getItemOrNull<UniversalRvData>(currentItemPosition - 1, adapter?.items)
        val currItemData = ListUtils2.getItemOrNull<UniversalRvData>(currentItemPosition, adapter?.items)
        val nextItemData = ListUtils2.getItemOrNull<UniversalRvData>(currentItemPosition + 1, adapter?.items)

        return when {

            // image text snippet type 32
            currItemData is ZV3ImageTextSnippetDataType32 -> {
                // Each side is a getter, so the dimension is read again on every access instead of
                // once. For example, a decoration that reads all four sides makes four
                // getDimensionPixelOffset calls per item.
                object : SpacingConfiguration {
                    override val leftSpacing: Int get() {
                        return ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_base, context)
                    }

                    override val topSpacing: Int get() {
                        return ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_base, context)
                    }

                    override val rightSpacing: Int get() {
                        return ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_base, context)
                    }

                    override val bottomSpacing: Int get() {
                        return ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_base, context)
                    }
                }
            }
            else -> null
        }
    }
}
