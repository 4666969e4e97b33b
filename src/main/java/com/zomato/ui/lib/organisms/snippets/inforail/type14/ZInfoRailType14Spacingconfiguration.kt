/*
 * Supplies per-item spacing for the rail's nested list. SpacingItemDecoration asks for a
 * configuration by adapter position, and only V2ImageTextSnippetType79Data items get one; every
 * other item gets null. Items are read from the same adapter the list is bound to, so positions
 * line up with what is shown.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type14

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
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data

class ZInfoRailType14Spacingconfiguration(
    val adapter: UniversalAdapter?,
    val context: Context
) : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? {
        val prevData =
            ListUtils2.getItemOrNull(position - 1, adapter?.items) as? UniversalRvData
        // Null when the adapter is null or the item at this position is not UniversalRvData;
        // either case falls to the null branch below.
        val currentData =
            ListUtils2.getItemOrNull(position, adapter?.items) as? UniversalRvData
        val nextData =
            ListUtils2.getItemOrNull(position + 1, adapter?.items) as? UniversalRvData


        return when (currentData) {
            is V2ImageTextSnippetType79Data -> {
                // Each getter recomputes its pixel offset from the context on every read rather
                // than caching it.
                object : SpacingConfiguration {
                    override val leftSpacing: Int get() {
                        return when {
                            // Items with an image in their left container get the larger base
                            // inset; items without one get only the femto gap.
                            currentData.leftContainer?.imageData != null -> {
                                ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_base, context)
                            }
                            else -> {
                                ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_femto, context)
                            }
                        }
                    }

                    /**
                     * Right inset is always the base spacing, whatever the left side gets.
                     */
                    override val rightSpacing: Int get() {
                        return ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_base, context)
                    }

                    /**
                     * Top and bottom use the same femto value, so two adjacent items end up two
                     * femto units apart.
                     */
                    override val topSpacing: Int get() {
                        return ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_femto, context)
                    }

                    override val bottomSpacing: Int get() {
                        return ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_femto, context)
                    }
                }
            }
            else -> {
                // Every item type other than V2ImageTextSnippetType79Data returns no
                // configuration.
                null
            }
        }
    }
}
