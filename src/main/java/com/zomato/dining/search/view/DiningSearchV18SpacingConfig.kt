package com.zomato.dining.search.view

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for the V18 search list: the sides come from [spacingConfig]; a bottom side it leaves
 * unset (or an item it gives no spacing at all) gets [defaultSpace] between rows, and the last row
 * gets none.
 */
class DiningSearchV18SpacingConfig(
    private val spacingConfig: SpacingItemDecoration.SpacingProvider,
    private val defaultSpace: Int,
    private val adapter: UniversalAdapter
) : SpacingItemDecoration.SpacingProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        val config = spacingConfig.getSpacingConfiguration(position, view, parent)
        val isLast = position == adapter.itemCount - 1
        val bottom = config?.bottomSpacing?.takeIf { it != Int.MIN_VALUE } ?: if (isLast) 0 else defaultSpace
        return object : SpacingConfiguration {
            override val topSpacing: Int = config?.topSpacing ?: Int.MIN_VALUE
            override val leftSpacing: Int = config?.leftSpacing ?: Int.MIN_VALUE
            override val rightSpacing: Int = config?.rightSpacing ?: Int.MIN_VALUE
            override val bottomSpacing: Int = bottom
        }
    }
}
