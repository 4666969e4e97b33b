/*
 * Supplies item spacing rules for a list backed by UniversalAdapter, handing six lambdas to
 * BaseSpacingConfigurationProvider. Each lambda looks up the adapter item at the given position,
 * and some also look at position - 1, then decides by the item's class. Because lookups happen at
 * call time, results follow the adapter's current items. The first lambda returns a fixed spacing,
 * the next three return booleans, and the last two return pixel sizes read from dimension
 * resources on every call.
 */
package payments.zomato.paymentkit.common

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.textbutton.type3.TextButtonSnippetDataType3
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType5Data

/**
 * betweenSpacing defaults to sushi_spacing_base and is read once at construction, while every
 * other size is fetched on each call.
 */
class PaymentsSpacingConfiguration(betweenSpacing: Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base), adapter: UniversalAdapter) :
    BaseSpacingConfigurationProvider(
        { betweenSpacing },
        { position ->
            ListUtils2.getOrNull(position, adapter.items)
                .let { data ->
                    data is V2ImageTextSnippetType79Data ||
                            data is ZTextViewItemRendererData ||
                            data is ProgressSnippetType1Data ||
                            data is ImageTextSnippetDataType37 ||
                            data is SnippetConfigSeparatorType
                }
        },
        { position ->
            ListUtils2.getOrNull(position, adapter.items)
                .let { data ->
                    (data is SnippetHeaderType4DataV2)
                            || (data is V2ImageTextSnippetType79Data)
                            || (data is PaymentSnippetType1Data && ListUtils2.getOrNull(position - 1, adapter.items) is V2ImageTextSnippetType79Data)
                            || (data is TooltipSnippetType1Data && ListUtils2.getOrNull(position - 1, adapter.items) is PaymentSnippetType5Data)
                            || (data is ZTextViewItemRendererData)
                            || (data is ImageTextSnippetDataType37)
                            || (data is TextButtonSnippetDataType3)
                            || (data is CheckBoxModel)
                }
        },
        { position ->
            ListUtils2.getOrNull(position, adapter.items).let { data ->
                (data is SnippetHeaderType4DataV2 || data is V2ImageTextSnippetType79Data || data is TextButtonSnippetDataType3 || data is CheckBoxModel || data is ProgressSnippetType1Data || data is ImageTextSnippetDataType37)
            }
        },
        { position ->
            ListUtils2.getOrNull(position, adapter.items).let { data ->
                when {
                    (data is SnippetHeaderType4DataV2) -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                    (data is CheckBoxModel) -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                    (data is ProgressSnippetType1Data) -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                    (data is ImageTextSnippetDataType37) -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                    else -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                }
            }
        },
        { position ->
            ListUtils2.getOrNull(position, adapter.items).let { data ->
                when {
                    (data is SnippetHeaderType4DataV2 && position == 0) -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                    (data is PaymentSnippetType1Data && ListUtils2.getOrNull(
                        position - 1,
                        adapter.items
                    ) is V2ImageTextSnippetType79Data) -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                    (data is SnippetHeaderType4DataV2 && ListUtils2.getOrNull(
                        position - 1,
                        adapter.items
                    ) is TooltipSnippetType1Data) -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                    (data is SnippetHeaderType4DataV2) -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone)
                    (data is V2ImageTextSnippetType79Data) -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                    (data is TooltipSnippetType1Data && ListUtils2.getOrNull(
                        position - 1,
                        adapter.items
                    ) is PaymentSnippetType5Data) -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone)
                    (data is TextButtonSnippetDataType3 && ListUtils2.getOrNull(
                        position - 1,
                        adapter.items
                    ) is SnippetConfigSeparatorType) -> ResourceUtils.getDimensionPixelSize(R.dimen.size14)
                    else -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                }
            }
        }
    )
