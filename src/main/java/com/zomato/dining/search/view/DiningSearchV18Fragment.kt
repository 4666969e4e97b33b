/*
 * Gives the V14 dining search screen a padded, indigo-tinted list and its own set of item
 * decorations. setupRecyclerView lets the parent configure the list first, then sets the
 * background colour and equal base padding on all four sides. addItemDecorations registers
 * spacing, per-item background cards and gradients in that order, and RecyclerView draws
 * decorations in the order they were added. Each decoration looks up the adapter item at a
 * position and uses it only if the item implements the matching interface, otherwise falling back
 * to a default or null.
 */
package com.zomato.dining.search.view

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.home.DiningHomeSpacingConfigV2
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.GradientDecoration

class DiningSearchV18Fragment : DiningSearchV14Fragment() {
    companion object {
    }

    /**
     * Calls super first so the parent's setup runs before the background and padding here; the
     * background uses the same indigo 050 that getBackgroundColor falls back to.
     */
    override fun setupRecyclerView() {
        super.setupRecyclerView()
        recyclerView?.apply {
            setBackgroundColor(ResourceUtils.getColor(R.color.sushi_indigo_050))
            // setPadding takes left, top, right and bottom in that order, and all four get the
            // base spacing.
            setPadding(
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            )
        }
    }

    /**
     * Does not call the parent's addItemDecorations, so only the decorations added below come from
     * this method.
     */
    override fun addItemDecorations() {
        // Wraps DiningHomeSpacingConfigV2 in DiningSearchV18SpacingConfig with extra spacing as
        // the default gap, and both read the same adapter.
        recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                DiningSearchV18SpacingConfig(
                    spacingConfig = DiningHomeSpacingConfigV2(adapter = adapter),
                    defaultSpace = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
                    adapter = adapter
                )
            )
        )

        recyclerView?.addItemDecoration(
            BackgroundDecoration(
                dataProvider =
                    object : BackgroundDecoration.DataProvider {

                        // Yields a colour only when the item implements HighlightDataProvider,
                        // carries a highlight colour and the fragment has a context; any missing
                        // piece gives null.
                        override fun getAccentColor(position: Int): Int? {
                            val item =
                                adapter.getItem(position)
                                    as? HighlightDataProvider
                            val color = item?.highlightData?.highlightColor
                            val fragmentContext = if (color != null) context else null
                            return if (fragmentContext != null && color != null) {
                                color.getColor(context = fragmentContext)
                            } else {
                                null
                            }
                        }

                        // Passes the highlight alignment through unchanged, and gives null when
                        // the item has no highlight data.
                        override fun getLabelPosition(position: Int): String? {
                            val item =
                                adapter.getItem(position)
                                    as? HighlightDataProvider
                            return item?.highlightData?.highlightAlignment
                        }

                        override fun getBottomRadius(position: Int): Float? {
                            val item =
                                adapter.getItem(position)
                                    as? RadiusProvider
                            // When the item is not a RadiusProvider or returns null, the loose
                            // spacing dimension, converted to a float, is used as the radius.
                            return item?.getBottomRadius() ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose).toFloat()
                        }

                        override fun getTopRadius(position: Int): Float? {
                            val item =
                                adapter.getItem(position)
                                    as? RadiusProvider
                            // Uses the same fallback as the bottom radius, so top and bottom
                            // corners default to the same value.
                            return item?.getTopRadius() ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose).toFloat()
                        }

                        // Unlike getAccentColor, this never returns null: an item without bgColor,
                        // or a missing context, gets indigo 050, matching the list background set
                        // in setupRecyclerView.
                        override fun getBackgroundColor(position: Int): Int? {
                            val item =
                                adapter.getItem(position)
                                    as? BackgroundColorHolder
                            val color = item?.bgColor
                            val fragmentContext = if (color != null) context else null
                            return if (fragmentContext != null && color != null) {
                                color.getColor(context = fragmentContext)
                            } else {
                                ResourceUtils.getColor(R.color.sushi_indigo_050)
                            }
                        }

                        // This and the following overrides return null for every position, leaving
                        // those options to BackgroundDecoration's handling of null.
                        override fun getItemData(position: Int): GradientColorAccessor? {
                            return null
                        }

                        override fun isShadowEnabled(position: Int): Boolean? {
                            return null
                        }

                        override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
                            return null
                        }

                        override fun getCornerRadius(position: Int): CornerRadiusData? {
                            return null
                        }

                        override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
                            return null
                        }

                        override fun getGradientStop(position: Int): Float? {
                            return null
                        }

                    },
                context = context
            )
        )

        // Only items that implement GradientColorAccessor get gradient data; the cast gives null
        // for all others.
        recyclerView?.addItemDecoration(
            GradientDecoration(
                object : GradientDecoration.DataProvider {
                    override fun getItemAt(position: Int): GradientColorAccessor? =
                    adapter.getItem(position) as? GradientColorAccessor
                }
            )
        )

    }


}
