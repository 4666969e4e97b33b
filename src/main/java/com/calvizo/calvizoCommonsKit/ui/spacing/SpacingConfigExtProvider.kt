/*
 * Builds a spacing provider for a UniversalAdapter that layers per-position answers from a
 * SpacingHelper over a BaseSpacingConfig. Each lambda asks the helper first and uses the base
 * config only when the helper returns null. The padding flags finally fall back to false, and top
 * and bottom spacing fall back to the base between-spacing. Offsets are applied only to view
 * holders that are Marker2.
 */
package com.calvizo.calvizoCommonsKit.ui.spacing

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker2

/**
 * For example, if getBottomSpacing(3) returns null and the base config has no
 * conditionalBottomSpacing, the bottom spacing for position 3 equals
 * baseSpacingConfig.betweenSpacing(3).
 */
class SpacingConfigExtProvider(
    adapter: UniversalAdapter,
    spacingHelper: SpacingHelper,
    baseSpacingConfig: BaseSpacingConfig = BaseSpacingConfig(adapter)
) : BaseSpacingConfigurationProvider(
    betweenSpacing = { position ->
        spacingHelper.getSpacing(position) ?: baseSpacingConfig.betweenSpacing(position)
    },
    shouldApplyOffset = { position ->
        spacingHelper.shouldApplyOffset(position) ?: baseSpacingConfig.shouldApplyOffset(position)
    },
    shouldApplyTopPadding = { position ->
        spacingHelper.shouldApplyTopPadding(position)
            ?: baseSpacingConfig.shouldApplyTopPadding?.invoke(position)
            ?: false
    },
    shouldApplyBottomPadding = { position ->
        spacingHelper.shouldApplyBottomPadding(position)
            ?: baseSpacingConfig.shouldApplyBottomPadding?.invoke(position)
            ?: false
    },
    conditionalBottomSpacing = { position ->
        spacingHelper.getBottomSpacing(position)
            ?: baseSpacingConfig.conditionalBottomSpacing?.invoke(position)
            ?: baseSpacingConfig.betweenSpacing(position)
    },
    conditionalTopSpacing = { position ->
        spacingHelper.getTopSpacing(position)
            ?: baseSpacingConfig.conditionalTopSpacing?.invoke(position)
            ?: baseSpacingConfig.betweenSpacing(position)
    },
    applyOffsetOnVH = {
        it is Marker2
    }
) {
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration {
        val sc = super.getSpacingConfiguration(position, view, parent)
        // The item is looked up through the RecyclerView's current adapter, so if that adapter is
        // not a UniversalAdapter, data is null.
        val universalAdapter = parent.adapter as? UniversalAdapter
        val data: UniversalRvData? = universalAdapter?.getItemOrNull(position)

        if (data is SpacingItemDecoration) {
            // Items of this type keep the configuration computed by the base provider
        }

        // The non-null assertion throws if the superclass returned null.
        return sc!!
    }
}
