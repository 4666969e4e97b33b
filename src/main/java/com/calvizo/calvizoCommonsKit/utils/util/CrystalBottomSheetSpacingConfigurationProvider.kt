/*
 * Decides spacing and padding for a bottom sheet list by looking at the adapter items around each
 * position. Each lambda handed to BaseSpacingConfigurationProvider receives a position and reads
 * adapter.items at call time, so its answer follows the list's current contents. Separator items
 * mostly get no offset or padding, and several snippet types opt out one by one. The three padding
 * and offset checks share hasColorSwitchAnimation for V2ImageTextSnippetDataType44 items.
 */
package com.calvizo.calvizoCommonsKit.utils.util

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetDataType6
import com.calvizo.calvizoCommonsKit.ui.snippets.watermark.WatermarkSnippetData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.models.BottomImageSubtitleRendererData
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

class CrystalBottomSheetSpacingConfigurationProvider(
    betweenSpacing: Int = ResourceUtils.h(R.dimen.sushi_spacing_base),
    adapter: UniversalAdapter,
    edgeSpacing: Int = ResourceUtils.h(R.dimen.size_100)
) : BaseSpacingConfigurationProvider(
    betweenSpacing = {
        val prevData = ListUtils2.getOrNull(it, adapter.items)
        val postData = ListUtils2.getOrNull(it-1, adapter.items)

        if (
            (
                postData is CrystalSnippetDataType1 &&
                    postData.footerData != null &&
                    prevData is SnippetConfigSeparatorType
            ) ||
            prevData is WatermarkSnippetData
        ) {
            // Here prevData is the item at it and postData the item at it-1. The spacing is zero
            // when the item is a watermark, or when it is a separator placed right after a
            // CrystalSnippetDataType1 that has footerData.
            0
        } else {
            betweenSpacing
        }
    },
    shouldApplyOffset = {
        val prevData = adapter.getItem(it)
        val postData = ListUtils2.getOrNull(it + 1, adapter.items)
        var res = prevData !is SnippetConfigSeparatorType
        if (prevData is CrystalSnippetDataType1 || prevData is CrystalSnippetDataType2 || prevData is ZCarouselGalleryRvData) {
            // res starts as true for any non-separator, and every later check can only set it to
            // false, so the checks may run in any order. For example, TitleRvData followed by
            // HorizontalRvData gives false, while TitleRvData followed by anything else gives
            // true.
            res = false
        }
        if (prevData is TitleRvData && postData is HorizontalRvData) {
            res = false
        }
        if (prevData is BottomImageSubtitleRendererData) {
            res = false
        }
        if (prevData is ActionSnippetType4Data) {
            res = false
        }
        if (prevData is CrystalSnippetDataType6 && prevData.bgColor != null) {
            res = false
        }

        if (prevData is V2ImageTextSnippetDataType44) {
            val hasColorSwitch = hasColorSwitchAnimation(prevData)
            if (hasColorSwitch) {
                res = false
            }
        }
        res
    },
    shouldApplyTopPadding = {
        val prevData = adapter.getItem(it)
        val postData = ListUtils2.getOrNull(it - 1, adapter.items)
        var res = prevData !is SnippetConfigSeparatorType

        if (prevData is BottomImageSubtitleRendererData) {
            res = false
        }

        if (prevData is ZCarouselGalleryRvData &&
            (postData as? SnippetConfigSeparatorType)?.type == "triangle") {
            // In this lambda postData is the item above (it-1), so a carousel loses top padding
            // when a "triangle" separator sits right above it.
            res = false
        }

        if (prevData is V2ImageTextSnippetDataType37 &&
            postData !is SnippetConfigSeparatorType &&
            (postData as? CrystalSnippetDataType6)?.bottomMessageContainer == null
        ) {
            // A type37 item keeps its top padding only when the item above is a separator or a
            // CrystalSnippetDataType6 with a bottomMessageContainer. At position 0 the item above
            // is null, so both tests pass and the padding is dropped.
            res = false
        }

        if (prevData is CrystalSnippetDataType1 && postData is CrystalSnippetDataType6 ) {
            // This applies to a CrystalSnippetDataType1 placed directly below a
            // CrystalSnippetDataType6.
            res = false
        }

        if (prevData is CrystalSnippetDataType6 && prevData.bgColor != null) {
            res = false
        }

        if (prevData is ActionSnippetType4Data) {
            res = false
        }

        if (prevData is V2ImageTextSnippetDataType44) {
            val hasColorSwitch = hasColorSwitchAnimation(prevData)
            if (hasColorSwitch) {
                res = false
            }
        }

        res
    },
    shouldApplyBottomPadding = {
        val prevData = adapter.getItem(it)
        val postData = ListUtils2.getOrNull(it + 1, adapter.items)
        var res = prevData !is SnippetConfigSeparatorType
        res = res || it == adapter.itemCount - 1
        if (prevData is TitleRvData && postData is HorizontalRvData) {
            // The line above gives a separator at the last position bottom padding; this check,
            // like the later ones, can still clear it.
            res = false
        }
        if (prevData is V2ImageTextSnippetDataType37 && postData !is SnippetConfigSeparatorType) {
            // A type37 item keeps bottom padding only when a separator follows it, so as the last
            // item, with a null postData, it gets none.
            res = false
        }
        if (prevData is BottomImageSubtitleRendererData || postData is BottomImageSubtitleRendererData) {
            res = false
        }
        if (prevData is CrystalSnippetDataType6) {
            if (prevData.bottomMessageContainer != null) {
                // With a bottom message container, the result depends only on whether a separator
                // follows and replaces whatever was decided above; the bgColor check after it
                // still wins.
                res = postData is SnippetConfigSeparatorType
            }
            if (prevData.bgColor != null) {
                res = false
            }
        }
        if (prevData is ActionSnippetType4Data) {
            res = false
        }

        if (prevData is V2ImageTextSnippetDataType44) {
            val hasColorSwitch = hasColorSwitchAnimation(prevData)
            if (hasColorSwitch) {
                // After this, the final expression turns padding back on whenever the next item is
                // a watermark, overriding every false set above.
                res = false
            }
        }

        res || postData is WatermarkSnippetData
    },
    conditionalBottomSpacing = {
        val prevData = ListUtils2.getOrNull(it, adapter.items)
        val postData = ListUtils2.getOrNull(it + 1, adapter.items)
        if (prevData != null
            && postData != null
            && prevData is CrystalSnippetDataType6
            && postData is CrystalSnippetDataType6
        ) {
             // Two consecutive CrystalSnippetDataType6 items get the macro spacing. Any other item
             // gets betweenSpacing, except the last one, so in a list of three, position 2 gets 0.
             ResourceUtils.h(R.dimen.sushi_spacing_macro)
        } else {
            if (it != adapter.itemCount - 1) {
                betweenSpacing
            } else {
                0
            }
        }
    }
) {
    companion object {

        /**
         * Returns true only for a V2ImageTextSnippetDataType44 whose imageData has a
         * containerAnimation list with a "color_switch" entry; null data, other types, a null
         * imageData or list, and an empty list all give false.
         */
        fun hasColorSwitchAnimation(data: UniversalRvData?): Boolean {
            val item = data as? V2ImageTextSnippetDataType44 ?: return false
            // The return inside let leaves the whole function, because let is inline.
            item.imageData?.containerAnimation?.let { animList ->
                return animList.any { it.containerAnimationType == "color_switch" }
            }
            return false
        }

    }
}
