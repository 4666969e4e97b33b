/*
 * A variant of the generic header fragment that draws its list as spaced cards. Spacing comes from
 * a listing spacing config. A background decoration reads each item's radius, highlight and
 * background color to draw its card. Once content is ready, the list gets base padding on three
 * sides and a larger bottom inset. Instances are built through the companion factory, which fills
 * the argument bundle.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import android.os.Bundle
import com.application.zomato.R
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.GenericFragmentConfig
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.ItemDecorationData
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class V17GenricListingFragment : HomeListGenericHeaderFragment() {

    companion object {
        /**
         * Same arguments as HomeListGenericHeaderFragment.newInstance, without the activity flag.
         */
        fun newInstance(
            queryParams: HashMap<String, String>?,
            pageType: String?,
            config: GenericFragmentConfig?,
            commonsKitTag: String
        ): V17GenricListingFragment {
            // Null query params, page type or config are stored as null entries in the bundle.
            return V17GenricListingFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("query_params", queryParams)
                    putString("page_type", pageType)
                    putSerializable("generic_fragment_config", config)
                    putString("KeyCommonsTag", commonsKitTag)
                }
            }
        }
    }

    /**
     * Adds spacing first, then backgrounds. The background provider reads adapter.items on each
     * call rather than a copy. Nothing is added while recyclerView is null.
     */
    override fun addSpacingDecoration() {
        recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                V17GenericListingSpacingConfig(adapter = adapter)
            )
        )
        recyclerView?.addItemDecoration(BackgroundDecoration(
            object : BackgroundDecoration.DataProvider {
                // Toggles, item data, gradient stops, corner radius data, shadows and the spacing
                // provider all return null, so per-item values come only from radius, highlight
                // and background color.
                override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

                override fun getItemData(position: Int): ItemDecorationData? = null

                // Items that do not implement RadiusProvider give a null radius.
                override fun getBottomRadius(position: Int) = (getSafely(position, adapter.items) as? RadiusProvider)?.bottomRadius

                override fun getTopRadius(position: Int) = (getSafely(position, adapter.items) as? RadiusProvider)?.topRadius

                override fun getLabelPosition(position: Int) = (getSafely(position, adapter.items) as? HighlightDataProvider)?.highlightData?.highlightAlignment

                // The highlight color becomes an int only when a context exists, so a detached
                // fragment gets null.
                override fun getAccentColor(position: Int): Int? {
                    return (getSafely(position, adapter.items) as? HighlightDataProvider)?.highlightData?.highlightColor?.let {
                        context?.let { it1 ->
                            it.getColor(it1)
                        }

                    }
                }

                override fun getBackgroundColor(position: Int): Int? {
                    // Resolved the same way as the accent color, but from
                    // BackgroundColorHolder.bgColor.
                    return (getSafely(position, adapter.items) as? BackgroundColorHolder)?.bgColor?.let {
                        context?.let { it1 ->
                            it.getColor(it1)
                        }

                    }                }

                override fun getGradientStop(position: Int): Float? =
                    null

                override fun getCornerRadius(position: Int): CornerRadiusData? =
                    null

                override fun isShadowEnabled(position: Int): Boolean? =
                    null

                override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
                    return null
                }

            },
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose),
            ResourceUtils.a(R.color.sushi_indigo_050),
            context
        ))
    }

    override fun onContentReady() {
        // Padding is left, top, right, bottom: base spacing on three sides and size_170 at the
        // bottom. No padding is set while recyclerView is null.
        recyclerView?.setPadding(
            ResourceUtils.h(R.dimen.sushi_spacing_base),
            ResourceUtils.h(R.dimen.sushi_spacing_base),
            ResourceUtils.h(R.dimen.sushi_spacing_base),
            ResourceUtils.h(R.dimen.size_170)
        )
    }
}
