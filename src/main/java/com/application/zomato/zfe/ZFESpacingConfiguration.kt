/*
 * Decides item spacing for the ZFE list from the type of each item and, for some rules, the types
 * of its neighbours. Every lambda gets an adapter position, reads the adapter's current items at
 * call time, and casts them to UniversalRvData. A position with no item, or with an item of
 * another type, matches no type branch. The flags choose which items get offsets and top or bottom
 * padding, and the conditional lambdas pick the dimension used for each.
 */
package com.application.zomato.zfe

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type36.V3ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.textbutton.type3.TextButtonSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type19.TextSnippetType19Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

class ZFESpacingConfiguration : BaseSpacingConfigurationProvider {
    /**
     * betweenSpacing defaults to the base spacing, resolved once when the object is built, and is
     * the fallback gap for types without a rule.
     */
    constructor(
        betweenSpacing : Int = ResourceUtils.getDimensionPx(R.dimen.sushi_spacing_base),
        adapter: UniversalAdapter
    ) : super(
        betweenSpacing = { position ->
            val currentData = (ListUtils2.getItemOrNull(position, adapter.items) as? UniversalRvData)
            when {
                // Headers, Type19 text, Type79 image-text and tooltips get the wider extra spacing
                // instead of betweenSpacing.
                currentData is SnippetHeaderType4DataV2 -> ResourceUtils.getDimensionPx(R.dimen.sushi_spacing_extra)
                currentData is TextSnippetType19Data -> ResourceUtils.getDimensionPx(R.dimen.sushi_spacing_extra)
                currentData is V2ImageTextSnippetType79Data -> ResourceUtils.getDimensionPx(R.dimen.sushi_spacing_extra)
                currentData is TooltipSnippetType2Data -> ResourceUtils.getDimensionPx(R.dimen.sushi_spacing_extra)
                // Horizontal lists get the negative of the base spacing, so with the default this
                // is exactly the opposite of betweenSpacing.
                currentData is HorizontalRvData -> -(ResourceUtils.getDimensionPx(R.dimen.sushi_spacing_base))
                else -> betweenSpacing
            } },
        shouldApplyOffset = { position ->
            val prevData = (ListUtils2.getItemOrNull(position - 1, adapter.items) as? UniversalRvData)
            val currentData = (ListUtils2.getItemOrNull(position, adapter.items) as? UniversalRvData)
            val nextData = (ListUtils2.getItemOrNull(position + 1, adapter.items) as? UniversalRvData)

            currentData is TextSnippetType19Data ||
                currentData is ZButtonItemRendererData ||
                currentData is V2ImageTextSnippetType79Data ||
                (currentData is SnippetHeaderType4DataV2 && prevData is V2ImageTextSnippetType79Data && nextData is TextSnippetType17Data) ||
                currentData is TooltipSnippetType2Data ||
                    currentData is HorizontalRvData
        },
        shouldApplyTopPadding = { position ->
            val currentData = (ListUtils2.getItemOrNull(position, adapter.items) as? UniversalRvData)
            currentData is V3ImageTextSnippetDataType36 ||
                    currentData is SnippetHeaderType4DataV2 ||
                    currentData is V2ImageTextSnippetType79Data ||
                    currentData is TextSnippetType19Data
        },
        shouldApplyBottomPadding = { position ->
            val currentData = (ListUtils2.getItemOrNull(position, adapter.items) as? UniversalRvData)
            val nextData = (ListUtils2.getItemOrNull(position + 1, adapter.items) as? UniversalRvData)

            currentData is SnippetHeaderType4DataV2 ||
                    currentData is ZButtonItemRendererData ||
                    currentData is TextButtonSnippetDataType3 ||
                    currentData is TextSnippetType17Data ||
                    currentData is V2ImageTextSnippetType79Data ||
                    currentData is TextSnippetType19Data
        },
        conditionalBottomSpacing = { position ->
            val prevData = (ListUtils2.getItemOrNull(position - 1, adapter.items) as? UniversalRvData)
            val currentData = (ListUtils2.getItemOrNull(position, adapter.items) as? UniversalRvData)
            val nextData = (ListUtils2.getItemOrNull(position + 1, adapter.items) as? UniversalRvData)
            when {
                // Order matters here: a header followed by Type17 text gets dimen_18 below it, and
                // this rule must stay ahead of any broader header rule. Any other header falls
                // through to the else value, sushi_spacing_page_side.
                currentData is SnippetHeaderType4DataV2 && nextData is TextSnippetType17Data -> ResourceUtils.getDimensionPx(R.dimen.dimen_18)
                // Type17 text always gets size_20 below it, whatever its neighbours are.
                currentData is TextSnippetType17Data -> ResourceUtils.getDimensionPx(R.dimen.size_20)
                // Type79 image-text directly above a tooltip gets only micro spacing. This branch
                // must come before the general Type79 branch on the next line, which would
                // otherwise give it extra spacing.
                currentData is V2ImageTextSnippetType79Data && nextData is TooltipSnippetType2Data -> ResourceUtils.getDimensionPx(R.dimen.sushi_spacing_micro)
                currentData is V2ImageTextSnippetType79Data -> ResourceUtils.getDimensionPx(R.dimen.sushi_spacing_extra)
                currentData is TextSnippetType19Data -> ResourceUtils.getDimensionPx(R.dimen.sushi_spacing_extra)
                // A button gets extra bottom spacing only when it comes right after a
                // FormFieldDataType2 item, and otherwise falls through to page_side. For example,
                // with items [form field, button] at positions 4 and 5, position 5 gets extra
                // spacing.
                currentData is ZButtonItemRendererData && (prevData is FormFieldDataType2) -> ResourceUtils.getDimensionPx(R.dimen.sushi_spacing_extra)
                else -> ResourceUtils.getDimensionPx(R.dimen.sushi_spacing_page_side)
            }
        },
        conditionalTopSpacing = { position ->
            val prevData = (ListUtils2.getItemOrNull(position - 1, adapter.items) as? UniversalRvData)
            val currentData = (ListUtils2.getItemOrNull(position, adapter.items) as? UniversalRvData)
            val nextData = (ListUtils2.getItemOrNull(position + 1, adapter.items) as? UniversalRvData)
            when {
                // All three items must match. For items [Type79, header, Type17] at positions 2, 3
                // and 4, position 3 gets mini top spacing, and shouldApplyOffset is also true for
                // it. At position 0, prevData is null, so a header there falls through to the next
                // branch.
                currentData is SnippetHeaderType4DataV2 && prevData is V2ImageTextSnippetType79Data && nextData is TextSnippetType17Data -> ResourceUtils.getDimensionPx(R.dimen.sushi_spacing_mini)
                // Any other header gets sushi_spacing_alone above it.
                currentData is SnippetHeaderType4DataV2 -> ResourceUtils.getDimensionPx(R.dimen.sushi_spacing_alone)
                currentData is V2ImageTextSnippetType79Data -> ResourceUtils.getDimensionPx(R.dimen.sushi_spacing_extra)
                // Type36 image-text gets macro top spacing, while the Type79, Type19 and else
                // branches all give extra spacing.
                currentData is V3ImageTextSnippetDataType36 -> ResourceUtils.getDimensionPx(R.dimen.sushi_spacing_macro)
                currentData is TextSnippetType19Data -> ResourceUtils.getDimensionPx(R.dimen.sushi_spacing_extra)
                else -> ResourceUtils.getDimensionPx(R.dimen.sushi_spacing_extra)
            }
        },
        bottomPaddingForRow = null
    )
}
