/*
 * Works out RecyclerView spacing for a form list, item by item, from the runtime type of the
 * adapter item at each position. Every lambda passed to BaseSpacingConfigurationProvider looks up
 * adapter.items when it is called, so spacing follows later list changes without building a new
 * provider. The offset and padding flags pick the item types that get extra space. The two
 * conditional lambdas then give the pixel sizes, and the top size can also depend on the item
 * directly above.
 */
package com.application.zomato.language.sideProfile

import com.application.zomato.R
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.textsnippet.type19.TextSnippetType19Data

/**
 * betweenSpacing is read once, when the provider is built, and is reused as the bottom-spacing
 * fallback further down.
 */
class GenericFormSpacingConfigProvider(
    betweenSpacing: Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    betweenSpacing = { betweenSpacing },
    shouldApplyOffset = { position ->
        (ListUtils2.getItemAt(position, adapter.items) as? UniversalRvData).let {
            // When the lookup gives something that is not UniversalRvData, the safe cast makes it
            // null, every is-check fails and the result is false. The same holds for the other
            // flag lambdas.
            it is TextSnippetType19Data ||
                    it is ZCarouselGalleryRvData ||
                    it is ImageTextSnippetDataType13 ||
                    it is CheckBoxSnippetType4Data
        }
    },
    shouldApplyTopPadding = { position ->
        (ListUtils2.getItemAt(position, adapter.items) as? UniversalRvData).let {
            (it is HorizontalPillRvData) ||
                    (it is ZCarouselGalleryRvData) ||
                    it is ImageTextSnippetDataType43
        }
    },
    shouldApplyBottomPadding = { position ->
        (ListUtils2.getItemAt(position, adapter.items) as? UniversalRvData).let {
            (it is CheckBoxSnippetType4Data) ||
                    (it is TextSnippetType19Data)
        }
    },
    conditionalBottomSpacing = { position ->
        (ListUtils2.getItemAt(position, adapter.items) as? UniversalRvData).let {
            // A CheckBoxSnippetType4Data item gets sushi_spacing_extra below it. Every other item,
            // including a null lookup, gets betweenSpacing.
            if (it is CheckBoxSnippetType4Data) {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
            } else {
                betweenSpacing
            }
        }
    },
    conditionalTopSpacing = { position ->
        val item = (ListUtils2.getItemAt(position, adapter.items) as? UniversalRvData)
        val itemAbove = (ListUtils2.getItemAt(position - 1, adapter.items) as? UniversalRvData)

        when {
            // A carousel placed right after a pill row gets size_28 on top, and any other carousel
            // gets sushi_spacing_extra. At position 0 the item above is looked up at index -1.
            item is ZCarouselGalleryRvData -> {
                if (itemAbove is HorizontalPillRvData) {
                    ResourceUtils.getDimensionPixelSize(R.dimen.size_28)
                } else {
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                }
            }
            // Every type not matched here, including a null item, falls to sushi_spacing_extra.
            item is ImageTextSnippetDataType43 -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone)
            else -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
        }
    }
)
