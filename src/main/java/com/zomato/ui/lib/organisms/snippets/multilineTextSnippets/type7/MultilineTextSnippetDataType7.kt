/*
 * Gson model for the type 7 multiline text snippet. It holds three optional blocks: a top block
 * with title and subtitle, a middle item list and bottom buttons. It also carries card styling:
 * background color, corner radius and border color. It implements the list-data, background,
 * layout-config and spacing holder interfaces, and spacing reads are delegated to the shared
 * helper.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder.SpacingConfigurationHolderHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

class MultilineTextSnippetDataType7 : BaseSnippetData(), Marker2, BackgroundColorHolder,
        UniversalRvData, SpacingConfigurationHolder, LayoutConfigHolder {

    @SerializedName("top_container") @Expose val topContainerData: TopContainerData? = null
    @SerializedName("middle_container") @Expose val middleContainerData: MiddleContainerData? = null
    @SerializedName("bottom_container") @Expose val bottomContainerData: BottomContainerData? = null
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null
    /**
     * Nullable and mutable, so an absent JSON key leaves it null and callers may change it later.
     */
    @SerializedName("corner_radius") @Expose var cornerRadius: Int? = null
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null
    /**
     * Unlike the item class, this is declared non-null with a fresh LayoutConfigData default
     * rather than null.
     */
    override var layoutConfigData: LayoutConfigData = LayoutConfigData()
    override var spacingConfiguration: SpacingConfiguration? = null

    //  make top bottom right left available
    override val topSpacing: Int
        get() = SpacingConfigurationHolderHelper.readTopSpacing(this)
    /**
     * Like topSpacing above, computed by the helper on each read with no stored value.
     */
    override val bottomSpacing: Int
        get() = SpacingConfigurationHolderHelper.readBottomSpacing(this)
    override val leftSpacing: Int
        get() = SpacingConfigurationHolderHelper.readLeftSpacing(this)
    override val rightSpacing: Int
        get() = SpacingConfigurationHolderHelper.readRightSpacing(this)
}
