/*
 * Decides, for each position in a bottom sheet's item list, whether spacing applies between, above
 * and below the item and how many pixels it takes, by checking the runtime type of the item and
 * often of its neighbours. The class forwards six index-based lambdas to
 * BaseSpacingConfigurationProvider. The secondary constructor builds those lambdas from a
 * UniversalAdapter, so each rule reads adapter?.items when it is called rather than keeping a
 * snapshot. Each boolean rule for an edge is passed alongside a value rule for the same edge. Most
 * pixel sizes it picks are read with getDimensionPixelOffset from AtomicLibGlobals.context; the
 * exceptions are the caller's fallback values and a literal 0.
 */
package com.zomato.ui.lib.utils

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.data.textfield.TextFieldType2Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.organisms.separator.textseparator.ZSeparatorWithTextData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.RiderRatingSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.V2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type48.V2ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type31.V3ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type8.V3ImageTextSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4.MultilineTextSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type16.TextSnippetType16Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * The primary constructor passes its six rules to the base class in a different order from its own
 * parameter list. conditionalTopSpacing is declared fourth here but passed last, after
 * shouldApplyBottomPadding and conditionalBottomSpacing. Callers using positional arguments must
 * follow this class's order, not the base constructor's.
 */
open class GenericBottomSheetSpacingProvider(
    betweenSpacing: (index: Int) -> Int,
    shouldApplyOffset: (index: Int) -> Boolean,
    shouldApplyTopPadding: (index: Int) -> Boolean,
    conditionalTopSpacing: (index: Int) -> Int,
    shouldApplyBottomPadding: (index: Int) -> Boolean,
    conditionalBottomSpacing: (index: Int) -> Int
) : BaseSpacingConfigurationProvider(
    betweenSpacing,
    shouldApplyOffset,
    shouldApplyTopPadding,
    shouldApplyBottomPadding,
    conditionalBottomSpacing,
    conditionalTopSpacing
) {
    /**
     * Builds the six rules from an adapter. Inside the lambdas, betweenSpacing and
     * conditionalBottomSpacing are this constructor's Int pixel values, not the primary
     * constructor's functions, so they act as fixed fallbacks. The Int defaults are read from
     * resources once, when the constructor runs, while dimensions inside the lambdas are read on
     * every call. When a lookup yields null, every is check is false, so the rule falls through to
     * false or to its fallback value.
     */
    constructor(
        betweenSpacing: Int = AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
        adapter: UniversalAdapter?,
        conditionalBottomSpacing: Int = AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
    ) : this(
        { index ->
            val data = ListUtils2.getOrNull(index, adapter?.items)
            // Only a V2ImageTextSnippetDataType19 at the very first position gets the smaller
            // sushi_spacing_nano between-spacing. Every other index uses the constructor's
            // betweenSpacing, which is sushi_spacing_base by default.
            if (index == 0 && data is V2ImageTextSnippetDataType19) {
                AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
            } else {
                betweenSpacing
            }
        },

        { index ->
            val data = ListUtils2.getOrNull(index, adapter?.items)
            // prevData matters only to the TextFieldType2Data term. At index 0 it is looked up at
            // position -1. Whatever that lookup returns, anything other than EmptySnippetData,
            // null included, lets a first TextFieldType2Data qualify.
            val prevData = ListUtils2.getOrNull(index - 1, adapter?.items)
            // Offset rule: true for each type listed, with two conditions.
            // ImageTextSnippetDataType35 counts only with a non-null cornerRadius, and
            // TextFieldType2Data counts only when the item before it is not EmptySnippetData. Any
            // type absent from this chain gives false.
            data is V2ImageTextSnippetDataType48 ||
                    data is TextFieldData ||
                    (data is ZV2ImageTextSnippetDataType27) ||
                    (data is RiderRatingSnippetData) ||
                    (data is ImageTextSnippetDataType31) ||
                    ((data is ImageTextSnippetDataType35) && data.cornerRadius != null) ||
                    (data is TextSnippetType3Data) ||
                    (data is TextFieldType2Data && prevData !is EmptySnippetData) ||
                    (data is ImageTextSnippetDataType10) ||
                    (data is ZV2ImageTextSnippetDataType30) ||
                    (data is V2ImageTextSnippetDataType32) ||
                    (data is ZButtonItemRendererData) ||
                    (data is TicketSnippetType3Data) ||
                    (data is MultilineTextSnippetType4Data) ||
                    (data is V2ImageTextSnippetDataType58) ||
                    (data is ZV2ImageTextSnippetDataType16) ||
                    (data is ZButtonItemRendererData) ||
                    (data is V2ImageTextSnippetDataType7) ||
                    (data is ImageTextSnippetDataType22) ||
                    (data is ZSeparatorWithTextData) ||
                    (data is V2ImageTextSnippetType64Data) ||
                    (data is V2ImageTextSnippetDataType15) ||
                    (data is ImageTextSnippetDataType27) ||
                    data is V2ImageTextSnippetType79Data ||
                    data is V3ImageTextSnippetType8Data ||
                    data is V2ImageTextSnippetType60Data ||
                    data is TextSnippetType15Data ||
                    data is V2ImageTextSnippetDataType19 ||
                    data is ZRadioButton6Data ||
                    data is ZRadioButton7Data || data is TextSnippetType16Data ||
                    data is FormFieldDataType3 ||
                    data is SnippetHeaderType4DataV2
        },

        { index ->
            val data = ListUtils2.getOrNull(index, adapter?.items)
            // Top-padding rule. Several terms depend on position or neighbours:
            // ImageTextSnippetDataType13 qualifies only after the first slot, and ZRadioButtonData
            // only when the previous lookup is null. TextSnippetType13Data qualifies only when the
            // adapter holds exactly one item, and CheckBoxModel only right after a
            // SnippetConfigSeparatorType.
            val prevData = ListUtils2.getOrNull(index - 1, adapter?.items)
            // Because && binds tighter than ||, the HorizontalRvData term forms one unit: a
            // HorizontalRvData qualifies only when preceded by a TitleRvData or
            // ZSeparatorWithTextData, and it does not affect the other terms. The
            // HorizontalListContainer term applies only at index 0 and inspects the container's
            // first horizontal item, which must be an ImageTextSnippetDataType5.
            data is RiderRatingSnippetData ||
                    (data is TextFieldData) ||
                    (data is ImageTextSnippetDataType13 && index > 0) ||
                    (data is ZTextViewItemRendererData && prevData is ImageTextSnippetDataType13) ||
                    (data is ZV2ImageTextSnippetDataType27) ||
                    (data is V2ImageTextSnippetType64Data && index == 0) ||
                    (data is V2ImageTextSnippetDataType15 && index == 0) ||
                    (data is V2ImageTextSnippetType64Data && prevData is ZSeparatorWithTextData) ||
                    (data is HorizontalRvData) && (prevData is TitleRvData || prevData is ZSeparatorWithTextData) ||
                    (data is ImageTextSnippetDataType31) ||
                    ((data is ImageTextSnippetDataType35) && data.cornerRadius != null) ||
                    (data is V2ImageTextSnippetDataType48) ||
                    (data is TextSnippetType3Data && data.titleData != null) ||
                    (data is TextFieldType2Data) ||
                    (data is TextSnippetType13Data && adapter?.items?.size == 1) ||
                    (data is ZV2ImageTextSnippetDataType30) ||
                    (data is ZRadioButtonData && prevData == null) ||
                    (data is V2ImageTextSnippetDataType32) ||
                    (data is TitleRvData && prevData is V2ImageTextSnippetDataType32) ||
                    (data is TitleRvData && prevData is SnippetConfigSeparatorType) ||
                    (data is TicketSnippetType3Data) ||
                    (data is ImageTextSnippetDataType43) ||
                    (data is MultilineTextSnippetType4Data) ||
                    (data is V2ImageTextSnippetDataType58) ||
                    (data is ZSeparatorWithTextData) ||
                    (data is SnippetConfigSeparatorType) ||
                    (data is ImageTextSnippetDataType10) ||
                    (data is V2ImageTextSnippetType64Data) ||
                    (data is ZV2ImageTextSnippetDataType16) ||
                    (data is TitleRvData && prevData is V2ImageTextSnippetDataType32) ||
                    (data is TitleRvData && (prevData is SnippetConfigSeparatorType || prevData is ZSeparatorWithTextData)) ||
                    (data is ZV2ImageTextSnippetDataType7) ||
                    (data is ImageTextSnippetDataType22) ||
                    (data is ImageTextSnippetDataType27) ||
                    data is V2ImageTextSnippetType79Data ||
                    data is ActionSnippetType3Data ||
                    data is V3ImageTextSnippetType8Data ||
                    data is V2ImageTextSnippetDataType19 ||
                    (index == 0 && (data is HorizontalListContainer && ListUtils2.getOrNull(
                        0, data.horizontalListItems
                    ) is ImageTextSnippetDataType5)) ||
                    data is V2ImageTextSnippetType60Data ||
                    (data is CheckBoxModel && prevData is SnippetConfigSeparatorType) ||
                    data is ZRadioButton6Data ||
                    data is ZRadioButton7Data
        },

        { index ->
            val data = ListUtils2.getOrNull(index, adapter?.items)
            // Top spacing value: the when takes the first matching branch, so order matters.
            // Example: a V2ImageTextSnippetType64Data at index 0 gets sushi_spacing_extra. The
            // same type at index 3 after a ZSeparatorWithTextData skips that branch and gets
            // sushi_spacing_femto. At index 3 after anything else it falls to betweenSpacing.
            val nextData = ListUtils2.getOrNull(index + 1, adapter?.items)
            // nextData is used only by the checkbox and separator branches. A
            // SnippetConfigSeparatorType followed by a CheckBoxModel gets femto top spacing, while
            // a CheckBoxModel followed by a separator gets extra.
            val prevData = ListUtils2.getOrNull(index - 1, adapter?.items)
            // Branches that share a type must keep their order. The V2ImageTextSnippetDataType19
            // index-0 branch comes first. The general ZTextViewItemRendererData branch must stay
            // after the one conditioned on a preceding ImageTextSnippetDataType13; both currently
            // give sushi_spacing_extra, so their order matters only once one value changes.
            when {
                (data is V2ImageTextSnippetDataType19 && index == 0) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)

                (data is V2ImageTextSnippetDataType32) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                ((data is ImageTextSnippetDataType35) && data.cornerRadius != null) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                (data is ZV2ImageTextSnippetDataType7) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                (data is ImageTextSnippetDataType22) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

                (data is TitleRvData && prevData is V2ImageTextSnippetDataType32) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                (data is ZSeparatorWithTextData && prevData is ZTextViewItemRendererData) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                (data is TextSnippetType13Data && adapter?.items?.size == 1) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                (data is V2ImageTextSnippetType64Data && index == 0) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                (data is V2ImageTextSnippetType64Data && prevData is ZSeparatorWithTextData) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)

                (data is ZV2ImageTextSnippetDataType27) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                (data is ImageTextSnippetDataType13 && index > 0) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)

                (data is ZTextViewItemRendererData && prevData is ImageTextSnippetDataType13) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                (data is ZTextViewItemRendererData) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                // ImageTextSnippetDataType10 is the only branch here using dimen_20 rather than a
                // sushi_spacing value. An ImageTextSnippetDataType13 at index 0 matches no branch
                // and gets betweenSpacing. A TextFieldType2Data gets femto only after an
                // EmptySnippetData, the same case the offset rule excludes.
                data is ImageTextSnippetDataType10 ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.dimen_20)

                (data is SnippetConfigSeparatorType && nextData is CheckBoxModel) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)

                (data is CheckBoxModel && nextData is SnippetConfigSeparatorType) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                (data is ZRadioButton7Data) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                (data is TextFieldType2Data && prevData is EmptySnippetData) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)

                else -> betweenSpacing
            }
        },

        { index ->
            val data = ListUtils2.getOrNull(index, adapter?.items)
            // Bottom-padding rule; only shouldApply, built below, is returned. Three terms look at
            // the next item. ZSeparatorWithTextData qualifies only before a
            // V2ImageTextSnippetType64Data. A V2ImageTextSnippetType64Data qualifies only before a
            // TitleRvData, SnippetConfigSeparatorType or ZSeparatorWithTextData.
            // ImageTextSnippetDataType31 qualifies only before a SnippetConfigSeparatorType.
            val nextData = ListUtils2.getOrNull(index + 1, adapter?.items)
            // Two terms depend on properties: TextSnippetType3Data needs null verticalSubtitles,
            // and V2ImageTextSnippetType79Data needs a non-null bottomRadius. Example: a 64Data
            // followed by a TitleRvData gives true, while a 64Data whose next item is not one of
            // those three types gives false.
            val shouldApply = data is TextFieldData ||
                    data is V3ImageTextSnippetDataType31 ||
                    (data is ZSeparatorWithTextData && nextData is V2ImageTextSnippetType64Data) ||
                    (data is V2ImageTextSnippetType64Data && (nextData is TitleRvData ||
                            nextData is SnippetConfigSeparatorType || nextData is ZSeparatorWithTextData)) ||
                    data is V2ImageTextSnippetDataType48 ||
                    (data is TextSnippetType3Data && data.verticalSubtitles == null) ||
                    data is TextFieldType2Data ||
                    (data is ImageTextSnippetDataType31 && nextData is SnippetConfigSeparatorType) ||
                    (data is V2ImageTextSnippetType79Data && data.bottomRadius != null) ||
                    data is V2ImageTextSnippetDataType32 ||
                    data is ZV2ImageTextSnippetDataType7 ||
                    data is ZTextViewItemRendererData ||
                    data is ZRadioButton7Data
            // These checks do not change the result.
            if (data !is V2ImageTextSnippetDataType32 &&
                !(data is HorizontalListContainer && ListUtils2.getOrNull(
                    0, data.horizontalListItems
                ) is V2ImageTextSnippetDataType1 && nextData is ZButtonItemRendererData) &&
                data !is TicketSnippetType3Data && data !is ZV2ImageTextSnippetDataType27 &&
                data !is ZV2ImageTextSnippetDataType16 && data !is ImageTextSnippetDataType10 &&
                data !is ImageTextSnippetDataType13 && data !is V2ImageTextSnippetDataType15 &&
                !(data is HorizontalListContainer && ListUtils2.getOrNull(
                    0, data.horizontalListItems
                ) is V2ImageTextSnippetDataType1 && nextData is ZButtonItemRendererData) &&
                data !is ZV2ImageTextSnippetDataType7
            ) {
                val isTextView = data is ZTextViewItemRendererData
                if ((data !is ZTextViewItemRendererData || data.spacingConfiguration != null || index != 0) && !isTextView) {
                    val isType27 = data is ImageTextSnippetDataType27
                }
            }
            shouldApply
        },

        { index ->
            val data = ListUtils2.getOrNull(index, adapter?.items)
            // Bottom spacing value, where the first match wins. Several types map explicitly to
            // betweenSpacing instead of the conditionalBottomSpacing fallback. With the defaults,
            // a V2ImageTextSnippetDataType48 gets sushi_spacing_base, while an unlisted type gets
            // sushi_spacing_femto.
            val nextData = ListUtils2.getOrNull(index + 1, adapter?.items)
            // A ZTextViewItemRendererData at index 0 with null spacingConfiguration gets
            // sushi_spacing_alone; at any other index, or with a spacingConfiguration, it falls to
            // the next branch and gets sushi_spacing_extra. An ImageTextSnippetDataType31 gets
            // extra only before a separator and otherwise the fallback. The
            // HorizontalListContainer branch requires its first horizontal item to be
            // V2ImageTextSnippetDataType1 and the next item to be a ZButtonItemRendererData.
            when {
                (data is V3ImageTextSnippetDataType31) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_negative_10)

                (data is V2ImageTextSnippetDataType48) ->
                    betweenSpacing

                (data is V2ImageTextSnippetDataType15) ->
                    betweenSpacing

                (data is V2ImageTextSnippetType64Data) ->
                    betweenSpacing

                (data is TextSnippetType3Data) ->
                    betweenSpacing

                (data is ImageTextSnippetDataType31 && nextData is SnippetConfigSeparatorType) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                (data is V2ImageTextSnippetDataType32) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                (data is ZV2ImageTextSnippetDataType27) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                (data is ZV2ImageTextSnippetDataType16) ->
                    betweenSpacing

                (data is ZV2ImageTextSnippetDataType7) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.size_20)

                (data is HorizontalListContainer && ListUtils2.getOrNull(
                    0, data.horizontalListItems
                ) is V2ImageTextSnippetDataType1 && nextData is ZButtonItemRendererData) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                (data is ZSeparatorWithTextData && nextData is V2ImageTextSnippetType64Data) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)

                (data is ZTextViewItemRendererData && data.spacingConfiguration == null && index == 0) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)

                (data is ZTextViewItemRendererData) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                (data is ImageTextSnippetDataType27) ->
                    betweenSpacing

                (data is SnippetConfigSeparatorType && nextData is V2ImageTextSnippetType79Data) ->
                    AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)

                (data is V2ImageTextSnippetType79Data) ->
                    betweenSpacing

                (data is ZRadioButton7Data) ->
                    if (index == (adapter?.items?.size ?: 0) - 1) {
                        // Only a ZRadioButton7Data in the last position gets size_82. The item
                        // count is taken as 0 when the list is missing. Example: with 5 items,
                        // index 4 gets size_82 and indexes 0 to 3 get 0.
                        AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.size_82)
                    } else {
                        // A ZRadioButton7Data that is not last gets zero bottom spacing rather
                        // than the conditionalBottomSpacing fallback.
                        0
                    }

                else -> conditionalBottomSpacing
            }
        },

        )
}
