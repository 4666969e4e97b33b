/*
 * Decides the spacing around each row of a UniversalAdapter list by checking the data type of the
 * item at a position and, for most decisions, the types of its neighbours. Six lambdas are passed
 * to BaseSpacingConfigurationProvider: a spacing value, whether that value applies, whether top
 * and bottom padding apply, and the bottom and top padding sizes. Each lambda is a `when` in which
 * the first matching branch wins, so the order of branches is itself part of the rules. Rows not
 * matched by any type fall back to the optional callbacks of HomeSpacingConfigurationProvider,
 * then to fixed dimension resources. The class keeps no state of its own and reads the adapter's
 * items at each call.
 */
package com.application.zomato.zomatoPayV3

import com.application.zomato.R
import com.library.zomato.ordering.home.HomeSpacingConfigurationProvider
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.zomato.android.zcommons.data.ActionButtonData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.SafeListUtils
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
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
 * Every lambda takes the adapter position as `it` and looks items up at call time, so inserting or
 * removing a row can change the result for its neighbours as well as for itself.
 */
class ZomatoPayV3SpacingConfiguration(
        homeSpacingConfigurationProvider: HomeSpacingConfigurationProvider,
        adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
        // spacing value for the item at the position
        {
            /**
             * A null item at this position matches no `is` branch and gets the extra spacing.
             */
            val data = adapter.getItemOrNull(it)
            when {
                data is ZTextViewItemRendererData -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                data is MultilineTextSnippetDataType1 -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                data is TextButtonSnippetDataType2 -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                data is ZV2ImageTextSnippetDataType30 && data.borderColor != null -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                else -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
            }
        },
        // whether that spacing applies to the item at the position
        {
            // Any type listed here gets false; every other type, and a null item, gets true.
            val data = adapter.getItemOrNull(it)
            when {
                data is CartOrderItemData -> false
                data is V2ImageTextSnippetDataType10 -> false
                data is SnippetConfigSeparatorType -> false
                data is ZTipsSnippetDataType1 -> false
                data is ZV2ImageTextSnippetDataType30 && data.borderColor == null -> false
                data is ZInputTextDataType3 -> false
                data is TextSnippetType4Data -> false
                data is TitleRvData -> false
                data is HorizontalRvData -> false
                data is InputTextDataType4 -> false
                data is ImageTextCheckBox3Data -> false
                data is ImageTextSnippetDataType13 -> false
                data is ImageTextSnippetDataType40 -> false
                data is PlanWidgetSnippetDataType4 -> false
                data is V2ImageTextSnippetDataType72 -> false
                data is V3ImageTextSnippetDataType22 -> false
                data is InfoRailType14Data -> false
                else -> true
            }
        },
        // whether top padding applies
        {
            // Neighbours are read from adapter.items here. At either end of the list the neighbour
            // is null and fails every `is` check against it.
            val currentData = adapter.getItemOrNull(it)
            val previousData = SafeListUtils.getItemAt(it - 1, adapter.items)
            val nextData = SafeListUtils.getItemAt(it + 1, adapter.items)
            when {
                currentData is SnippetConfigSeparatorType && (previousData is ZTipsSnippetDataType1 || previousData is TextSnippetType4Data) -> false
                previousData is TextSnippetType4Data && nextData is ZTipsSnippetDataType1 -> false
                previousData is TextSnippetType4Data -> true
                previousData is SnippetConfigSeparatorType && currentData is TextSnippetType4Data -> false
                currentData is ImageTextCheckBox3Data -> false
                currentData is ImageTextSnippetDataType13 && previousData is SnippetHeaderType4DataV2 -> false
                // A V2 type10 row followed by a header is padded even if rules further down would
                // say otherwise.
                currentData is V2ImageTextSnippetDataType10 && nextData is SnippetHeaderType4DataV2 -> true
                currentData is TextSnippetType4Data -> false
                currentData is V2ImageTextSnippetDataType59 -> false
                currentData is V2ImageTextSnippetDataType72 -> false
                currentData is SnippetHeaderType4DataV2 -> true
                currentData is TextSnippetType15Data && previousData is SnippetHeaderType4DataV2 -> true
                currentData is ImageTextSnippetDataType40 && previousData is SnippetHeaderType4DataV2 -> false
                currentData is SnippetConfigSeparatorType && previousData is CartOrderItemData -> false
                currentData is ZButtonItemRendererData && previousData is SnippetConfigSeparatorType -> false
                currentData is PlanWidgetSnippetDataType4 -> true
                currentData is V3ImageTextSnippetDataType22 -> false
                // Rows not listed above are padded when their topRadius is above zero. Otherwise
                // the home provider decides, and the default is false.
                currentData is InfoRailType14Data -> false
                (currentData as? RadiusProvider)?.topRadius ?: 0f > 0f -> true
                else -> homeSpacingConfigurationProvider.shouldApplyTopPadding?.invoke(it) ?: false
            }
        },
        // whether bottom padding applies
        {
            // Unlike the top padding check, the default at the end of this `when` is true.
            // Unmatched rows get bottom padding unless the home provider says otherwise.
            val currentData = adapter.getItemOrNull(it)
            val nextData = adapter.getItemOrNull(it + 1)
            val previousData = adapter.getItemOrNull(it - 1)
            when {
                currentData is V2ImageTextSnippetDataType59 && nextData is SnippetConfigSeparatorType -> false
                currentData is HorizontalRvData -> false
                currentData is InfoRailType14Data -> true
                currentData is TextSnippetType4Data -> false
                // Consecutive type10 rows lose bottom padding so they stack. The last one in a run
                // falls through to the later branches.
                currentData is ImageTextSnippetDataType10 && nextData is ImageTextSnippetDataType10 -> false
                currentData is V2ImageTextSnippetDataType72 -> false
                currentData is CartOrderItemData -> false
                // For a type48 row, the row after it decides: a header gives true, another type48
                // gives false, and anything else falls through.
                currentData is ImageTextSnippetDataType48 && nextData is SnippetHeaderType4DataV2 -> true
                currentData is ImageTextSnippetDataType48 && nextData is ImageTextSnippetDataType48 -> false
                currentData is V2ImageTextSnippetDataType10 && nextData is SnippetHeaderType4DataV2 -> true
                currentData is ImageTextSnippetDataType40 && nextData is SnippetHeaderType4DataV2 -> false
                currentData is ImageTextSnippetDataType13 && nextData is SnippetHeaderType4DataV2 -> false
                currentData is SnippetConfigSeparatorType && nextData is V2ImageTextSnippetDataType10 -> false
                currentData is SnippetConfigSeparatorType && nextData is SnippetHeaderType4DataV2 -> false
                currentData is SnippetConfigSeparatorType && nextData is V2ImageTextSnippetDataType72 -> false
                currentData is SnippetConfigSeparatorType && nextData is ImageTextCheckBox3Data -> false
                currentData is SnippetConfigSeparatorType && nextData is PlanWidgetSnippetDataType4 -> false
                currentData is SnippetConfigSeparatorType && nextData is ZButtonItemRendererData -> false
                currentData is SnippetConfigSeparatorType && nextData is TextSnippetType15Data -> false
                currentData is SnippetConfigSeparatorType && nextData is ZTipsSnippetDataType1 -> false
                currentData is SnippetConfigSeparatorType && nextData is SnippetConfigSeparatorType -> false
                // This branch matches only when the next row is a TextSnippetType4Data with a
                // non-null bgColor. Without a background colour it falls through.
                currentData is SnippetConfigSeparatorType && (nextData as? TextSnippetType4Data)?.bgColor != null -> false
                currentData is ImageTextCheckBox3Data -> false
                currentData is PlanWidgetSnippetDataType4 -> false
                currentData is V3ImageTextSnippetDataType22 && nextData is SnippetConfigSeparatorType -> false
                currentData is V3ImageTextSnippetDataType22 && nextData is V3ImageTextSnippetDataType22 -> false
                (currentData as? RadiusProvider)?.bottomRadius ?: 0f > 0f -> true
                else -> homeSpacingConfigurationProvider.shouldApplyBottomPadding?.invoke(it) ?: true
            }
        },
        // bottom spacing value
        {
            // This gives the bottom padding size, used when the bottom padding check returns true
            // for the row.
            val currentData = adapter.getItemOrNull(it)
            val nextData = adapter.getItemOrNull(it + 1)
            when {
                currentData is ZInputTextDataType3 -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                currentData is ZV2ImageTextSnippetDataType30 && nextData is SnippetConfigSeparatorType -> ResourceUtils.getDimensionPixelSize(R.dimen.size18)
                currentData is ZV2ImageTextSnippetDataType30 -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                currentData is V2ImageTextSnippetDataType10 && nextData is V2ImageTextSnippetDataType10 -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                // A separator directly above a V2 type10 row also gets size18, matching the gap
                // the type10 rows use at the end of a run.
                nextData is V2ImageTextSnippetDataType10 && currentData is SnippetConfigSeparatorType -> ResourceUtils.getDimensionPixelSize(R.dimen.size18)
                currentData is V2ImageTextSnippetDataType10 -> ResourceUtils.getDimensionPixelSize(R.dimen.size18)
                currentData is SnippetConfigSeparatorType && nextData is ActionButtonData -> ResourceUtils.getDimensionPixelSize(R.dimen.size20)
                currentData is CartOrderItemData && nextData is V2ImageTextSnippetDataType10 -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                currentData is SnippetConfigSeparatorType && nextData is V3ImageTextSnippetDataType22 -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                currentData is V3ImageTextSnippetDataType22 && nextData is V3ImageTextSnippetDataType22 -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                (currentData as? RadiusProvider)?.bottomRadius ?: 0f > 0f -> ResourceUtils.getDimensionPixelSize(R.dimen.size18)
                else -> homeSpacingConfigurationProvider.conditionalBottomSpacing?.invoke(it) ?: ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
            }
        },
        // top spacing value
        {
            // This gives the top padding size, used when the top padding check returns true for
            // the row.
            val currentData = adapter.getItemOrNull(it)
            val previousData = adapter.getItemOrNull(it - 1)
            val nextData = adapter.getItemOrNull(it + 1)
            when {
                // Position 0 is checked first, so the first row always gets size12 whatever its
                // type, even a header.
                it == 0 -> ResourceUtils.getDimensionPixelSize(R.dimen.size12)
                // A header followed by a horizontal list gets the femto gap, which keeps it close
                // to the rail. Any other header gets size30. With a rounded top corner, a
                // non-header row gets size18 from the next branch.
                currentData is SnippetHeaderType4DataV2 -> if (nextData is HorizontalRvData) ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto) else ResourceUtils.getDimensionPixelSize(R.dimen.size30)
                // Cart order rows get the micro gap above them. Note that the top padding check
                // has no branch for this type, so whether the gap is used depends on the fallbacks
                // in that check.
                currentData is CartOrderItemData -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                (currentData as? RadiusProvider)?.topRadius ?: 0f > 0f -> ResourceUtils.getDimensionPixelSize(R.dimen.size18)
                else -> homeSpacingConfigurationProvider.conditionalTopSpacing?.invoke(it) ?: ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
            }
        }
)
