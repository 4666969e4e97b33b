package com.library.zomato.ordering.searchv14

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.home.HomeSpacingConfigV2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

/**
 * Spacing for the V18 search list: the sides come from [homeSpacingConfigV2]; a bottom side it leaves
 * unset gets [spacingExtra] between rows, and the last row gets none.
 */
class SearchV18SpacingConfig(
    private val homeSpacingConfigV2: HomeSpacingConfigV2,
    private val spacingExtra: Int,
    private val adapter: UniversalAdapter
) : SpacingItemDecoration.SpacingProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        val config = homeSpacingConfigV2.getSpacingConfiguration(position, view, parent)
        val bottom = config?.bottomSpacing?.takeIf { it != Int.MIN_VALUE } ?: if (position == adapter.itemCount - 1) 0 else spacingExtra
        return object : SpacingConfiguration {
            override val topSpacing: Int = config?.topSpacing ?: Int.MIN_VALUE
            override val leftSpacing: Int = config?.leftSpacing ?: Int.MIN_VALUE
            override val rightSpacing: Int = config?.rightSpacing ?: Int.MIN_VALUE
            override val bottomSpacing: Int = bottom
        }
    }
}
