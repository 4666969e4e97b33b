/*
 * Describes a table-style snippet of transaction details parsed from JSON. It holds block styling
 * (background, border, gradient and corners) and a list of row items, each a
 * ZTransactionDetailTableViewItemData. It also extends BaseSnippetData and implements the spacing,
 * layout-config, block-style and recycler-item interfaces, so one object carries both server data
 * and list layout settings.
 */
package com.zomato.ui.lib.organisms.snippets.transactionDetailData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.BlockStyleProvider

data class ZTransactionDetailTableViewData(
    @SerializedName("bg_color")
    @Expose
    override val bgColor: ColorData? = null,
    @SerializedName("border_color")
    @Expose
    override val borderColor: ColorData? = null,
    @SerializedName("corners")
    @Expose
    override var cornerRadiusModel: CornerRadiusData? = null,
    @SerializedName("separator") @Expose val separatorData: SnippetConfigSeparator? = null,
    @SerializedName("items")
    @Expose
    val itemsList: List<ZTransactionDetailTableViewItemData>? = null,
    @SerializedName("gradient")
    @Expose
    override val gradientColorData: GradientColorData? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var shouldShowMargin: Boolean? = null,
    override var hasElevation: Boolean? = null,
    @SerializedName("corner_radius")
    @Expose
    override var cornerRadius: Int? = null,
    var shouldIncludeInSnapshot: Boolean? = null
) : BaseSnippetData(), SpacingConfigurationHolder,
    LayoutConfigHolder, BlockStyleProvider, UniversalRvData
