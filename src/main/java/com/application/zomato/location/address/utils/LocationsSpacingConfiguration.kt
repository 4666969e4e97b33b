/*
 * Supplies per-item padding to a SpacingItemDecoration for a list of location snippets.
 * getSpacingConfiguration looks up the item at a position and its two neighbours in the adapter,
 * then passes all three to getSpacingConfigurationFromData. That method chooses a rule by the
 * current item's type. For most types it prefers a spacingConfiguration already carried by the
 * item; otherwise it builds a Spacing whose top or bottom depends on a neighbour's type. Spacing
 * stores dimension resource ids and only resolves them when its getters are read, with
 * Int.MIN_VALUE meaning a side is unset.
 */
package com.application.zomato.location.address.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.location.address.snippets.locationheadertype1.LocationHeaderType1Data
import com.application.zomato.location.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1Data
import com.application.zomato.location.address.snippets.locationsnippetinputtype2.LocationSnippetInputType2Data
import com.application.zomato.location.address.snippets.locationsnippetinputtype3.LocationSnippetInputType3Data
import com.application.zomato.location.address.snippets.locationsnippettype1.LocationSnippetType1Data
import com.application.zomato.location.address.snippets.locationsnippettype2.LocationSnippetType2Data
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData

/**
 * The adapter's items are read on every call, so the spacing always reflects the list as it stands
 * at that moment.
 */
