/*
 * Configures list spacing for the instructions screen by handing BaseSpacingConfigurationProvider
 * lambdas keyed on adapter position. The lambdas supply a fixed between-item spacing, a type check
 * that excludes titles, horizontal lists, checkboxes, choose-one snippets and separators, a
 * constant true, a last-position check, and a conditional bottom spacing.
 */
package com.library.zomato.ordering.instructions.utils

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseOneSnippetType1Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

class InstructionsSpacingConfigurationProvider(
    betweenSpacing: Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
    adapter: UniversalAdapter,
    conditionalBottomSpacing: Int = ResourceUtils.getDimensionPixelSize(R.dimen.size_100)
) : BaseSpacingConfigurationProvider(
    {
        /**
         * The same spacing is returned for every position.
         */
        betweenSpacing
    },
    {
        // True only when the item at this position is none of the five listed types.
        adapter.getItemOrNull(it) !is TitleRvData &&
            adapter.getItemOrNull(it) !is HorizontalRvData &&
            adapter.getItemOrNull(it) !is CheckBoxModel &&
            adapter.getItemOrNull(it) !is ChooseOneSnippetType1Data &&
            adapter.getItemOrNull(it) !is SnippetConfigSeparatorType
    },
    { true },
    {
        // True only for the final position. With 5 items, only position 4 matches.
        it == adapter.itemCount - 1
    },
    { conditionalBottomSpacing }
)
