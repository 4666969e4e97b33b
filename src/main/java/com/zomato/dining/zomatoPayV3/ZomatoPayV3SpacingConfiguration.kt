/*
 * Supplies six per-position spacing rules for a list shown by a UniversalAdapter, passed as
 * lambdas to BaseSpacingConfigurationProvider in the order side padding, conditional side padding,
 * top padding, bottom padding, conditional bottom spacing and conditional top spacing. Each lambda
 * reads the item at the given position, and often its neighbours at position−1 and position+1,
 * then branches on their snippet data types. Where no type rule matches, the top and bottom rules
 * fall back to the item's RadiusProvider radius, then to optional callbacks on
 * CommonsHomeSpacingConfigurationProvider, then to a fixed default. The lambdas read the adapter
 * at call time, so results follow whatever the list holds when spacing is asked for.
 */
package com.zomato.dining.zomatoPayV3

import com.application.zomato.R
import com.zomato.android.zcommons.data.ActionButtonData
import com.zomato.android.zcommons.utils.CommonsHomeSpacingConfigurationProvider
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.inputtext.ZInputTextDataType3
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.textbutton.type2.TextButtonSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.tips.ZTipsSnippetDataType1
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Both constructor parameters are plain parameters, not properties: they live on only as captures
 * inside the lambdas. The lambdas are passed by position, so reordering them changes which spacing
 * rule each one implements.
 */
