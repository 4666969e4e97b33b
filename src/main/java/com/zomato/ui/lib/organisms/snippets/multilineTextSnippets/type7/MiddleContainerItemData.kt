/*
 * Gson model for one middle-block item. Its image, title and click action come from JSON and
 * satisfy the image, title and interactive snippet interfaces. Layout and spacing settings are
 * plain vars outside the JSON keys, and spacing reads go through the holder helper instead of
 * stored fields.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasImageData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder.SpacingConfigurationHolderHelper

class MiddleContainerItemData : InteractiveBaseSnippetData(), HasImageData, HasTitleData, SpacingConfigurationHolder {
    @SerializedName(value = "image")
    @Expose
    override val imageData: ImageData? = null

    @SerializedName(value = "title")
    @Expose
    override val titleData: TextData? = null

    @SerializedName(value = "click_action")
    @Expose
    override val clickAction: ActionItemData? = null

    var layoutConfigData: LayoutConfigData? = null

    override var spacingConfiguration: SpacingConfiguration? = null

    /**
     * Required by the interactive base type but unannotated and never assigned here, so it reads
     * as null.
     */
    override val secondaryClickActions: List<ActionItemData>? = null

    /**
     * Each spacing getter has no backing field and calls the helper with this object on every
     * read, so nothing is cached.
     */
    override val topSpacing: Int
        get() = SpacingConfigurationHolderHelper.readTopSpacing(this)
    override val bottomSpacing: Int
        get() = SpacingConfigurationHolderHelper.readBottomSpacing(this)
    override val leftSpacing: Int
        get() = SpacingConfigurationHolderHelper.readLeftSpacing(this)
    override val rightSpacing: Int
        get() = SpacingConfigurationHolderHelper.readRightSpacing(this)
}
