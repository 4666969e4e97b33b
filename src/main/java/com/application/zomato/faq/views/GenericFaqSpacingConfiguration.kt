/*
 * Chooses the spacing for each RecyclerView item from its type and its neighbours. A text or
 * image-text type 60 item placed straight after an AccordionSnippetDataType5 gets loose top
 * spacing, and a tab snippet placed straight before one gets femto bottom spacing. Otherwise the
 * item's own configuration is used when it is a SpacingConfigurationHolder. When the adapter is
 * not a UniversalAdapter, or there is no context, it returns null.
 */
package com.application.zomato.faq.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.ZTextRvData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

class GenericFaqSpacingConfiguration : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        val adapter = (parent.adapter as? UniversalAdapter)
            ?: return null
        val context = parent.context ?: return null
        // The first and last items also look up their neighbours, so indexes -1 and one past the
        // end are passed to getItemOrNull.
        val currentItem = adapter.getItemOrNull(position) as? UniversalRvData
        val prevItem = adapter.getItemOrNull(position - 1) as? UniversalRvData
        val nextItem = adapter.getItemOrNull(position + 1) as? UniversalRvData
        return when (currentItem) {
            is ZTextRvData -> {
                // Example: in the list [accordion, text], the text at position 1 sees the
                // accordion at position 0 and gets loose top spacing.
                if (prevItem is AccordionSnippetDataType5) {
                    object: SpacingConfiguration{
                        override val leftSpacing get() = Int.MIN_VALUE

                        override val rightSpacing get() = Int.MIN_VALUE

                        /**
                         * Read from the RecyclerView's context on every access, not stored when
                         * the object is created.
                         */
                        override val topSpacing get() = context.resources.getDimensionPixelSize(
                            R.dimen.sushi_spacing_loose)

                        override val bottomSpacing: Int get() = Int.MIN_VALUE

                    }
                }
                else {
                    (currentItem as? SpacingConfigurationHolder)?.spacingConfiguration
                }
            }

            is V2ImageTextSnippetType60Data -> {
                val spacingConfig = if (prevItem is AccordionSnippetDataType5) {
                    object: SpacingConfiguration{
                        override val leftSpacing get() = Int.MIN_VALUE

                        override val rightSpacing get() = Int.MIN_VALUE

                        override val topSpacing get() = context.resources.getDimensionPixelSize(
                            R.dimen.sushi_spacing_loose)

                        override val bottomSpacing: Int get() = Int.MIN_VALUE

                    }
                } else {
                    (currentItem as? SpacingConfigurationHolder)?.spacingConfiguration
                }
                // Returns early with the same value the when would have given.
                return spacingConfig
            }
            is BaseTabSnippet -> {
                // Checks the next item, not the previous one, so the gap above an accordion that
                // follows a tab comes from the tab's bottom spacing.
                val spacingConfig = if (nextItem is AccordionSnippetDataType5) {

                    object: SpacingConfiguration{
                        override val leftSpacing get() = Int.MIN_VALUE

                        override val rightSpacing get() = Int.MIN_VALUE

                        override val topSpacing get() = Int.MIN_VALUE

                        override val bottomSpacing: Int get() = context.resources.getDimensionPixelSize(
                            R.dimen.sushi_spacing_femto)

                    }
                } else {
                    (currentItem as? SpacingConfigurationHolder)?.spacingConfiguration
                }
                return spacingConfig
            }

            else -> {
                (currentItem as? SpacingConfigurationHolder)?.spacingConfiguration
            }
        }
    }
}