class ZomatoPayV3SpacingConfiguration(homeSpacingConfigurationProvider: CommonsHomeSpacingConfigurationProvider,
                                      adapter: UniversalAdapter) : BaseSpacingConfigurationProvider(
    //sidePadding
    {position ->
        val item = adapter.getItemOrNull(position) as? UniversalRvData


        /**
         * Text views, multiline text, text buttons and type30 snippets that have a border colour
         * get base side padding. Every other item gets extra, including a null item when the cast
         * to UniversalRvData fails.
         */
        if (item is ZTextViewItemRendererData
                 || item is MultilineTextSnippetDataType1
                 || item is TextButtonSnippetDataType2
                 || (item is ZV2ImageTextSnippetDataType30
                 && item.borderColor != null))
            ResourceUtils.h(R.dimen.sushi_spacing_base)

        else ResourceUtils.h(R.dimen.sushi_spacing_extra)},


    //conditionalSidePadding
    { position ->
        val item = adapter.getItemOrNull(position) as? UniversalRvData
        // Returns false, meaning no conditional side padding, for each listed type and true for
        // everything else, including a null item.
        val isV2ImageTextDataType10 = item is V2ImageTextSnippetDataType10
        val isAppSeparatorData = item is SnippetConfigSeparatorType
        val isTipsData = item is ZTipsSnippetDataType1
        // Only borderless type30 snippets are excluded here; bordered ones fall through to true
        // and also get the base padding chosen in the side padding rule above.
        val shouldSkipSidePaddingForBorderedSnippets = item is ZV2ImageTextSnippetDataType30 &&
                item.borderColor == null
        val isZInputTextLargePadding = (item is ZInputTextDataType3)
        val isTextSnippetType4Data = (item is TextSnippetType4Data)
        val isTitleRvData = (item is TitleRvData)
        val isHorizontalRvData = (item is HorizontalRvData)
        val isInputTextDataType4 = (item is InputTextDataType4)
        val isImageTextCheckBox3Data = (item is ImageTextCheckBox3Data)
        val isImageTextSnippetType13 = (item is ImageTextSnippetDataType13)
        val isImageTextSnippetType40 = (item is ImageTextSnippetDataType40)
        val isPlanWidgetType4 = (item is PlanWidgetSnippetDataType4)
        val isV2ImageTextDataType72 = (item is V2ImageTextSnippetDataType72)
        val isV3ImageTextDataType22 = (item is V3ImageTextSnippetDataType22)
        val isInfoRailType14Data = (item is InfoRailType14Data)

        // A single boolean branch, equivalent to negating the OR of all the flags.
        when {
            isV2ImageTextDataType10 ||
                    isAppSeparatorData ||
                    isTipsData ||
                    shouldSkipSidePaddingForBorderedSnippets ||
                    isZInputTextLargePadding ||
                    isTextSnippetType4Data ||
                    isTitleRvData ||
                    isHorizontalRvData ||
                    isInputTextDataType4 ||
                    isImageTextCheckBox3Data ||
                    isImageTextSnippetType13 ||
                    isImageTextSnippetType40 ||
                    isPlanWidgetType4 ||
                    isV2ImageTextDataType72 ||
                    isV3ImageTextDataType22 ||
                    isInfoRailType14Data -> false

            else -> true
        }
    },

    //topPadding
    {position ->
        val item = adapter.getItemOrNull(position) as? UniversalRvData

        // Neighbours come from adapter.items by index, so at the first and last rows these indices
        // fall outside the list; a neighbour of any other type becomes null through the cast.
        val prevData = ListUtils.getOrNull(position - 1, adapter.items) as? UniversalRvData
        val nextData = ListUtils.getOrNull(position + 1, adapter.items) as? UniversalRvData
        val isAppSeparatorData = item is SnippetConfigSeparatorType
        // Despite the name, this tests the previous item: a separator sitting directly after a
        // tips snippet or a TextSnippetType4Data.
        val isSeparatorWithTipsAsNext = isAppSeparatorData && (prevData is ZTipsSnippetDataType1 || prevData is TextSnippetType4Data)
        // Matches an item that sits between a TextSnippetType4Data above and a tips snippet below,
        // whatever the item's own type.
        val isTextSnippetType4AsNext = (prevData is TextSnippetType4Data) && (nextData is ZTipsSnippetDataType1)
        val isSeparatorWithTextSnippetType4AsNext = (prevData is SnippetConfigSeparatorType) && (item is TextSnippetType4Data)

        val isImageTextCheckBox3Data = (item is ImageTextCheckBox3Data)
        // Both this flag and the next compare against SnippetHeaderType4DataV2: the first checks
        // the row above, the second checks the row below.
        val isImageTextSnippetType13PrevDivider1 = (item is ImageTextSnippetDataType13)
                && (prevData is SnippetHeaderType4DataV2)
        val isImageTextSnippetType13NextDivider1 = (item is V2ImageTextSnippetDataType10)
                && (nextData is SnippetHeaderType4DataV2)

        val isTextSnippet = (item is TextSnippetType4Data)
        val isV2ImageTextType59Data = (item is V2ImageTextSnippetDataType59)
        val isV2ImageTextType72Data = (item is V2ImageTextSnippetDataType72)
        val isVerticalRvDivider1 = (item is SnippetHeaderType4DataV2)
        val isVerticalDividerWithLongDescription = (item is TextSnippetType15Data && prevData is SnippetHeaderType4DataV2)
        val isImageTextSnippetType40DividerNext = (item is ImageTextSnippetDataType40 && prevData is SnippetHeaderType4DataV2)
        val isZButtonWithSeparatorNext = (item is ZButtonItemRendererData && prevData is SnippetConfigSeparatorType)
        val isPlanWidgetType4Snippet = (item is PlanWidgetSnippetDataType4)
        val isV3ImageTextSnippetDataType22 = (item is V3ImageTextSnippetDataType22)
        val isInfoRailType14Data = (item is InfoRailType14Data)

        // Checked in order: the first matching case decides
        when {
            // Order matters. A separator after a TextSnippetType4Data stops here with false,
            // before the next line would return true for anything following that text snippet. A
            // plan widget after such a snippet returns true at the next line and never reaches its
            // own case further down.
            isSeparatorWithTipsAsNext ||
                    isTextSnippetType4AsNext -> false
            prevData is TextSnippetType4Data -> true
            isSeparatorWithTextSnippetType4AsNext ||
                    isImageTextCheckBox3Data ||
                    isImageTextSnippetType13PrevDivider1 -> false
            isImageTextSnippetType13NextDivider1 -> true
            isTextSnippet ||
                    isV2ImageTextType59Data ||
                    isV2ImageTextType72Data -> false
            isVerticalRvDivider1 ||
                    isVerticalDividerWithLongDescription -> true
            isImageTextSnippetType40DividerNext ||
                    isZButtonWithSeparatorNext -> false
            isPlanWidgetType4Snippet -> true
            isV3ImageTextSnippetDataType22 ||
                    isInfoRailType14Data -> false
            else -> (((item as? RadiusProvider)?.topRadius ?: 0f) > 0f || homeSpacingConfigurationProvider.shouldApplyTopPadding?.invoke(position) ?: false)
        }
    },

    //bottomPadding
    { position ->
        val item = adapter.getItemOrNull(position) as? UniversalRvData
        // Neighbours here are read through adapter.getItemOrNull rather than the items list used
        // by the top padding rule.
        val nextData = adapter.getItemOrNull(position + 1) as? UniversalRvData
        val prevDataData = adapter.getItemOrNull(position - 1) as? UniversalRvData

        // A type59 snippet followed by a separator gets no bottom padding.
        val roundedListIgnoreData = (item is V2ImageTextSnippetDataType59) && (nextData is SnippetConfigSeparatorType)
        val aboutNeedHelpData = item is HorizontalRvData
        val infoRailType14Data = item is InfoRailType14Data

        val textSnippet = (item is TextSnippetType4Data)
        val isV2ImageTextType72Data = (item is V2ImageTextSnippetDataType72)
        // Consecutive ImageTextSnippetDataType10 rows skip bottom padding between them; only the
        // upper row of each pair matches.
        val isImageTextSnippetType10Custom1 = (item is ImageTextSnippetDataType10) && (nextData is ImageTextSnippetDataType10)

        val isImageTextSnippetType48CustomDivider1 = (item is ImageTextSnippetDataType48) && (nextData is SnippetHeaderType4DataV2)
        val isImageTextSnippetType48 = (item is ImageTextSnippetDataType48) && (nextData is ImageTextSnippetDataType48)

        val isImageTextSnippetType10 = (item is V2ImageTextSnippetDataType10 && nextData is SnippetHeaderType4DataV2)
        val isImageTextSnippetType40NextIsDivider1 = (item is ImageTextSnippetDataType40) && (nextData is SnippetHeaderType4DataV2)
        val isImageTextSnippetType13NextIsDivider1 = (item is ImageTextSnippetDataType13) && (nextData is SnippetHeaderType4DataV2)


        // Matches a separator whose next row is any of the listed types, or a TextSnippetType4Data
        // with a non-null bgColor. The safe cast makes a TextSnippetType4Data without a bgColor,
        // or any other type, fall outside this check.
        val appSeparatorWithBlackHeadingNext =
            (item is SnippetConfigSeparatorType && (nextData is V2ImageTextSnippetDataType10
                    || nextData is SnippetHeaderType4DataV2
                    || nextData is V2ImageTextSnippetDataType72
                    || nextData is ImageTextCheckBox3Data
                    || nextData is PlanWidgetSnippetDataType4
                    || nextData is ZButtonItemRendererData
                    || nextData is TextSnippetType15Data
                    || nextData is ZTipsSnippetDataType1
                    || nextData is SnippetConfigSeparatorType
                    || (nextData as? TextSnippetType4Data)?.bgColor != null))
        // This flag and the next match on the item's type alone; neither looks at the next row.
        val checkboxItemNext = (item is ImageTextCheckBox3Data)
        val isPlanWidgetType4WithNextConfigSeparator = (item is PlanWidgetSnippetDataType4)
        val checkBoxLostOption = (item is V3ImageTextSnippetDataType22) && (nextData is SnippetConfigSeparatorType)
        val continuousCheckBoxLostOption = (item is V3ImageTextSnippetDataType22) && (nextData is V3ImageTextSnippetDataType22)

        // Checked in order: the first matching case decides
        when {
            // First match wins. For example, a type48 snippet followed by a header returns true
            // one case before the type48-after-type48 false. A V3 type22 row followed by a
            // separator passes every earlier false case and returns true near the end.
            roundedListIgnoreData ||
                    aboutNeedHelpData -> false
            infoRailType14Data -> true
            textSnippet ||
                    isImageTextSnippetType10Custom1 ||
                    isV2ImageTextType72Data -> false
            isImageTextSnippetType48CustomDivider1 -> true
            isImageTextSnippetType48 -> false
            isImageTextSnippetType10 -> true
            isImageTextSnippetType40NextIsDivider1 ||
                    isImageTextSnippetType13NextIsDivider1 ||
                    appSeparatorWithBlackHeadingNext ||
                    checkboxItemNext ||
                    isPlanWidgetType4WithNextConfigSeparator -> false
            checkBoxLostOption ||
                    continuousCheckBoxLostOption -> true
            else -> (((item as? RadiusProvider)?.bottomRadius ?: 0f) > 0f || homeSpacingConfigurationProvider.shouldApplyBottomPadding?.invoke(position) ?: true)
        }
    },

    //conditionalBottomSpacing
    { position ->
        val item = adapter.getItemOrNull(position) as? UniversalRvData
        // Returns a spacing size rather than a flag. Cases are checked top to bottom, so more
        // specific neighbour combinations must stay above the broader type-only cases.
        val nextData = adapter.getItemOrNull(position + 1) as? UniversalRvData

        val isZInputTextLargePadding = (item is ZInputTextDataType3)

        val isV2ImageTextType30Data = (item is ZV2ImageTextSnippetDataType30)
        val isV2ImageTextType10Separator = ((item is V2ImageTextSnippetDataType10) && (nextData is V2ImageTextSnippetDataType10))
        // Holds for every V2ImageTextSnippetDataType10. It is reached only after the
        // type10-before-type10 case at the femto branch fails, so in effect it covers type10 rows
        // not followed by another type10.
        val isV2ImageTextType14BoldDashSeparatorSpacing = item is V2ImageTextSnippetDataType10
        val mrcitLogSeparatorDataSpacing = (item is SnippetConfigSeparatorType && nextData is ActionButtonData)
        val roundedListItemSnippetSpacing = (item is SnippetConfigSeparatorType && nextData is V3ImageTextSnippetDataType22)
        val continuousCheckBoxSpacing = (item is V3ImageTextSnippetDataType22 && nextData is V3ImageTextSnippetDataType22)
        val bottomRadius = (item as? RadiusProvider)?.bottomRadius ?: 0f
        when {
            isZInputTextLargePadding -> ResourceUtils.h(R.dimen.sushi_spacing_macro)
            (isV2ImageTextType30Data && nextData is SnippetConfigSeparatorType) -> ResourceUtils.h(R.dimen.size18)
            isV2ImageTextType30Data -> ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            isV2ImageTextType10Separator -> ResourceUtils.h(R.dimen.sushi_spacing_femto)
            (nextData is V2ImageTextSnippetDataType10 && item is SnippetConfigSeparatorType) -> ResourceUtils.h(R.dimen.size18)
            isV2ImageTextType14BoldDashSeparatorSpacing -> ResourceUtils.h(R.dimen.size18)
            mrcitLogSeparatorDataSpacing -> ResourceUtils.h(R.dimen.size20)
            roundedListItemSnippetSpacing -> ResourceUtils.h(R.dimen.sushi_spacing_micro)
            continuousCheckBoxSpacing -> ResourceUtils.h(R.dimen.sushi_spacing_micro)
            (bottomRadius > 0f) -> ResourceUtils.h(R.dimen.size18)
            else -> homeSpacingConfigurationProvider.conditionalBottomSpacing?.invoke(position) ?: ResourceUtils.h(R.dimen.sushi_spacing_page_side)
        }
    },

    //conditionalTopSpacing
    { position ->
        var spacing: Int
        val item = adapter.getItemOrNull(position) as? UniversalRvData
        val prevDataData: UniversalRvData? = adapter.getItemOrNull(position - 1) as? UniversalRvData
        val nextData = adapter.getItemOrNull(position + 1) as? UniversalRvData

        // Position 0 always gets size_12 regardless of its type. A SnippetHeaderType4DataV2 gets
        // femto only when a HorizontalRvData follows, otherwise size_30.
        spacing = when {
            (position == 0) -> ResourceUtils.h(R.dimen.size_12)
            (item is SnippetHeaderType4DataV2) -> {
                if (nextData is HorizontalRvData) {
                    ResourceUtils.h(R.dimen.sushi_spacing_femto)
                } else {
                    ResourceUtils.h(R.dimen.size_30)
                }
            }
            else -> {
                val topRadius = (item as? RadiusProvider)?.topRadius ?: 0f
                // A positive top radius gives size18. Otherwise the provider's callback is used,
                // then page-side spacing when that callback is null.
                if (topRadius > 0f) ResourceUtils.h(R.dimen.size18) else homeSpacingConfigurationProvider.conditionalTopSpacing?.invoke(position) ?: ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            }
        }
       // As the lambda's last expression, this value is what the lambda returns.
       spacing
    }
)
