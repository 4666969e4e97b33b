/*
 * Decides item spacing for a list backed by a UniversalAdapter by checking the runtime types of
 * the item at a position and of its neighbours in adapter.items. Each lambda passed to
 * BaseSpacingConfigurationProvider takes a position. Some answer whether offset, top padding or
 * bottom padding applies, and two return the pixel size of the top or bottom gap. Every lambda
 * reads adapter.items on each call, so the rules follow the list's current contents rather than a
 * snapshot. Where a lookup yields null, every `is` check on it is false. applyOffsetOnVH reports
 * true only for holders implementing Marker2.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker2
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type66.V2ImageTextSnippetType66Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type14.V3ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.savings.type2.SavingSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.textbutton.type5.TextButtonSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type4.TicketSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * adapter is captured by each lambda rather than stored as a field. The top-padding rule is true
 * at position 0 whatever the item type, and its currentObject holds the item at position + 1.
 */
class ZPayDiningCartSpacingConfiguration(
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    betweenSpacing = { ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side) },
    shouldApplyOffset = { position ->
        val data = ListUtils2.getSafely(position, adapter.items)
        data is V3ImageTextSnippetDataType14 ||
                data is TextSnippetType15Data ||
                data is V2ImageTextSnippetType79Data ||
                data is V2ImageTextSnippetType66Data ||
                data is TextSnippetType3Data
    },
    shouldApplyTopPadding = { position ->
        val data = ListUtils2.getSafely(position, adapter.items)
        val prevObject = ListUtils2.getSafely(position - 1, adapter.items)
        val currentObject = ListUtils2.getSafely(position + 1, adapter.items)

        position == 0
                || data is V3ImageTextSnippetDataType14
                || (data is SnippetConfigSeparatorType &&
                    prevObject is V3ImageTextSnippetDataType22 &&
                    currentObject !is V3ImageTextSnippetDataType22)
                || (data is SnippetConfigSeparatorType && prevObject is V3ImageTextSnippetDataType14)
                || (data is SnippetConfigSeparatorType && prevObject is MultilineTextSnippetDataType5)
                || (data is SnippetConfigSeparatorType && prevObject is ZButtonItemRendererData)
                || (data is SnippetConfigSeparatorType && prevObject is TextButtonSnippetType5Data)
                || (data is SnippetConfigSeparatorType && prevObject is SavingSnippetDataType2)
                || data is TextSnippetType15Data
                || data is V3ImageTextSnippetDataType22
                || data is V2ImageTextSnippetType79Data
                || data is V2ImageTextSnippetType66Data
                || data is SnippetHeaderType4DataV2
                || data is TextButtonSnippetType5Data
                || data is TicketSnippetType4Data
                || data is TextSnippetType3Data
                || (data is CrystalSnippetDataType1 && prevObject is V2ImageTextSnippetType66Data)
    },
    shouldApplyBottomPadding = { position ->
        val adjustedPrevObject = ListUtils2.getSafely(position - 1, adapter.items)
        val data = ListUtils2.getSafely(position, adapter.items)
        val nextObj = ListUtils2.getSafely(position + 1, adapter.items)

        when {
            // Branches are tried top to bottom and the first match wins, so this check overrides
            // all later ones: a MultilineTextSnippetDataType5 followed by an
            // ImageTextSnippetDataType33 still gets bottom padding.
            data is ImageTextSnippetDataType33
                    || nextObj is ImageTextSnippetDataType33 -> true

            data is MultilineTextSnippetDataType5 -> false

            (data is SnippetConfigSeparatorType && nextObj is V3ImageTextSnippetDataType22)
                    || (data is SnippetConfigSeparatorType && nextObj is SnippetHeaderType4DataV2)
                    || (data is SnippetConfigSeparatorType && nextObj is ZButtonItemRendererData)

                    || (data is V3ImageTextSnippetDataType22 && nextObj is V3ImageTextSnippetDataType22) -> false

            // This must come before the next branch: a TextSnippetType15Data followed by a
            // separator gets bottom padding, while one followed by anything else falls to the
            // false branch below.
            data is TextSnippetType15Data && nextObj is SnippetConfigSeparatorType -> true
            data is TextSnippetType15Data
                    || data is SavingSnippetDataType2
                    || data is TextButtonSnippetType5Data
                    || data is TicketSnippetType4Data -> false
            data is V2ImageTextSnippetType66Data && nextObj is CrystalSnippetDataType1 -> true
            // The comparison with adapter.items.size - 1 limits this to the last item. With 5
            // items, a type-66 item at position 4 preceded by another type-66 item at position 3
            // gets padding, while the same pair at positions 2 and 3 falls to the false branch
            // below.
            data is V2ImageTextSnippetType66Data && adjustedPrevObject is V2ImageTextSnippetType66Data && position == adapter.items.size - 1 -> true
            // ImageTextSnippetDataType12 and the remaining type-66 items get no bottom padding.
            // Every type not named in any branch, including a null lookup, gets true.
            data is V2ImageTextSnippetType66Data
                    || data is ImageTextSnippetDataType12 -> false
            else -> true
        }
    },
    conditionalBottomSpacing = { position ->
        val data = ListUtils2.getSafely(position, adapter.items)

        val nextObj = ListUtils2.getSafely(position + 1, adapter.items)
        when {
            // Checks on the item itself come before checks on its neighbour, so a
            // V3ImageTextSnippetDataType22 followed by a ZTextViewItemRendererData gets dimen_10,
            // not sushi_spacing_loose.
            data is V3ImageTextSnippetDataType22 -> ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_10)
            data is ZTextViewItemRendererData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            data is TitleRvData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

            nextObj is ZTextViewItemRendererData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            nextObj is TitleRvData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)

            // This is reached only when none of the earlier branches matched, so a ticket before a
            // V2ImageTextSnippetType60Data gets size_32.
            data is TicketSnippetType1Data && nextObj is V2ImageTextSnippetType60Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.size_32)
            data is TicketSnippetType2Data && nextObj is V2ImageTextSnippetType60Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.size_32)

            data is ImageTextSnippetDataType33 -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            nextObj is ImageTextSnippetDataType33 -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

            // Any pair not matched above, including a type-66 item followed by something other
            // than a TicketSnippetType4Data, falls through to sushi_spacing_extra.
            data is V2ImageTextSnippetType66Data && nextObj is TicketSnippetType4Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)

            else -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        }
    },
    conditionalTopSpacing = { position ->
        val data = ListUtils2.getSafely(position, adapter.items)
        val prevObj = adapter.getItemOrNull(position - 1)
        val nextObj = ListUtils2.getSafely(position + 1, adapter.items)

        when {
            data is V3ImageTextSnippetDataType22 -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

            data is TextButtonSnippetType5Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            data is TicketSnippetType4Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            // This three-item pattern is checked last and only for a SnippetHeaderType4DataV2,
            // which no earlier branch matches. A header with any other neighbours gets
            // sushi_spacing_extra.
            data is SnippetHeaderType4DataV2 && nextObj is MultilineTextSnippetDataType2 && prevObj is TextButtonSnippetType5Data
            -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            else -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        }
    },
    applyOffsetOnVH = { holder ->
        holder is Marker2
    }
) {
}
