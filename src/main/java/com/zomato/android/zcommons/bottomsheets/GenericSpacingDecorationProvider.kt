/*
 * Supplies per-item spacing for a RecyclerView backed by a UniversalAdapter. For each position it
 * builds a SpacingConfiguration whose four sides start from the constructor defaults and are then
 * overridden by rules in a fixed order. Later rules win: the first-item rule, then the item's own
 * SpacingConfigurationHolder values, then type rules for separators and text snippets, and last
 * the NoSpacingViewHolder marker on the view holder. All of this runs once, in the object's init
 * block, for each request.
 */
package com.zomato.android.zcommons.bottomsheets

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.interfaces.NoSpacingViewHolder
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.models.BottomImageSubtitleRendererData
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data

class GenericSpacingDecorationProvider
/**
 * Creates a generic spacing provider
 *
 * @param adapter universal adapter to be used for the [RecyclerView]
 * @param defaultTopSpacing default top spacing to be followed
 * @param defaultHorizontalSpacing default horizontal (left/right) spacing to be followed
 */
    (
    private val adapter: UniversalAdapter,
    private val defaultTopSpacing: Int = AtomicLibGlobals.getDimensionSize(
        R.dimen.sushi_spacing_base
    ),
    private val defaultHorizontalSpacing: Int = AtomicLibGlobals.getDimensionSize(
        R.dimen.sushi_spacing_base
    )
) : SpacingItemDecoration.SpacingProvider {

    private val defaultSpacing = AtomicLibGlobals.getDimensionOffset(R.dimen.dimen_0)

    // A fresh object is built on every call, so values never carry over between positions.
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView) = object : SpacingConfiguration {
        private var top = defaultTopSpacing
        // Bottom has no constructor default; it stays Int.MIN_VALUE unless a holder config, the
        // separator rule or the no-spacing rule sets it.
        private var bottom = Int.MIN_VALUE
        private var right = defaultHorizontalSpacing
        private var left = defaultHorizontalSpacing


        override val topSpacing get() = top
        override val bottomSpacing get() = bottom
        override val rightSpacing get() = right
        override val leftSpacing get() = left

        init {
            val data: UniversalRvData? = ListUtils.getSafeItem(position, adapter.items)

            if (position == 0) {
                // For the first item in the list, no top spacing.
                this.top = defaultSpacing
            }

            (data as? SpacingConfigurationHolder)?.spacingConfiguration?.let {
                // An item with its own configuration replaces all four sides, including the
                // first-item top set just above.
                top = it.topSpacing
                bottom = it.bottomSpacing
                right = it.rightSpacing
                left = it.leftSpacing
            }

            // This reads the same item as data above, through the adapter rather than
            // ListUtils.getSafeItem.
            val dataCurrItem = adapter.getItemOrNull(position)

            val dataPrevItem = adapter.getItemOrNull(position - 1)

            // A separator sits flush on its sides and bottom, with a top gap that depends on the
            // item before it. For example, after an ImageTextSnippetDataType10 its top becomes
            // sushi_spacing_extra while left, right and bottom take defaultSpacing.
            if (dataCurrItem is SnippetConfigSeparatorType) {
                left = defaultSpacing
                right = defaultSpacing
                bottom = defaultSpacing

                // Any other previous item keeps the top already chosen by the defaults, the
                // first-item rule or the holder config.
                top = when (dataPrevItem) {
                    is BottomImageSubtitleRendererData -> {
                        defaultSpacing
                    }
                    is ImageTextSnippetDataType10 -> {
                        AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_extra)
                    }
                    is ZAccordionSnippetDataType3 -> {
                        AtomicLibGlobals.getDimensionSize(R.dimen.size18)
                    }
                    else -> top
                }
            } else if (dataCurrItem is ZTextSnippetType6Data) {
                // Only the top changes for this snippet type; the other sides keep what the
                // earlier rules gave.
                top = AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_loose)
            }

            val viewHolder = parent.getChildViewHolder(view)
            // This check comes last, so a NoSpacingViewHolder gets defaultSpacing on every side
            // whatever the data asked for.
            if (viewHolder is NoSpacingViewHolder){
                right = defaultSpacing
                top = defaultSpacing
                left = defaultSpacing
                bottom = defaultSpacing
            }
        }
    }
}
