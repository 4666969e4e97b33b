/*
 * Supplies per-row spacing to a RecyclerView item decoration by looking up the row's model in the
 * adapter's items at the given position. A row whose model is a SpacingConfigurationHolder with a
 * non-null configuration takes all four values from it. Any other row gets the base spacing on
 * top, left and right and Int.MIN_VALUE at the bottom.
 */
package com.application.zomato.red.screens.cancelmembership

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class MembershipRefundDecorationProvider(
    private val adapter: UniversalAdapter
) : SpacingItemDecoration.SpacingProvider {

    /**
     * Both defaults read the same base spacing dimension once, when the provider is constructed,
     * so they are equal.
     */
    private val topSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    private val sideSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration {
        val data = ListUtils2.getOrNull(position, adapter.items)
        var topSpacing = this.topSpacing
        // The bottom default is Int.MIN_VALUE rather than a dimension; how that value is treated
        // is up to SpacingItemDecoration.
        var bottomSpacing = Int.MIN_VALUE
        var rightSpacing = sideSpacing
        var leftSpacing = sideSpacing

        (data as? SpacingConfigurationHolder)?.spacingConfiguration?.let {
            // The holder's configuration replaces every default, so a holder that sets a top of 0
            // gets no base top spacing.
            topSpacing = it.topSpacing
            bottomSpacing = it.bottomSpacing
            rightSpacing = it.rightSpacing
            leftSpacing = it.leftSpacing
        }

        // The final values are copied into vals, so the returned object's getters always give
        // these fixed numbers.
        val top = topSpacing
        val bottom = bottomSpacing
        val right = rightSpacing
        val left = leftSpacing
        return object : SpacingConfiguration {
            override val topSpacing get() = top
            override val bottomSpacing get() = bottom
            override val rightSpacing get() = right
            override val leftSpacing get() = left
        }
    }
}