class LocationsSpacingConfiguration(
    private val adapter: UniversalAdapter,
    defaultSpacing: Spacing = Spacing(
        R.dimen.sushi_spacing_base,
        R.dimen.sushi_spacing_extra
    )
) : SpacingItemDecoration.SpacingProvider {

    /**
     * getOrNull is relied on to give null past either end. At position 0 the previous item is
     * null, and at the last position the next item is null, which the bottom rules below treat
     * like a following EmptySnippetData.
     */
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? {
        return getSpacingConfigurationFromData(
            ListUtils2.getOrNull(position - 1, adapter.items) as UniversalRvData?,
            ListUtils2.getOrNull(position, adapter.items) as UniversalRvData?,
            ListUtils2.getOrNull(position + 1, adapter.items) as UniversalRvData?
        )
    }



    /**
     * Returns null for a type not listed here when it is not a SpacingConfigurationHolder, and for
     * a null current item, meaning no spacing is supplied for it.
     */
    private fun getSpacingConfigurationFromData(
        previousItemData: UniversalRvData?,
        currentItemData: UniversalRvData?,
        nextItemData: UniversalRvData?
    ): SpacingConfiguration? {
        return when (currentItemData) {
            is EmptySnippetData ->
                // Force all paddings of the empty snippet to 0.
                Spacing(R.dimen.dimen_0)
            is LocationHeaderType1Data -> {
                // Top is sushi_spacing_extra. Bottom is extra only when the header is last or
                // followed by an EmptySnippetData; otherwise it is 0, so the gap below comes from
                // the next item's top, such as dimen_18 for an input snippet.
                currentItemData.spacingConfiguration
                    ?: (Spacing(
                        start = R.dimen.sushi_spacing_base,
                        end = R.dimen.sushi_spacing_base,
                        top = R.dimen.sushi_spacing_extra,
                        bottom = if (
                            nextItemData is EmptySnippetData
                            || nextItemData == null
                        )
                            R.dimen.sushi_spacing_extra
                        else
                            R.dimen.dimen_0
                    ))
            }
            is LocationSnippetInputType1Data -> {
                // Top is dimen_18 directly under a LocationHeaderType1Data and sushi_spacing_base
                // after anything else, including at position 0. Bottom follows the header's
                // last-or-empty rule.
                currentItemData.spacingConfiguration
                    ?: (Spacing(
                        start = R.dimen.sushi_spacing_base,
                        end = R.dimen.sushi_spacing_base,
                        top = if (
                            previousItemData is LocationHeaderType1Data
                        ) R.dimen.dimen_18
                        else R.dimen.sushi_spacing_base,
                        bottom = if (
                            (nextItemData is EmptySnippetData)
                            || (nextItemData == null)
                        )
                            R.dimen.sushi_spacing_extra

                        else
                            R.dimen.dimen_0
                    ))
            }
            is LocationSnippetInputType2Data -> {
                // Same rule as LocationSnippetInputType1Data.
                currentItemData.spacingConfiguration
                    ?: (Spacing(
                        start = R.dimen.sushi_spacing_base,
                        end = R.dimen.sushi_spacing_base,
                        top = if (
                            previousItemData is LocationHeaderType1Data
                        ) R.dimen.dimen_18
                        else R.dimen.sushi_spacing_base,
                        bottom = if (
                            (nextItemData is EmptySnippetData)
                            || (nextItemData == null)
                        )
                            R.dimen.sushi_spacing_extra

                        else
                            R.dimen.dimen_0
                    ))
            }
            is LocationSnippetInputType3Data -> {
                // Same rule as LocationSnippetInputType1Data.
                currentItemData.spacingConfiguration
                    ?: (Spacing(
                        start = R.dimen.sushi_spacing_base,
                        end = R.dimen.sushi_spacing_base,
                        top = if (
                            previousItemData is LocationHeaderType1Data
                        ) R.dimen.dimen_18
                        else R.dimen.sushi_spacing_base,
                        bottom = if (
                            (nextItemData is EmptySnippetData)
                            || (nextItemData == null)
                        )
                            R.dimen.sushi_spacing_extra

                        else
                            R.dimen.dimen_0
                    ))
            }
            is LocationSnippetType1Data -> {
                // Top is sushi_spacing_nano only right after a header and dimen_0 after anything
                // else. Bottom is always 0, so consecutive rows of this type touch.
                currentItemData.spacingConfiguration
                    ?: (Spacing(
                        start = R.dimen.sushi_spacing_base,
                        end = R.dimen.sushi_spacing_base,
                        top = if (
                            previousItemData is LocationHeaderType1Data
                        ) R.dimen.sushi_spacing_nano
                        else if (
                            previousItemData is SnippetConfigSeparatorType
                        ) R.dimen.dimen_0
                        else R.dimen.dimen_0,
                        bottom = R.dimen.dimen_0
                    ))
            }
            is LocationSnippetType2Data -> {
                // Same rule as LocationSnippetType1Data.
                currentItemData.spacingConfiguration
                    ?: (Spacing(
                        start = R.dimen.sushi_spacing_base,
                        end = R.dimen.sushi_spacing_base,
                        top = if (
                            previousItemData is LocationHeaderType1Data
                        ) R.dimen.sushi_spacing_nano
                        else if (
                            previousItemData is SnippetConfigSeparatorType
                        ) R.dimen.dimen_0
                        else R.dimen.dimen_0,
                        bottom = R.dimen.dimen_0
                    ))
            }
            else -> {
                (currentItemData as? SpacingConfigurationHolder)?.spacingConfiguration
            }
        }
    }

    /**
     * Fields hold resource ids, not sizes. A side left at Int.MIN_VALUE passes through its getter
     * unchanged, so the consumer receives the marker rather than a resolved value.
     */
    data class Spacing(
        val start: Int = Int.MIN_VALUE,
        val end: Int = Int.MIN_VALUE,
        val top: Int = Int.MIN_VALUE,
        val bottom: Int = Int.MIN_VALUE
    ) : SpacingConfiguration {

        /**
         * Uses one id on all four sides, as in the EmptySnippetData case with dimen_0.
         */
        constructor(value: Int) : this(value, value, value, value)

        /**
         * For example, Spacing(a, b) gives start = end = a and top = bottom = b.
         */
        constructor(horizontal: Int, vertical: Int) : this(horizontal, horizontal, vertical, vertical)

        /**
         * Each getter calls ResourceUtils.h on every read, so nothing is cached inside the data
         * class.
         */
        override val bottomSpacing: Int get() {
            return if (bottom != Int.MIN_VALUE) ResourceUtils.h(bottom) else Int.MIN_VALUE
        }

        /**
         * start feeds leftSpacing and end feeds rightSpacing directly, with no layout-direction
         * swap in this class.
         */
        override val leftSpacing: Int get() {
            return if (start != Int.MIN_VALUE) ResourceUtils.h(start) else Int.MIN_VALUE
        }

        override val rightSpacing: Int get() {
            return if (end != Int.MIN_VALUE) ResourceUtils.h(end) else Int.MIN_VALUE
        }

        override val topSpacing: Int get() {
            return if (top != Int.MIN_VALUE) ResourceUtils.h(top) else Int.MIN_VALUE
        }

    }

}
