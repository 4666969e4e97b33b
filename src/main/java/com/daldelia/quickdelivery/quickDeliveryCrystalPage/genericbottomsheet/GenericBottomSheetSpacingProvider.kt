/*
 * Configures the base spacing provider for the generic bottom sheet's list. It decides, for each
 * adapter position, whether the item gets an offset, top padding and bottom padding, and how large
 * the bottom padding is. Each decision is made from the type of the item and, for some types, the
 * item just before or after it. Every lambda reads adapter.items again each time it is called, so
 * the answers follow the list's current contents rather than a snapshot taken at construction.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.safeGet
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.data.textfield.TextFieldType2Data
import com.zomato.ui.lib.organisms.separator.textseparator.ZSeparatorWithTextData
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.V2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type48.V2ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Both sizes default to sushi dimension resources. betweenSpacing serves as the gap between items,
 * as the top padding amount and as the larger bottom padding. conditionalBottomSpacing is the
 * bottom amount for every other item that gets bottom padding.
 */
internal class GenericBottomSheetSpacingProvider(
    betweenSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
    adapter: UniversalAdapter?,
    // bottom spacing for items that need bottom spacing but are not spaced by betweenSpacing
    conditionalBottomSpacing: Int =
        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
) : BaseSpacingConfigurationProvider(
    betweenSpacing = { betweenSpacing },
    shouldApplyOffset = { position ->
        val dataAtPos = safeGet(position, adapter?.items)
        dataAtPos is V2ImageTextSnippetDataType48 ||
            dataAtPos is TextFieldData ||
            dataAtPos is ImageTextSnippetDataType31 ||
            dataAtPos is TextSnippetType3Data ||
            dataAtPos is TextFieldType2Data ||
            dataAtPos is ZV2ImageTextSnippetDataType30 ||
            dataAtPos is V2ImageTextSnippetDataType32 ||
            dataAtPos is ZButtonItemRendererData ||
            dataAtPos is V2ImageTextSnippetDataType7 ||
            dataAtPos is ImageTextSnippetDataType22 ||
            dataAtPos is ZSeparatorWithTextData ||
            dataAtPos is V2ImageTextSnippetType64Data
    },
    shouldApplyTopPadding = { position ->
        val dataAtPos = safeGet(position, adapter?.items)
        val previousDataAtPos = safeGet(position.minus(1), adapter?.items)
        when {
            // Branches are tried in order and any match yields true. The first three branches
            // depend on position or neighbours. For example, a type-64 snippet at position 0, or
            // right after a text separator, is caught here.
            dataAtPos is TextFieldData -> true
            dataAtPos is V2ImageTextSnippetType64Data &&
                position == 0 -> true
            dataAtPos is V2ImageTextSnippetType64Data &&
                previousDataAtPos is ZSeparatorWithTextData -> true
            // A horizontal list gets top padding only when it follows a title or a text separator.
            // For example, a title at 4 and a list at 5 gives true for 5, while a list after
            // another list gives false.
            dataAtPos is HorizontalRvData &&
                (previousDataAtPos is TitleRvData ||
                    previousDataAtPos is ZSeparatorWithTextData) -> true

            // These types mostly get padding unconditionally. The exceptions are a text snippet
            // type 3 only when it has a title, a radio button only when the previous lookup yields
            // null, and a title only after a type-32 snippet, a SnippetConfigSeparatorType or a
            // text separator.
            dataAtPos is ImageTextSnippetDataType31 ||
                dataAtPos is V2ImageTextSnippetDataType48 ||
                (dataAtPos is TextSnippetType3Data && dataAtPos.titleData != null) ||
                dataAtPos is TextFieldType2Data ||
                dataAtPos is ZV2ImageTextSnippetDataType30 ||
                (dataAtPos is ZRadioButtonData && previousDataAtPos == null) ||
                dataAtPos is V2ImageTextSnippetDataType32 ||
                dataAtPos is ZSeparatorWithTextData ||
                dataAtPos is V2ImageTextSnippetType64Data ||
                (dataAtPos is TitleRvData && previousDataAtPos is V2ImageTextSnippetDataType32) ||
                (
                    dataAtPos is TitleRvData && (
                        previousDataAtPos is SnippetConfigSeparatorType ||
                            previousDataAtPos is ZSeparatorWithTextData
                    )
                    ) ||
                dataAtPos is ZV2ImageTextSnippetDataType7 ||
                dataAtPos is ImageTextSnippetDataType22 -> true
            else -> false
        }
    },
    conditionalTopSpacing = { betweenSpacing },
    shouldApplyBottomPadding = {
        val dataAtPos = safeGet(it, adapter?.items)
        val nextDataAtPos = safeGet(it.plus(1), adapter?.items)

        val isSeparatorWithTextDataFollowedBySnippetType64Data =
            dataAtPos is ZSeparatorWithTextData &&
                nextDataAtPos is V2ImageTextSnippetType64Data

        val isSnippetType64DataFollowedByTitleOrSeparator =
            dataAtPos is V2ImageTextSnippetType64Data && (
                nextDataAtPos is TitleRvData ||
                    nextDataAtPos is SnippetConfigSeparatorType ||
                    nextDataAtPos is ZSeparatorWithTextData
                )

        val isHorizontalListWithType1FollowedByButton =
            dataAtPos is HorizontalListContainer &&
                safeGet(0, dataAtPos.horizontalListItems) is V2ImageTextSnippetDataType1 &&
                nextDataAtPos is ZButtonItemRendererData

        val isV2ImageTextSnippetDataType48DataPresent =
            dataAtPos is V2ImageTextSnippetDataType48

        val isTextFieldDataPresent =
            dataAtPos is TextFieldData

        val isTextSnippetType3DataWithoutVerticalSubtitles =
            dataAtPos is TextSnippetType3Data &&
                dataAtPos.verticalSubtitles == null

        when {
            // Neighbour-dependent cases are listed first. They cover a text separator before a
            // type-64 snippet, a type-64 snippet before a title or separator, and a horizontal
            // list whose first child is a V2 type-1 snippet and which is followed by a button.
            isSeparatorWithTextDataFollowedBySnippetType64Data -> true
            isSnippetType64DataFollowedByTitleOrSeparator -> true
            isHorizontalListWithType1FollowedByButton -> true
            isV2ImageTextSnippetDataType48DataPresent -> true
            dataAtPos is TextFieldType2Data -> true
            dataAtPos is V2ImageTextSnippetDataType32 -> true
            dataAtPos is ZV2ImageTextSnippetDataType7 -> true
            // A text snippet type 3 gets bottom padding only when verticalSubtitles is null. One
            // with vertical subtitles falls through to false.
            isTextSnippetType3DataWithoutVerticalSubtitles -> true
            isTextFieldDataPresent -> true
            else -> false
        }
    },
    conditionalBottomSpacing = {
        val dataAtPos = safeGet(it, adapter?.items)
        val nextDataAtPos = safeGet(it.plus(1), adapter?.items)

        val isV2ImageTextSnippetDataType48Data = dataAtPos is V2ImageTextSnippetDataType48

        when {
            // Inside this lambda, conditionalBottomSpacing names the constructor's Int, not the
            // lambda itself. With the defaults, a TextFieldType2Data gets sushi_spacing_femto,
            // while a type-48, a type-64 or a text snippet type 3 gets sushi_spacing_base.
            isV2ImageTextSnippetDataType48Data -> betweenSpacing
            dataAtPos is V2ImageTextSnippetType64Data -> betweenSpacing
            dataAtPos is TextSnippetType3Data -> betweenSpacing
            else -> conditionalBottomSpacing
        }
    }
)
